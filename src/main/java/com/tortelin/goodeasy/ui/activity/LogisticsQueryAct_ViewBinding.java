/*
 * Fills LogisticsQueryAct's nine view fields by id from a root view, using the activity window's
 * decor view when the one-argument constructor is used. Every lookup is required, so a missing id
 * or a view of another type throws while binding, which happens at the start of initView before
 * any field is used. unbind sets all nine fields and the stored target to null, and calling it a
 * second time throws IllegalStateException because the target is already null.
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

public class LogisticsQueryAct_ViewBinding implements Unbinder {
  private LogisticsQueryAct target;

  public LogisticsQueryAct_ViewBinding(LogisticsQueryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The toolbar, title, message badge and list fields are bound in the same pass as the two header
   * texts, so all nine ids must exist in the layout.
   */
  public LogisticsQueryAct_ViewBinding(LogisticsQueryAct target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.xlvLg = Utils.findRequiredViewAsType(source, R.id.xlv_lg, "field 'xlvLg'", XListView.class);
    target.tvYjName = Utils.findRequiredViewAsType(source, R.id.tv_yj_name, "field 'tvYjName'", TextView.class);
    target.tvLgNumber = Utils.findRequiredViewAsType(source, R.id.tv_lg_number, "field 'tvLgNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsQueryAct target = this.target;
    // A null target shows that unbind already ran, so the repeated call fails instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
    target.xlvLg = null;
    target.tvYjName = null;
    target.tvLgNumber = null;
  }
}
