/*
 * Binds VedioDetailActivity's webview field to the view with id webview and clears it again on
 * unbind.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tencent.smtt.sdk.WebView;

public class VedioDetailActivity_ViewBinding implements Unbinder {
  private VedioDetailActivity target;

  public VedioDetailActivity_ViewBinding(VedioDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VedioDetailActivity_ViewBinding(VedioDetailActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    VedioDetailActivity target = this.target;
    // unbind can run only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
