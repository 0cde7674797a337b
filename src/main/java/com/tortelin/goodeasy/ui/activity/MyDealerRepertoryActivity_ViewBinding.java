/*
 * Connects MyDealerRepertoryActivity's four view fields to views looked up by ID, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, while
 * the two-argument form takes any root view. Each lookup is required and typed, so a missing ID or
 * a wrong view class fails during construction rather than later.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class MyDealerRepertoryActivity_ViewBinding implements Unbinder {
  private MyDealerRepertoryActivity target;

  public MyDealerRepertoryActivity_ViewBinding(MyDealerRepertoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDealerRepertoryActivity_ViewBinding(MyDealerRepertoryActivity target, View source) {
    this.target = target;

    target.gridRepertory = Utils.findRequiredViewAsType(source, R.id.grid_repertory, "field 'gridRepertory'", GridView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyDealerRepertoryActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridRepertory = null;
    target.swipe = null;
    target.titleTv = null;
    target.toolbar = null;
  }
}
