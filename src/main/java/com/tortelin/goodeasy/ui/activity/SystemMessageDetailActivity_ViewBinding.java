/*
 * Sets SystemMessageDetailActivity's WebView field from the view with id message_detail. It
 * searches the decor view when no source is given. unbind clears the field and the stored target,
 * and a repeated call throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tencent.smtt.sdk.WebView;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
  private SystemMessageDetailActivity target;

  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target, View source) {
    this.target = target;

    target.message_detail = Utils.findRequiredViewAsType(source, R.id.message_detail, "field 'message_detail'", WebView.class);
  }

  @Override
  public void unbind() {
    SystemMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_detail = null;
  }
}
