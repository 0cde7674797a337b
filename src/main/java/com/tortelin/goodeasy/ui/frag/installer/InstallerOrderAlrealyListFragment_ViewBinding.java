/*
 * ButterKnife binding that assigns the fragment's loading layout and list from its inflated view
 * and sets them back to null on unbind.
 */
package com.tortelin.goodeasy.ui.frag.installer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class InstallerOrderAlrealyListFragment_ViewBinding implements Unbinder {
  private InstallerOrderAlrealyListFragment target;

  public InstallerOrderAlrealyListFragment_ViewBinding(InstallerOrderAlrealyListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, so a broken
    // layout fails during binding rather than later on a null field.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    InstallerOrderAlrealyListFragment target = this.target;
    // Unbind works once; because target is cleared, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
