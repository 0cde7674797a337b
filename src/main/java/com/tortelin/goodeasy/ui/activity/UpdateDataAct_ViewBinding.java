/*
 * Connects UpdateDataAct's two rows to its click methods. The constructor finds each row by id,
 * keeps it in a field, and gives it a listener that calls UpdatePhoneView or UpdatePwView on the
 * target. unbind removes both listeners and drops the references. It throws IllegalStateException
 * if the bindings were already cleared.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class UpdateDataAct_ViewBinding implements Unbinder {
  private UpdateDataAct target;

  /**
   * Stored only so that unbind can remove the listener from the same view later.
   */
  private View llUpdatePhone;
  private View llUpdatePw;

  public UpdateDataAct_ViewBinding(UpdateDataAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDataAct_ViewBinding(final UpdateDataAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_update_phone, "method 'UpdatePhoneView'");
    llUpdatePhone = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself, so a quick
    // double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UpdatePhoneView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_pw, "method 'UpdatePwView'");
    llUpdatePw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UpdatePwView();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unlike the other bindings, the target field is cleared directly here, because this class
    // sets no fields on the activity.
    target = null;

    llUpdatePhone.setOnClickListener(null);
    llUpdatePhone = null;
    llUpdatePw.setOnClickListener(null);
    llUpdatePw = null;
  }
}
