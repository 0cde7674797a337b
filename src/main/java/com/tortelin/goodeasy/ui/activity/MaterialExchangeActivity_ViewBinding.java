/*
 * Looks up MaterialExchangeActivity's tab layout and pager by id and clears them on unbind,
 * following ButterKnife's Unbinder contract. The single-argument constructor searches from the
 * window's decor view, and the required lookups throw if either view is absent or has the wrong
 * type. A second unbind throws IllegalStateException because the first one nulls target.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.BaseViewPager;

public class MaterialExchangeActivity_ViewBinding implements Unbinder {
  private MaterialExchangeActivity target;

  public MaterialExchangeActivity_ViewBinding(MaterialExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialExchangeActivity_ViewBinding(MaterialExchangeActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    MaterialExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
