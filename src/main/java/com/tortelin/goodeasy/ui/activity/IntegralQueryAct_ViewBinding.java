/*
 * Binds nine views of IntegralQueryAct to its fields and releases them again. Every lookup is
 * required and must match the field's type; otherwise an exception naming the field is raised.
 * unbind nulls every field and throws if it is called a second time.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.XListView;

public class IntegralQueryAct_ViewBinding implements Unbinder {
  private IntegralQueryAct target;

  public IntegralQueryAct_ViewBinding(IntegralQueryAct target) {
    // Searches the window's decor view, so the activity's layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralQueryAct_ViewBinding(IntegralQueryAct target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnSm = Utils.findRequiredViewAsType(source, R.id.btn_sm, "field 'btnSm'", Button.class);
    // The list field recyBalanceC is bound from id xlv_integral, so renaming either side must keep
    // this pairing.
    target.recyBalanceC = Utils.findRequiredViewAsType(source, R.id.xlv_integral, "field 'recyBalanceC'", XListView.class);
    target.tvJfNumber = Utils.findRequiredViewAsType(source, R.id.tv_jf_number, "field 'tvJfNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralQueryAct target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
    target.btnSm = null;
    target.recyBalanceC = null;
    target.tvJfNumber = null;
  }
}
