/*
 * Binds MyInstallOrderActivity's tab row and pager fields to the views with ids order_tab and
 * order_vp, and clears them again on unbind, as ButterKnife's Unbinder. The one-argument
 * constructor searches the activity window's decor view. A missing view, or one of another type,
 * makes the lookup throw. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.BaseViewPager;

public class MyInstallOrderActivity_ViewBinding implements Unbinder {
  private MyInstallOrderActivity target;

  @UiThread
  public MyInstallOrderActivity_ViewBinding(MyInstallOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInstallOrderActivity_ViewBinding(MyInstallOrderActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInstallOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
