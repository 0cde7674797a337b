/*
 * Fills the name, monthly and total sales text views, the detail button and the image of a
 * HYGProductAdapter.ViewHolder from a row's view tree. unbind resets these fields to null, after
 * which this binding can't be used again.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class HYGProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HYGProductAdapter.ViewHolder target;

  public HYGProductAdapter$ViewHolder_ViewBinding(HYGProductAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_month = Utils.findRequiredViewAsType(source, R.id.item_month, "field 'item_month'", TextView.class);
    target.item_all = Utils.findRequiredViewAsType(source, R.id.item_all, "field 'item_all'", TextView.class);
    // The button is looked up as a Button, so the layout's view with this id must be one, or the
    // lookup throws naming the field.
    target.hyg_product_btn = Utils.findRequiredViewAsType(source, R.id.hyg_product_btn, "field 'hyg_product_btn'", Button.class);
    target.hyg_product_image = Utils.findRequiredViewAsType(source, R.id.hyg_product_image, "field 'hyg_product_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    HYGProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_name = null;
    target.item_month = null;
    target.item_all = null;
    target.hyg_product_btn = null;
    target.hyg_product_image = null;
  }
}
