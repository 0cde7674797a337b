/*
 * Binds and later releases the five views of an order-goods row holder. The constructor looks up
 * each view in the given row by resource id and casts it to the declared type, and unbind clears
 * the holder's fields.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class OrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsAdapter.ViewHolder target;

  public OrderGoodsAdapter$ViewHolder_ViewBinding(OrderGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is of another
    // type, and the quoted field name only feeds that error message.
    target.commitorderImage = Utils.findRequiredViewAsType(source, R.id.commitorder_image, "field 'commitorderImage'", ImageView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.orderPic = Utils.findRequiredViewAsType(source, R.id.order_pic, "field 'orderPic'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderGoodsAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind twice throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitorderImage = null;
    target.orderTitle = null;
    target.tvProduct = null;
    target.orderPic = null;
    target.tvNumber = null;
  }
}
