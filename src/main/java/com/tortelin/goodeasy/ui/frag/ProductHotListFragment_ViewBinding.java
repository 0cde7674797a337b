/*
 * Assigns the fragment's loadingView and lvRank from the views with ids loading_view and lv_vedio,
 * failing at once if either is missing or has the wrong type. unbind nulls both fields and forgets
 * the target, so a second unbind throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class ProductHotListFragment_ViewBinding implements Unbinder {
  private ProductHotListFragment target;

  public ProductHotListFragment_ViewBinding(ProductHotListFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvRank'", XListView.class);
  }

  @Override
  public void unbind() {
    ProductHotListFragment target = this.target;
    // A repeated unbind finds the target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvRank = null;
  }
}
