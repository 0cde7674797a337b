/*
 * Finds the loading layout and the product list in the inflated view by id, stores them in the
 * fragment's fields, and clears those fields on unbind.
 */
package com.tortelin.goodeasy.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class ProductNewListFragment_ViewBinding implements Unbinder {
  private ProductNewListFragment target;

  public ProductNewListFragment_ViewBinding(ProductNewListFragment target, View source) {
    this.target = target;

    // Fails when a required view is missing from the layout.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvRank'", XListView.class);
  }

  @Override
  public void unbind() {
    ProductNewListFragment target = this.target;
    // Unbind works only once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvRank = null;
  }
}
