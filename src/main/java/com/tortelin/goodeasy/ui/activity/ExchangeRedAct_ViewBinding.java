/*
 * Connects ExchangeRedAct's @BindView fields to the views in its layout and releases them again.
 * The constructor looks up every id under a source view and assigns the matching field. unbind
 * nulls those fields so the activity stops holding view references, and it may be called only once
 * per binding.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;

public class ExchangeRedAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ExchangeRedAct target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view has been set.
   */
  public ExchangeRedAct_ViewBinding(ExchangeRedAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRedAct_ViewBinding(ExchangeRedAct target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field's type. ButterKnife's
    // findRequiredViewAsType throws, quoting the field description, when the id is absent, so a
    // layout missing any of these views fails here rather than later with a null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvW = Utils.findRequiredViewAsType(source, R.id.tv_w, "field 'tvW'", TextView.class);
    target.tvRNumber = Utils.findRequiredViewAsType(source, R.id.tv_r_number, "field 'tvRNumber'", TextView.class);
    target.tvRedName = Utils.findRequiredViewAsType(source, R.id.tv_red_name, "field 'tvRedName'", TextView.class);
    target.tvJfNumber = Utils.findRequiredViewAsType(source, R.id.tv_jf_number, "field 'tvJfNumber'", TextView.class);
    target.lineRedBg = Utils.findRequiredViewAsType(source, R.id.line_red_bg, "field 'lineRedBg'", LinearLayout.class);
    target.tvCTime = Utils.findRequiredViewAsType(source, R.id.tv_c_time, "field 'tvCTime'", TextView.class);
    target.btnExchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    target.edtMsgCode = Utils.findRequiredViewAsType(source, R.id.edt_msg_code, "field 'edtMsgCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ExchangeRedAct target = this.target;
    // The target is cleared before the fields, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. After this the fields must
    // not be used.
    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
    target.tvW = null;
    target.tvRNumber = null;
    target.tvRedName = null;
    target.tvJfNumber = null;
    target.lineRedBg = null;
    target.tvCTime = null;
    target.btnExchange = null;
    target.edtMsgCode = null;
  }
}
