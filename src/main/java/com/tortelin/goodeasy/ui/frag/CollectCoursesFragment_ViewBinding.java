/*
 * Links the loading layout and the list of CollectCoursesFragment to views found under a root
 * view, and clears them again on unbind. The constructor looks up both views by id and type, and
 * unbind nulls them along with the stored target.
 */
package com.tortelin.goodeasy.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class CollectCoursesFragment_ViewBinding implements Unbinder {
  private CollectCoursesFragment target;

  public CollectCoursesFragment_ViewBinding(CollectCoursesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has a different type, and the quoted
    // field name goes into its error message.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvRank'", XListView.class);
  }

  @Override
  public void unbind() {
    CollectCoursesFragment target = this.target;
    // Because target is nulled below, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvRank = null;
  }
}
