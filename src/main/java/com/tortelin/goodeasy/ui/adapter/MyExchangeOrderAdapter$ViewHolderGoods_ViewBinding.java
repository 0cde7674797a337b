/*
 * Connects the goods row holder of the exchange order adapter to its five child views and nulls
 * them on unbind, which throws if called a second time.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class MyExchangeOrderAdapter$ViewHolderGoods_ViewBinding implements Unbinder {
  private MyExchangeOrderAdapter.ViewHolderGoods target;

  public MyExchangeOrderAdapter$ViewHolderGoods_ViewBinding(
      MyExchangeOrderAdapter.ViewHolderGoods target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the goods row layout lacks
    // the id or has a view of another type there.
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvJfNumber = Utils.findRequiredViewAsType(source, R.id.tv_jf_number, "field 'tvJfNumber'", TextView.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyExchangeOrderAdapter.ViewHolderGoods target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.imgGoods = null;
    target.tvTitle = null;
    target.tvJfNumber = null;
    target.tvDh = null;
    target.tvTime = null;
  }
}
