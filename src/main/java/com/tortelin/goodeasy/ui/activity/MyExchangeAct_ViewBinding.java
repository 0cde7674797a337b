/*
 * Binds MyExchangeAct's seven view fields to views by ID and sets them to null on unbind. Each
 * field is filled through a required, typed lookup. A layout that lacks one of the IDs, or has a
 * different view class under one, makes construction throw with the field name in the message. The
 * one-argument constructor searches from the activity's window decor view, and the two-argument
 * form accepts any root view.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.XListView;

public class MyExchangeAct_ViewBinding implements Unbinder {
  private MyExchangeAct target;

  public MyExchangeAct_ViewBinding(MyExchangeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyExchangeAct_ViewBinding(MyExchangeAct target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.xlvExchange = Utils.findRequiredViewAsType(source, R.id.xlv_exchange, "field 'xlvExchange'", XListView.class);
  }

  @Override
  public void unbind() {
    MyExchangeAct target = this.target;
    // The target reference is cleared before the fields, so unbind succeeds only once and any
    // later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
    target.xlvExchange = null;
  }
}
