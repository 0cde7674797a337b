/*
 * Connects the registration screen's four LinearLayout fields and its back button to their views,
 * then detaches them again. The one-argument constructor looks the views up under the activity's
 * window decor view. unbind clears every field so the activity no longer holds the views.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type, so a layout
    // change fails here rather than as a later null field.
    target.llFxs = Utils.findRequiredViewAsType(source, R.id.ll_fxs, "field 'llFxs'", LinearLayout.class);
    target.llJxs = Utils.findRequiredViewAsType(source, R.id.ll_jxs, "field 'llJxs'", LinearLayout.class);
    target.llDgy = Utils.findRequiredViewAsType(source, R.id.ll_dgy, "field 'llDgy'", LinearLayout.class);
    target.llAzy = Utils.findRequiredViewAsType(source, R.id.ll_azy, "field 'llAzy'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFxs = null;
    target.llJxs = null;
    target.llDgy = null;
    target.llAzy = null;
    target.btnBack = null;
  }
}
