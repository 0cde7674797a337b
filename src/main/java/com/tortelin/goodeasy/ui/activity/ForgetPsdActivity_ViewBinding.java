/*
 * Connects ForgetPsdActivity's button and text-field fields to the views under a source view and
 * clears them on unbind. A missing id fails at construction, and a second unbind throws because
 * target is nulled first.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  private ForgetPsdActivity target;

  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target, View source) {
    this.target = target;

    target.btnForgetpsd = Utils.findRequiredViewAsType(source, R.id.btn_forgetpsd, "field 'btnForgetpsd'", Button.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.btnGetcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
    target.etForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'etForgetCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to these four views. The click listeners set in initEvent
    // are left as they are.
    target.btnForgetpsd = null;
    target.etForgetPhone = null;
    target.btnGetcode = null;
    target.etForgetCode = null;
  }
}
