/*
 * Binds and releases GoodEasyDetailActivity's only WebView field, looking it up by id under the
 * given root view or, by default, the activity's window decor view.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tencent.smtt.sdk.WebView;

public class GoodEasyDetailActivity_ViewBinding implements Unbinder {
  private GoodEasyDetailActivity target;

  public GoodEasyDetailActivity_ViewBinding(GoodEasyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodEasyDetailActivity_ViewBinding(GoodEasyDetailActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or it is not a WebView.
    target.good_webview = Utils.findRequiredViewAsType(source, R.id.good_webview, "field 'good_webview'", WebView.class);
  }

  @Override
  public void unbind() {
    GoodEasyDetailActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.good_webview = null;
  }
}
