/*
 * Binds the row's child views into the fields of a MyFxsOrderAllListAdapter.ViewHolder and later
 * clears them. The holder's constructor creates this binding through ButterKnife.bind, which fills
 * all eleven fields at once. unbind then nulls the same fields and can run only once per binding.
 */
package com.tortelin.goodeasy.ui.adapter.myOrder.fxs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class MyFxsOrderAllListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFxsOrderAllListAdapter.ViewHolder target;

  public MyFxsOrderAllListAdapter$ViewHolder_ViewBinding(MyFxsOrderAllListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given class. A view that is
    // missing or of another type makes construction fail, and the quoted field name appears in
    // that error message.
    target.btnCalcel = Utils.findRequiredViewAsType(source, R.id.btn_calcel, "field 'btnCalcel'", Button.class);
    target.order_btn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'order_btn'", TextView.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.install_name = Utils.findRequiredViewAsType(source, R.id.install_name, "field 'install_name'", TextView.class);
    target.install = Utils.findRequiredViewAsType(source, R.id.install, "field 'install'", LinearLayout.class);
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    target.guide_name = Utils.findRequiredViewAsType(source, R.id.guide_name, "field 'guide_name'", TextView.class);
    target.type_product = Utils.findRequiredViewAsType(source, R.id.type_product, "field 'type_product'", TextView.class);
    target.type_product1 = Utils.findRequiredViewAsType(source, R.id.type_product1, "field 'type_product1'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local and nulled before the views are cleared, so a second call
    // finds null and throws instead of clearing again.
    MyFxsOrderAllListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCalcel = null;
    target.order_btn = null;
    target.order_name = null;
    target.order_num = null;
    target.order_time = null;
    target.install_name = null;
    target.install = null;
    target.order_img = null;
    target.guide_name = null;
    target.type_product = null;
    target.type_product1 = null;
  }
}
