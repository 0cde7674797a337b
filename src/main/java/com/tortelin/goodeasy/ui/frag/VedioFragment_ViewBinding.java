/*
 * Binds the views with ids loading_view and lv_vedio to the fragment's loadingView and lvRank,
 * checking each against its expected type. unbind clears both fields and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class VedioFragment_ViewBinding implements Unbinder {
  private VedioFragment target;

  public VedioFragment_ViewBinding(VedioFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvRank'", XListView.class);
  }

  @Override
  public void unbind() {
    VedioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvRank = null;
  }
}
