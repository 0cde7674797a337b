/*
 * Attaches and detaches the back-to-login button of the registering screen, looking it up under
 * the window decor view unless another root view is passed in.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class RegistingActivity_ViewBinding implements Unbinder {
  private RegistingActivity target;

  @UiThread
  public RegistingActivity_ViewBinding(RegistingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistingActivity_ViewBinding(RegistingActivity target, View source) {
    this.target = target;

    target.btn_back_login = Utils.findRequiredViewAsType(source, R.id.btn_back_login, "field 'btn_back_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistingActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // repeating the work, and the field is then nulled so the activity drops its view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back_login = null;
  }
}
