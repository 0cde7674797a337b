/*
 * ButterKnife binder that fills the view fields of EquipmentVerificationAct from a root view and
 * clears them again on unbind.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;

public class EquipmentVerificationAct_ViewBinding implements Unbinder {
  private EquipmentVerificationAct target;

  /**
   * Uses the window's decor view as root, so the content view must already be set when this runs.
   */
  public EquipmentVerificationAct_ViewBinding(EquipmentVerificationAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is looked up by id and checked against its declared type; findRequiredViewAsType
   * throws IllegalStateException when a view is absent or of another type, so every id here must
   * exist in the layout.
   */
  public EquipmentVerificationAct_ViewBinding(EquipmentVerificationAct target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.btnGetcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
    target.etForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'etForgetCode'", EditText.class);
    target.btnForgetpsd = Utils.findRequiredViewAsType(source, R.id.btn_forgetpsd, "field 'btnForgetpsd'", Button.class);
  }

  /**
   * A second call throws, because target is cleared on the first; afterwards every bound field in
   * the activity is null, so any view access after unbind fails.
   */
  @Override
  public void unbind() {
    EquipmentVerificationAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
    target.etForgetPhone = null;
    target.btnGetcode = null;
    target.etForgetCode = null;
    target.btnForgetpsd = null;
  }
}
