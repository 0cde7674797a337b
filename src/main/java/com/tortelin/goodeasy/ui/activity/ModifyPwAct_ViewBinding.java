/*
 * Butter Knife binding for ModifyPwAct: the constructor finds the four views by id under a root
 * view and writes them into the activity's fields, and unbind clears those fields again.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class ModifyPwAct_ViewBinding implements Unbinder {
  private ModifyPwAct target;

  public ModifyPwAct_ViewBinding(ModifyPwAct target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwAct_ViewBinding(ModifyPwAct target, View source) {
    this.target = target;

    target.old_pw = Utils.findRequiredViewAsType(source, R.id.old_pw, "field 'old_pw'", EditText.class);
    target.new_one_pw = Utils.findRequiredViewAsType(source, R.id.new_one_pw, "field 'new_one_pw'", EditText.class);
    target.new_two_pw = Utils.findRequiredViewAsType(source, R.id.new_two_pw, "field 'new_two_pw'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ModifyPwAct target = this.target;
    // target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_pw = null;
    target.new_one_pw = null;
    target.new_two_pw = null;
    target.btn_submit = null;
  }
}
