/*
 * Binds the views of a WebIntegreationGoodsAct screen to its fields and wires the exchange
 * button's click to the activity's onViewClicked method, then undoes both on unbind. The
 * constructor resolves each view by id under the source view and fails if one is missing or has
 * the wrong type. unbind may run only once; afterwards every bound field on the target is null and
 * the button has no listener.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;

public class WebIntegreationGoodsAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the bindings as cleared, which makes a second
   * unbind throw.
   */
  private WebIntegreationGoodsAct target;

  /**
   * Kept so that unbind can detach the click listener from the exchange button.
   */
  private View view7f09004b;

  public WebIntegreationGoodsAct_ViewBinding(WebIntegreationGoodsAct target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebIntegreationGoodsAct_ViewBinding(final WebIntegreationGoodsAct target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.x5wv = Utils.findRequiredViewAsType(source, R.id.x5wv, "field 'x5wv'", WebView.class);
    // Found once as a plain View so the same reference serves both the typed field and the stored
    // listener target.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onViewClicked'");
    target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    view7f09004b = view;
    // The debouncing listener ignores clicks that follow too closely on one another, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebIntegreationGoodsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
    target.x5wv = null;
    target.btnExchange = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
  }
}
