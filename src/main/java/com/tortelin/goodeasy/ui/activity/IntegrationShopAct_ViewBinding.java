/*
 * Binds the nine view fields of IntegrationShopAct from its layout and clears them again. Each
 * lookup goes through Utils.findRequiredViewAsType, which throws an exception naming the field if
 * the id is missing or the view has another type. unbind nulls every field so the views can be
 * released, and it may run only once.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class IntegrationShopAct_ViewBinding implements Unbinder {
  private IntegrationShopAct target;

  /**
   * Searches the window's decor view, so the content view must already be set when this runs.
   */
  public IntegrationShopAct_ViewBinding(IntegrationShopAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegrationShopAct_ViewBinding(IntegrationShopAct target, View source) {
    this.target = target;

    // The quoted text only labels the field in the error message raised by a failed lookup.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", TabLayout.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
    target.ftbtn = Utils.findRequiredViewAsType(source, R.id.ftbtn, "field 'ftbtn'", Button.class);
  }

  @Override
  public void unbind() {
    IntegrationShopAct target = this.target;
    // A second call finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no link to the activity.
    this.target = null;

    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
    target.orderTab = null;
    target.orderVp = null;
    target.ftbtn = null;
  }
}
