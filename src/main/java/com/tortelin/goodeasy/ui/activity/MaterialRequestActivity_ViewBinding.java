/*
 * Connects MaterialRequestActivity's tab layout and pager fields to the views with ids order_tab
 * and order_vp, and clears both fields on unbind. The lookup searches the activity's decor view
 * unless another root view is given.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.BaseViewPager;

public class MaterialRequestActivity_ViewBinding implements Unbinder {
  private MaterialRequestActivity target;

  public MaterialRequestActivity_ViewBinding(MaterialRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialRequestActivity_ViewBinding(MaterialRequestActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'viewPager'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    MaterialRequestActivity target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
