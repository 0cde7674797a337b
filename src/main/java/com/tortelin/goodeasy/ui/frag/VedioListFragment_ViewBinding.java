/*
 * Looks up the pager and the tab layout by id in the inflated view and assigns them to
 * VedioListFragment's fields. unbind clears both fields and can run only once per binding.
 */
package com.tortelin.goodeasy.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.SlidingTabLayout;

public class VedioListFragment_ViewBinding implements Unbinder {
  private VedioListFragment target;

  @UiThread
  public VedioListFragment_ViewBinding(VedioListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has the wrong type.
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
    target.ctabClass = Utils.findRequiredViewAsType(source, R.id.ctab_class, "field 'ctabClass'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioListFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderVp = null;
    target.ctabClass = null;
  }
}
