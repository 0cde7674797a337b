/*
 * Assigns the view with id lv_home to the fragment's lvHome as a MyListView. unbind clears that
 * field and the stored target, so calling unbind twice throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.MyListView;

public class TopicFmt_ViewBinding implements Unbinder {
  private TopicFmt target;

  public TopicFmt_ViewBinding(TopicFmt target, View source) {
    this.target = target;

    target.lvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lvHome'", MyListView.class);
  }

  @Override
  public void unbind() {
    TopicFmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHome = null;
  }
}
