/*
 * Binds the fragment's lvMessage to the XListView with id list in the given view, and fails at
 * once if that view is missing or of another type. unbind clears the field and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.XListView;

public class OrderMessageFragment_ViewBinding implements Unbinder {
  private OrderMessageFragment target;

  public OrderMessageFragment_ViewBinding(OrderMessageFragment target, View source) {
    this.target = target;

    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.list, "field 'lvMessage'", XListView.class);
  }

  @Override
  public void unbind() {
    OrderMessageFragment target = this.target;
    // The target is nulled first, which makes any repeated unbind hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMessage = null;
  }
}
