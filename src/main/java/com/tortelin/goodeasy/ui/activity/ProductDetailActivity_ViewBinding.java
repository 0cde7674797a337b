/*
 * Finds each view field of ProductDetailActivity in a view tree and assigns it, failing if a
 * required view is missing or has the wrong type, and clears the fields again on unbind. The
 * one-argument constructor searches the activity window's decor view, so the activity's content
 * view must already be set.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;
import com.tencent.smtt.sdk.WebView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Searches the whole window, so views anywhere in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type. The quoted
    // text names the field in that error.
    target.btnCommitorder = Utils.findRequiredViewAsType(source, R.id.btn_commitorder, "field 'btnCommitorder'", Button.class);
    target.product_webview = Utils.findRequiredViewAsType(source, R.id.product_webview, "field 'product_webview'", WebView.class);
    target.btnJoinCart = Utils.findRequiredViewAsType(source, R.id.btn_join_cart, "field 'btnJoinCart'", Button.class);
    target.lltAddGoods = Utils.findRequiredViewAsType(source, R.id.llt_add_goods, "field 'lltAddGoods'", LinearLayout.class);
    target.fmLookCart = Utils.findRequiredViewAsType(source, R.id.fm_look_cart, "field 'fmLookCart'", FrameLayout.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds references to its views.
    target.btnCommitorder = null;
    target.product_webview = null;
    target.btnJoinCart = null;
    target.lltAddGoods = null;
    target.fmLookCart = null;
    target.tvGoodsNum = null;
    target.actionAddtalk = null;
    target.homeMessage = null;
    target.main = null;
    target.messageNum = null;
  }
}
