/*
 * Connects the fragment's lvOrder field to the view with id lv_vedio inside the supplied root
 * view, and nulls it on unbind. Binding fails if that view is missing or is not an XListView.
 * unbind clears its target, so a repeated call throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.frag.distributor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.XListView;

public class DistributorOrderNoInstallListFragment_ViewBinding implements Unbinder {
  private DistributorOrderNoInstallListFragment target;

  public DistributorOrderNoInstallListFragment_ViewBinding(DistributorOrderNoInstallListFragment target,
      View source) {
    this.target = target;

    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    DistributorOrderNoInstallListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrder = null;
  }
}
