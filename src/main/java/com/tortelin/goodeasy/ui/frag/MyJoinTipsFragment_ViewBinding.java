/*
 * Binds MyJoinTipsFragment's list and loading view from the inflated layout with ButterKnife. The
 * constructor throws if either id is missing, and unbind() clears both fields once, throwing on a
 * second call.
 */
package com.tortelin.goodeasy.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class MyJoinTipsFragment_ViewBinding implements Unbinder {
  private MyJoinTipsFragment target;

  public MyJoinTipsFragment_ViewBinding(MyJoinTipsFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", XListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MyJoinTipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    target.list = null;
    target.loadingView = null;
  }
}
