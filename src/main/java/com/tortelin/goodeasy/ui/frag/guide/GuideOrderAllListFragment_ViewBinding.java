/*
 * Finds the loading layout and list view in the given view and stores them in the fragment's
 * fields. unbind clears both fields and the target, so a binding can be undone only once.
 */
package com.tortelin.goodeasy.ui.frag.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class GuideOrderAllListFragment_ViewBinding implements Unbinder {
  private GuideOrderAllListFragment target;

  public GuideOrderAllListFragment_ViewBinding(GuideOrderAllListFragment target, View source) {
    this.target = target;

    // Each lookup needs its id in the source view with the stated type; otherwise it fails.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    GuideOrderAllListFragment target = this.target;
    // The target was nulled by an earlier unbind, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
