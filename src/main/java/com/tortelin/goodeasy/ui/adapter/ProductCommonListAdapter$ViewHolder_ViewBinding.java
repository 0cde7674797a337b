/*
 * Wires the eight views of a product list row to its holder. On construction each field is looked
 * up in the row by resource id and checked against its declared type, and on unbind every field is
 * set back to null. The target reference is cleared first, so the binding can be released only
 * once, and a second call throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class ProductCommonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductCommonListAdapter.ViewHolder target;

  public ProductCommonListAdapter$ViewHolder_ViewBinding(ProductCommonListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws here with the quoted field name in the
    // message, so the row layout must define all eight ids.
    target.product_item_name = Utils.findRequiredViewAsType(source, R.id.product_item_name, "field 'product_item_name'", TextView.class);
    target.product_item_month = Utils.findRequiredViewAsType(source, R.id.product_item_month, "field 'product_item_month'", TextView.class);
    target.product_item_all = Utils.findRequiredViewAsType(source, R.id.product_item_all, "field 'product_item_all'", TextView.class);
    target.product_integral = Utils.findRequiredViewAsType(source, R.id.product_integral, "field 'product_integral'", TextView.class);
    target.product_image = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'product_image'", ImageView.class);
    target.productIntegral1 = Utils.findRequiredViewAsType(source, R.id.product_integral1, "field 'productIntegral1'", TextView.class);
    target.productIntegral2 = Utils.findRequiredViewAsType(source, R.id.product_integral2, "field 'productIntegral2'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductCommonListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once the binding is
    // released.
    target.product_item_name = null;
    target.product_item_month = null;
    target.product_item_all = null;
    target.product_integral = null;
    target.product_image = null;
    target.productIntegral1 = null;
    target.productIntegral2 = null;
    target.tvTitle = null;
  }
}
