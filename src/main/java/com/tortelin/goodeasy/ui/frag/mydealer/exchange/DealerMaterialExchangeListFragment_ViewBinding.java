/*
 * Finds the loading layout and the XListView of DealerMaterialExchangeListFragment by id in its
 * inflated layout and stores them in the fragment's fields. unbind nulls those fields and throws
 * if it is called twice. Both views are required, so a layout lacking either id fails at bind
 * time.
 */
package com.tortelin.goodeasy.ui.frag.mydealer.exchange;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class DealerMaterialExchangeListFragment_ViewBinding implements Unbinder {
  private DealerMaterialExchangeListFragment target;

  public DealerMaterialExchangeListFragment_ViewBinding(DealerMaterialExchangeListFragment target,
      View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvList'", XListView.class);
  }

  @Override
  public void unbind() {
    DealerMaterialExchangeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvList = null;
  }
}
