/*
 * Binds the XListView with id list and the LoadingLayout with id loading_view to
 * JoinPostFragment's fields, and sets both back to null on unbind. A missing or wrongly typed view
 * makes the constructor throw. Calling unbind a second time throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class JoinPostFragment_ViewBinding implements Unbinder {
  private JoinPostFragment target;

  public JoinPostFragment_ViewBinding(JoinPostFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", XListView.class);
    // Both lookups are required, so the layout must contain both ids.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    JoinPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.loadingView = null;
  }
}
