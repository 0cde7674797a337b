/*
 * Binds NewClientAddressActivity's list and left_text fields to the views with ids list and
 * left_text, searched under the window decor view by default. Each lookup is required and throws
 * when the view is absent or has another type. unbind nulls both fields and throws
 * IllegalStateException if the bindings were already cleared by an earlier call.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.XListView;

public class NewClientAddressActivity_ViewBinding implements Unbinder {
  private NewClientAddressActivity target;

  @UiThread
  public NewClientAddressActivity_ViewBinding(NewClientAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewClientAddressActivity_ViewBinding(NewClientAddressActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", XListView.class);
    target.left_text = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'left_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClientAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.left_text = null;
  }
}
