/*
 * Binds HYBFragment's annotated view fields to views in an inflated layout and clears them again.
 * The constructor resolves each field by resource id with a type check, and unbind nulls the same
 * sixteen fields and its own target reference, so a second unbind call throws.
 */
package com.tortelin.goodeasy.ui.frag;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.MyListView;

public class HYBFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as its already-cleared flag.
   */
  private HYBFragment target;

  /**
   * findRequiredViewAsType throws when the id is absent from source or the view has another type,
   * with the quoted field name in the message, so the layout must contain every one of these ids.
   */
  public HYBFragment_ViewBinding(HYBFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvHygStudy = Utils.findRequiredViewAsType(source, R.id.lv_hyg_study, "field 'lvHygStudy'", MyListView.class);
    target.lvHygProduct = Utils.findRequiredViewAsType(source, R.id.lv_hyg_product, "field 'lvHygProduct'", MyListView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", TextView.class);
    target.llSignlist = Utils.findRequiredViewAsType(source, R.id.ll_signlist, "field 'llSignlist'", TextView.class);
    target.llCommunication = Utils.findRequiredViewAsType(source, R.id.ll_communication, "field 'llCommunication'", TextView.class);
    target.llMessageshare = Utils.findRequiredViewAsType(source, R.id.ll_messageshare, "field 'llMessageshare'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.hyb_study_integral = Utils.findRequiredViewAsType(source, R.id.hyb_study_integral, "field 'hyb_study_integral'", TextView.class);
    target.hyb_integral = Utils.findRequiredViewAsType(source, R.id.hyb_integral, "field 'hyb_integral'", TextView.class);
    target.hyb_commodity_integral = Utils.findRequiredViewAsType(source, R.id.hyb_commodity_integral, "field 'hyb_commodity_integral'", TextView.class);
    target.hyg_ranking = Utils.findRequiredViewAsType(source, R.id.hyg_ranking, "field 'hyg_ranking'", TextView.class);
    target.btnRank = Utils.findRequiredViewAsType(source, R.id.btn_rank, "field 'btnRank'", Button.class);
    target.products_all = Utils.findRequiredViewAsType(source, R.id.products_all, "field 'products_all'", LinearLayout.class);
    target.study_course = Utils.findRequiredViewAsType(source, R.id.study_course, "field 'study_course'", LinearLayout.class);
    target.hyb_swipe = Utils.findRequiredViewAsType(source, R.id.hyb_swipe, "field 'hyb_swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HYBFragment target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so this object no longer holds the fragment once
    // unbind returns.
    this.target = null;

    // After this point the fragment's bound fields are null, which is why HYBFragment checks
    // hyb_swipe before use in its late callbacks.
    target.toolbar = null;
    target.lvHygStudy = null;
    target.lvHygProduct = null;
    target.llSign = null;
    target.llSignlist = null;
    target.llCommunication = null;
    target.llMessageshare = null;
    target.mTitleTv = null;
    target.hyb_study_integral = null;
    target.hyb_integral = null;
    target.hyb_commodity_integral = null;
    target.hyg_ranking = null;
    target.btnRank = null;
    target.products_all = null;
    target.study_course = null;
    target.hyb_swipe = null;
  }
}
