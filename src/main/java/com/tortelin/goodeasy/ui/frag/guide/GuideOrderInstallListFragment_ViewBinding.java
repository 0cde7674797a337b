/*
 * Looks up the fragment's loading layout and list by id in the given root view and assigns them to
 * its fields. A missing view or one of the wrong type makes the lookup fail. unbind later clears
 * both fields.
 */
package com.tortelin.goodeasy.ui.frag.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class GuideOrderInstallListFragment_ViewBinding implements Unbinder {
  private GuideOrderInstallListFragment target;

  public GuideOrderInstallListFragment_ViewBinding(GuideOrderInstallListFragment target,
      View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    GuideOrderInstallListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
