/*
 * Binds MySaleOrderActivity's tab row and BaseViewPager fields to the views with ids order_tab and
 * order_vp, found under the window decor view when no root is passed. Both lookups are required
 * and throw if the view is absent or typed differently. unbind nulls the two fields and throws
 * IllegalStateException on any call after the first.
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

public class MySaleOrderActivity_ViewBinding implements Unbinder {
  private MySaleOrderActivity target;

  @UiThread
  public MySaleOrderActivity_ViewBinding(MySaleOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySaleOrderActivity_ViewBinding(MySaleOrderActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySaleOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
