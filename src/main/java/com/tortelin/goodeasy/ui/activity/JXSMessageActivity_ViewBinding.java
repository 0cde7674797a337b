/*
 * Binds the tab layout and the pager of JXSMessageActivity through required lookups that throw if
 * either id is missing or has the wrong type. unbind nulls both fields and throws if it is called
 * a second time.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class JXSMessageActivity_ViewBinding implements Unbinder {
  private JXSMessageActivity target;

  public JXSMessageActivity_ViewBinding(JXSMessageActivity target) {
    // Uses the decor view, so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public JXSMessageActivity_ViewBinding(JXSMessageActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    JXSMessageActivity target = this.target;
    // Because target is cleared on the first call, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
