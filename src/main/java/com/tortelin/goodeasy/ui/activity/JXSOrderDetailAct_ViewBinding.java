/*
 * Fills the activity's @BindView fields by finding each view by ID under a root view, and clears
 * them all again on unbind. The activity's ButterKnife.bind call creates an instance, and the
 * fields stay usable until unbind runs.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.ListViewForScrollView;

/**
 * Holds the activity only between construction and unbind. It is set to null first in unbind so
 * that a repeated unbind call can be detected.
 */
public class JXSOrderDetailAct_ViewBinding implements Unbinder {
  private JXSOrderDetailAct target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public JXSOrderDetailAct_ViewBinding(JXSOrderDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the view is missing or has the wrong type, and the quoted field name
   * appears in that error. All fifteen fields are assigned here, the same fifteen that unbind
   * clears.
   */
  public JXSOrderDetailAct_ViewBinding(JXSOrderDetailAct target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consignee_name, "field 'consigneeName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.slvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.slv_goods_info, "field 'slvGoodsInfo'", ListViewForScrollView.class);
    target.tvTotalPic = Utils.findRequiredViewAsType(source, R.id.tv_total_pic, "field 'tvTotalPic'", TextView.class);
    target.tvDk = Utils.findRequiredViewAsType(source, R.id.tv_dk, "field 'tvDk'", TextView.class);
    target.tvSPay = Utils.findRequiredViewAsType(source, R.id.tv_s_pay, "field 'tvSPay'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.orderSubmit = Utils.findRequiredViewAsType(source, R.id.order_submit, "field 'orderSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    JXSOrderDetailAct target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null means the activity keeps no references to its views after
    // unbinding.
    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
    target.consigneeName = null;
    target.phone = null;
    target.address = null;
    target.slvGoodsInfo = null;
    target.tvTotalPic = null;
    target.tvDk = null;
    target.tvSPay = null;
    target.scroll = null;
    target.orderSubmit = null;
  }
}
