/*
 * Wires the fragment's loading view and order list from an inflated layout into its fields, then
 * nulls them on unbind. The constructor needs the inflated layout, and unbind may run only once
 * per binding.
 */
package com.tortelin.goodeasy.ui.frag.myorder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class MyOrderNoInstallListFragment_ViewBinding implements Unbinder {
  private MyOrderNoInstallListFragment target;

  public MyOrderNoInstallListFragment_ViewBinding(MyOrderNoInstallListFragment target,
      View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    // The list field is found under the lv_vedio id; a missing view, or one that is not an
    // XListView, makes the lookup throw.
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    MyOrderNoInstallListFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
