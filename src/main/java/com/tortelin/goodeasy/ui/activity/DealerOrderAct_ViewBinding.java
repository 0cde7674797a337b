/*
 * Assigns DealerOrderAct's tab layout and view pager from its layout, using the window's decor
 * view when no root is given. unbind sets both fields to null and throws if it is called a second
 * time.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.BaseViewPager;

public class DealerOrderAct_ViewBinding implements Unbinder {
  private DealerOrderAct target;

  public DealerOrderAct_ViewBinding(DealerOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DealerOrderAct_ViewBinding(DealerOrderAct target, View source) {
    this.target = target;

    // Both lookups fail at bind time if the id is missing or the view is of another class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    DealerOrderAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
