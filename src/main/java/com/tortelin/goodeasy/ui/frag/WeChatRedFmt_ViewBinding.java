/*
 * Assigns the XListView found under R.id.xlv_red in the inflated view to WeChatRedFmt's xlvRed
 * field. unbind sets that field back to null, and a second unbind throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.XListView;

public class WeChatRedFmt_ViewBinding implements Unbinder {
  private WeChatRedFmt target;

  @UiThread
  public WeChatRedFmt_ViewBinding(WeChatRedFmt target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not an XListView.
    target.xlvRed = Utils.findRequiredViewAsType(source, R.id.xlv_red, "field 'xlvRed'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatRedFmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlvRed = null;
  }
}
