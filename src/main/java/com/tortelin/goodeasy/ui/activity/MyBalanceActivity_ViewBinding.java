/*
 * Butter Knife binding for MyBalanceActivity: the constructor finds each view by id under a root
 * view and writes it into the matching activity field, and unbind sets those fields back to null.
 * Each lookup passes the field name along for the error message when a view is missing or has the
 * wrong type.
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

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyBalanceActivity_ViewBinding(MyBalanceActivity target, View source) {
    this.target = target;

    // The order of the lookups does not matter, since each one is independent of the others.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCzBalance = Utils.findRequiredViewAsType(source, R.id.tv_cz_balance, "field 'tvCzBalance'", TextView.class);
    target.tvLabCzBalance = Utils.findRequiredViewAsType(source, R.id.tv_lab_cz_balance, "field 'tvLabCzBalance'", TextView.class);
    target.tvFlBalance = Utils.findRequiredViewAsType(source, R.id.tv_fl_balance, "field 'tvFlBalance'", TextView.class);
    target.tvLabFlBalance = Utils.findRequiredViewAsType(source, R.id.tv_lab_fl_balance, "field 'tvLabFlBalance'", TextView.class);
    // The lv_forum id is what fills the recyBalanceC field that the activity uses as its
    // XListView.
    target.recyBalanceC = Utils.findRequiredViewAsType(source, R.id.lv_forum, "field 'recyBalanceC'", XListView.class);
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    // target is nulled below, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
    target.tvCzBalance = null;
    target.tvLabCzBalance = null;
    target.tvFlBalance = null;
    target.tvLabFlBalance = null;
    target.recyBalanceC = null;
  }
}
