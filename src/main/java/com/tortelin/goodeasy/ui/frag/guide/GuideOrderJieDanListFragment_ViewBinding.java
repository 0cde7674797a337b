/*
 * Fills the fragment's loading layout and list fields from views found by id in the given root
 * view. A missing view, or one of the wrong type, makes the lookup fail. unbind nulls both fields.
 */
package com.tortelin.goodeasy.ui.frag.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class GuideOrderJieDanListFragment_ViewBinding implements Unbinder {
  private GuideOrderJieDanListFragment target;

  public GuideOrderJieDanListFragment_ViewBinding(GuideOrderJieDanListFragment target,
      View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    GuideOrderJieDanListFragment target = this.target;
    // The first unbind clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
