/*
 * Binds DistributorOrderListActivity's tab layout and pager fields to the order_tab and order_vp
 * views and nulls them on unbind. The one-argument form looks them up under the activity's decor
 * view.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.BaseViewPager;

public class DistributorOrderListActivity_ViewBinding implements Unbinder {
  private DistributorOrderListActivity target;

  public DistributorOrderListActivity_ViewBinding(DistributorOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DistributorOrderListActivity_ViewBinding(DistributorOrderListActivity target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    DistributorOrderListActivity target = this.target;
    // A second unbind() call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
