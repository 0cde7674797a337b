/*
 * Binds MyRepertoryActivity's gridRepertory and swipe fields to the views with ids grid_repertory
 * and swipe, searched under the window decor view unless a root is given. Each lookup is required
 * and throws if the view is missing or of another type. unbind nulls both fields and throws
 * IllegalStateException when called after bindings were already cleared.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class MyRepertoryActivity_ViewBinding implements Unbinder {
  private MyRepertoryActivity target;

  @UiThread
  public MyRepertoryActivity_ViewBinding(MyRepertoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRepertoryActivity_ViewBinding(MyRepertoryActivity target, View source) {
    this.target = target;

    target.gridRepertory = Utils.findRequiredViewAsType(source, R.id.grid_repertory, "field 'gridRepertory'", GridView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRepertoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridRepertory = null;
    target.swipe = null;
  }
}
