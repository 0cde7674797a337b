/*
 * Connects DealerOrderInstallListFragment's list view for ButterKnife: the constructor finds it by
 * id under the given root, and unbind clears the field again.
 */
package com.tortelin.goodeasy.ui.frag.mydealer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.XListView;

public class DealerOrderInstallListFragment_ViewBinding implements Unbinder {
  private DealerOrderInstallListFragment target;

  public DealerOrderInstallListFragment_ViewBinding(DealerOrderInstallListFragment target,
      View source) {
    this.target = target;

    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    DealerOrderInstallListFragment target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrder = null;
  }
}
