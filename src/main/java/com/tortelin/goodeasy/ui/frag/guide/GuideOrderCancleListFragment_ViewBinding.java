/*
 * Copies the list view and loading layout from the inflated layout into the fragment's fields.
 * unbind later nulls them and drops the target, so only the first unbind succeeds.
 */
package com.tortelin.goodeasy.ui.frag.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class GuideOrderCancleListFragment_ViewBinding implements Unbinder {
  private GuideOrderCancleListFragment target;

  public GuideOrderCancleListFragment_ViewBinding(GuideOrderCancleListFragment target,
      View source) {
    this.target = target;

    // The lookup requires each id to be present in source with the expected type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    GuideOrderCancleListFragment target = this.target;
    // The target is already null from an earlier unbind, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
