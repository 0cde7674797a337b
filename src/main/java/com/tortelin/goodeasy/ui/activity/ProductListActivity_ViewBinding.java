/*
 * Binds ProductListActivity's annotated view fields to views looked up by id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * source. Each lookup is required and typed, so a missing id or a view of the wrong class fails at
 * bind time rather than later.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.CommonTabLayout;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'viewPager'", ViewPager.class);
    target.imgFiler = Utils.findRequiredViewAsType(source, R.id.img_filer, "field 'imgFiler'", ImageView.class);
    target.ctabClass = Utils.findRequiredViewAsType(source, R.id.ctab_class, "field 'ctabClass'", CommonTabLayout.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    // A second unbind is rejected because the first one nulled target. The fields are then
    // released so the activity holds no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.imgFiler = null;
    target.ctabClass = null;
    target.actionAddtalk = null;
    target.homeMessage = null;
    target.messageNum = null;
  }
}
