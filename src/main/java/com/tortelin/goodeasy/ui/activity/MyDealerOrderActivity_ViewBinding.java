/*
 * Butter Knife binding for MyDealerOrderActivity: it finds the tab layout and pager by id under a
 * root view and writes them into the activity, and unbind nulls them again.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.BaseViewPager;

public class MyDealerOrderActivity_ViewBinding implements Unbinder {
  private MyDealerOrderActivity target;

  public MyDealerOrderActivity_ViewBinding(MyDealerOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDealerOrderActivity_ViewBinding(MyDealerOrderActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    MyDealerOrderActivity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
