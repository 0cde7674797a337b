/*
 * Looks up the loading layout and the list in the fragment's inflated view and stores them in its
 * fields, then clears those fields on unbind.
 */
package com.tortelin.goodeasy.ui.frag.mydealer.material;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class DealerMaterialRequestListFragment_ViewBinding implements Unbinder {
  private DealerMaterialRequestListFragment target;

  public DealerMaterialRequestListFragment_ViewBinding(DealerMaterialRequestListFragment target,
      View source) {
    this.target = target;

    // Throws if either view is missing from the layout or has another type, so a layout mismatch
    // fails at bind time.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvList'", XListView.class);
  }

  @Override
  public void unbind() {
    DealerMaterialRequestListFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvList = null;
  }
}
