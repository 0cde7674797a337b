/*
 * Binds the eight view fields of OrderGoodsInfoAdapter.ViewHolder from one row view and clears
 * them on unbind. The constructor resolves each id in the source view and assigns the view after a
 * type check. unbind clears the stored holder first and then every field, so a repeated unbind
 * throws.
 */
package com.tortelin.goodeasy.ui.adapter.myOrder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class OrderGoodsInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsInfoAdapter.ViewHolder target;

  public OrderGoodsInfoAdapter$ViewHolder_ViewBinding(OrderGoodsInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'orderImg'", ImageView.class);
    target.orderName1 = Utils.findRequiredViewAsType(source, R.id.order_name1, "field 'orderName1'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
    target.orderG = Utils.findRequiredViewAsType(source, R.id.order_g, "field 'orderG'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderSubmit = Utils.findRequiredViewAsType(source, R.id.order_submit, "field 'orderSubmit'", Button.class);
    target.orderCSubmit = Utils.findRequiredViewAsType(source, R.id.order_c_submit, "field 'orderCSubmit'", Button.class);
    target.orderPro = Utils.findRequiredViewAsType(source, R.id.order_pro, "field 'orderPro'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderGoodsInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the null check above.
    this.target = null;

    target.orderImg = null;
    target.orderName1 = null;
    target.tvS = null;
    target.orderG = null;
    target.orderNum = null;
    target.orderSubmit = null;
    target.orderCSubmit = null;
    target.orderPro = null;
  }
}
