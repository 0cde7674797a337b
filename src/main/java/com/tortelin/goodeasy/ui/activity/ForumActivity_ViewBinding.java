/*
 * Connects ForumActivity's seven view fields to the views with matching ids, then clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, and
 * unbind may be called only once.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.XListView;

public class ForumActivity_ViewBinding implements Unbinder {
  private ForumActivity target;

  public ForumActivity_ViewBinding(ForumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumActivity_ViewBinding(ForumActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has a different type, and
    // the error message names the field.
    target.lvForum = Utils.findRequiredViewAsType(source, R.id.lv_forum, "field 'lvForum'", XListView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ForumActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws a NullPointerException.
    target.lvForum = null;
    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
  }
}
