/*
 * ButterKnife binder that looks up the required loading_view and lv_vedio views in the inflated
 * layout and assigns them to the fragment's fields; unbind sets those fields back to null.
 */
package com.tortelin.goodeasy.ui.frag.myorder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class MyOrderInstallListFragment_ViewBinding implements Unbinder {
  private MyOrderInstallListFragment target;

  public MyOrderInstallListFragment_ViewBinding(MyOrderInstallListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    MyOrderInstallListFragment target = this.target;
    // Clearing target makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
