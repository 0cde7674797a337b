/*
 * Finds the loading layout and the list in the inflated view and assigns them to the order
 * fragment's fields, then nulls them again on unbind.
 */
package com.tortelin.goodeasy.ui.frag.myorder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class MyOrderAllListFragment_ViewBinding implements Unbinder {
  private MyOrderAllListFragment target;

  public MyOrderAllListFragment_ViewBinding(MyOrderAllListFragment target, View source) {
    this.target = target;

    // Throws when a view is missing or has another type, so layout mistakes fail at bind time.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    MyOrderAllListFragment target = this.target;
    // Unbinding twice throws, because the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
