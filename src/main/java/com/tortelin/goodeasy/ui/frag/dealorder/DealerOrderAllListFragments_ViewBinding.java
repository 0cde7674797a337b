/*
 * Finds the loading layout and the order XListView by id in the inflated view and stores them in
 * DealerOrderAllListFragments' fields. unbind nulls both fields and its own target, so calling it
 * twice throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.frag.dealorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class DealerOrderAllListFragments_ViewBinding implements Unbinder {
  private DealerOrderAllListFragments target;

  @UiThread
  public DealerOrderAllListFragments_ViewBinding(DealerOrderAllListFragments target,
      View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    // Uses R.id.lv_vedio, the same id as the @BindView on lvOrder.
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealerOrderAllListFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling the fields again.
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
