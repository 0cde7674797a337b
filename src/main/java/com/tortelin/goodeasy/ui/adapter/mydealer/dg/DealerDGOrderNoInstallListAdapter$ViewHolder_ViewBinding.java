/*
 * Copies the nine views of one order row into the fields of a
 * DealerDGOrderNoInstallListAdapter.ViewHolder and clears them again. The holder's constructor
 * calls ButterKnife.bind, which runs this constructor against the row's root view. Each field is
 * found by its resource id and cast to the declared widget type. unbind nulls every field and the
 * stored holder, so it works once per binding.
 */
package com.tortelin.goodeasy.ui.adapter.mydealer.dg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class DealerDGOrderNoInstallListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DealerDGOrderNoInstallListAdapter.ViewHolder target;

  public DealerDGOrderNoInstallListAdapter$ViewHolder_ViewBinding(DealerDGOrderNoInstallListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or has
    // another widget type. The quoted field name goes into that error message. A layout change
    // shows up here rather than as a null field later in getView.
    target.order_btn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'order_btn'", TextView.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.install_name = Utils.findRequiredViewAsType(source, R.id.install_name, "field 'install_name'", TextView.class);
    target.guide_name = Utils.findRequiredViewAsType(source, R.id.guide_name, "field 'guide_name'", TextView.class);
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    target.type_product = Utils.findRequiredViewAsType(source, R.id.type_product, "field 'type_product'", TextView.class);
    target.type_product1 = Utils.findRequiredViewAsType(source, R.id.type_product1, "field 'type_product1'", TextView.class);
  }

  @Override
  public void unbind() {
    DealerDGOrderNoInstallListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the guard above trips on any
    // later call.
    this.target = null;

    target.order_btn = null;
    target.order_name = null;
    target.order_num = null;
    target.order_time = null;
    target.install_name = null;
    target.guide_name = null;
    target.order_img = null;
    target.type_product = null;
    target.type_product1 = null;
  }
}
