/*
 * Finds the ten row views of a DistributorOrderCancleListAdapter.ViewHolder, among them the
 * order_cancle button, inside a row view by resource id. Each view is assigned to the matching
 * holder field, cast to that field's widget type. All lookups run in the constructor, so a row
 * layout without one of these ids fails when the holder is created. unbind sets every field back
 * to null and can be called only once per binding.
 */
package com.tortelin.goodeasy.ui.adapter.distributor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class DistributorOrderCancleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null so that a repeated call can be recognised.
   */
  private DistributorOrderCancleListAdapter.ViewHolder target;

  public DistributorOrderCancleListAdapter$ViewHolder_ViewBinding(
      DistributorOrderCancleListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.order_btn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'order_btn'", TextView.class);
    target.order_cancle = Utils.findRequiredViewAsType(source, R.id.order_cancle, "field 'order_cancle'", Button.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.install_name = Utils.findRequiredViewAsType(source, R.id.install_name, "field 'install_name'", TextView.class);
    target.install = Utils.findRequiredViewAsType(source, R.id.install, "field 'install'", LinearLayout.class);
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    target.type_product = Utils.findRequiredViewAsType(source, R.id.type_product, "field 'type_product'", TextView.class);
    target.type_product1 = Utils.findRequiredViewAsType(source, R.id.type_product1, "field 'type_product1'", TextView.class);
  }

  @Override
  public void unbind() {
    DistributorOrderCancleListAdapter.ViewHolder target = this.target;
    // A repeated unbind finds no target and throws rather than clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_btn = null;
    target.order_cancle = null;
    target.order_name = null;
    target.order_num = null;
    target.order_time = null;
    target.install_name = null;
    target.install = null;
    target.order_img = null;
    target.type_product = null;
    target.type_product1 = null;
  }
}
