/*
 * Binds the XListView with id jxs_list to JXSOrderMessageFragment.lvMessage, and clears that field
 * on unbind. A missing view makes the constructor throw. A second call to unbind throws
 * IllegalStateException.
 */
package com.tortelin.goodeasy.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.XListView;

public class JXSOrderMessageFragment_ViewBinding implements Unbinder {
  private JXSOrderMessageFragment target;

  public JXSOrderMessageFragment_ViewBinding(JXSOrderMessageFragment target, View source) {
    this.target = target;

    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.jxs_list, "field 'lvMessage'", XListView.class);
  }

  @Override
  public void unbind() {
    JXSOrderMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMessage = null;
  }
}
