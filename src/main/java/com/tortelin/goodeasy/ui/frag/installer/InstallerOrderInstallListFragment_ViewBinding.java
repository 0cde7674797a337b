/*
 * Binds InstallerOrderInstallListFragment's loadingView and lvOrder1 fields to the loading_view
 * and lv_vedio views in the given root, and clears them on unbind.
 */
package com.tortelin.goodeasy.ui.frag.installer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class InstallerOrderInstallListFragment_ViewBinding implements Unbinder {
  private InstallerOrderInstallListFragment target;

  public InstallerOrderInstallListFragment_ViewBinding(InstallerOrderInstallListFragment target,
      View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes findRequiredViewAsType throw.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvOrder1 = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder1'", XListView.class);
  }

  @Override
  public void unbind() {
    InstallerOrderInstallListFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder1 = null;
  }
}
