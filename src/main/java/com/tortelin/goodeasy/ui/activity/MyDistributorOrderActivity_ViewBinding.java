/*
 * Connects MyDistributorOrderActivity's tab layout and pager fields to views by ID and releases
 * them on unbind. Both lookups are required and typed, so a missing or mismatched view fails
 * during construction. The one-argument constructor uses the activity's decor view as the search
 * root.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.BaseViewPager;

public class MyDistributorOrderActivity_ViewBinding implements Unbinder {
  private MyDistributorOrderActivity target;

  public MyDistributorOrderActivity_ViewBinding(MyDistributorOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDistributorOrderActivity_ViewBinding(MyDistributorOrderActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    MyDistributorOrderActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
