/*
 * ButterKnife binder for ExchangeGoodsAct: it looks up each annotated field by id in a root view
 * and assigns it, and clears all of them again on unbind.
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

public class ExchangeGoodsAct_ViewBinding implements Unbinder {
  private ExchangeGoodsAct target;

  /**
   * Takes the window's decor view as root, so lookups search the whole window, including the
   * toolbar and the form; the content view must already be set.
   */
  public ExchangeGoodsAct_ViewBinding(ExchangeGoodsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws IllegalStateException if an id is absent from the layout or its
   * view has another type, naming the field in the message. Layout ids and field types must
   * therefore stay in step with the activity's declarations.
   */
  public ExchangeGoodsAct_ViewBinding(ExchangeGoodsAct target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCTime = Utils.findRequiredViewAsType(source, R.id.tv_c_time, "field 'tvCTime'", TextView.class);
    target.btnExchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtMsgCode = Utils.findRequiredViewAsType(source, R.id.edt_msg_code, "field 'edtMsgCode'", EditText.class);
    target.edtMeno = Utils.findRequiredViewAsType(source, R.id.edt_meno, "field 'edtMeno'", EditText.class);
  }

  /**
   * A second unbind throws because target is cleared first; after it every bound field is null, so
   * listeners or callbacks that touch these views must not run after unbind.
   */
  @Override
  public void unbind() {
    ExchangeGoodsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
    target.tvCTime = null;
    target.btnExchange = null;
    target.edtAddress = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtMsgCode = null;
    target.edtMeno = null;
  }
}
