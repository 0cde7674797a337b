/*
 * Looks up the ten row views of a DistributorOrderAllListAdapter.ViewHolder inside a row view by
 * resource id and stores each one in the holder field of the same name, cast to that field's
 * widget type. The constructor does every lookup at once. As a result, a row layout that lacks one
 * of these ids fails when the holder is built, not later when the field is first read. unbind
 * clears the same fields again and can run only once per binding.
 */
package com.tortelin.goodeasy.ui.adapter.distributor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class DistributorOrderAllListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DistributorOrderAllListAdapter.ViewHolder target;

  public DistributorOrderAllListAdapter$ViewHolder_ViewBinding(DistributorOrderAllListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.order_btn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'order_btn'", TextView.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.guide_name = Utils.findRequiredViewAsType(source, R.id.guide_name, "field 'guide_name'", TextView.class);
    target.install_name = Utils.findRequiredViewAsType(source, R.id.install_name, "field 'install_name'", TextView.class);
    target.install = Utils.findRequiredViewAsType(source, R.id.install, "field 'install'", LinearLayout.class);
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    target.type_product = Utils.findRequiredViewAsType(source, R.id.type_product, "field 'type_product'", TextView.class);
    target.type_product1 = Utils.findRequiredViewAsType(source, R.id.type_product1, "field 'type_product1'", TextView.class);
  }

  @Override
  public void unbind() {
    DistributorOrderAllListAdapter.ViewHolder target = this.target;
    // A second call finds no target and throws instead of quietly clearing an already cleared
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_btn = null;
    target.order_name = null;
    target.order_num = null;
    target.order_time = null;
    target.guide_name = null;
    target.install_name = null;
    target.install = null;
    target.order_img = null;
    target.type_product = null;
    target.type_product1 = null;
  }
}
