/*
 * Binds the two password fields and the commit button of the reset-password screen, and routes
 * commit clicks to its onClick. The button view is kept in a field so that unbind can remove the
 * listener as well as clear the three view references.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class ResetPsdActivity_ViewBinding implements Unbinder {
  private ResetPsdActivity target;

  private View view2131296341;

  @UiThread
  public ResetPsdActivity_ViewBinding(ResetPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPsdActivity_ViewBinding(final ResetPsdActivity target, View source) {
    this.target = target;

    View view;
    target.etResetpsdPsd = Utils.findRequiredViewAsType(source, R.id.et_resetpsd_psd, "field 'etResetpsdPsd'", EditText.class);
    target.etResetpsdPsdtrue = Utils.findRequiredViewAsType(source, R.id.et_resetpsd_psdtrue, "field 'etResetpsdPsdtrue'", EditText.class);
    // The commit view is looked up untyped first, so the same instance can be cast into the field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_resetpsd_commit, "field 'btnResetpsdCommit' and method 'onClick'");
    target.btnResetpsdCommit = Utils.castView(view, R.id.btn_resetpsd_commit, "field 'btnResetpsdCommit'", Button.class);
    view2131296341 = view;
    // The DebouncingOnClickListener drops a click that comes right after another one, so a double
    // tap does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etResetpsdPsd = null;
    target.etResetpsdPsdtrue = null;
    target.btnResetpsdCommit = null;

    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
