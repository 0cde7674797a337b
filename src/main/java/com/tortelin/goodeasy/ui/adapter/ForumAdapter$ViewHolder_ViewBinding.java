/*
 * Fills each annotated view field of a ForumAdapter.ViewHolder from a row's view tree: text views
 * for the title, content, time and two counters, plus two images. unbind later resets these fields
 * to null.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class ForumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForumAdapter.ViewHolder target;

  public ForumAdapter$ViewHolder_ViewBinding(ForumAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw, with the quoted field name
    // in the message.
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_content = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'item_content'", TextView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'", TextView.class);
    target.item_collect_num = Utils.findRequiredViewAsType(source, R.id.item_collect_num, "field 'item_collect_num'", TextView.class);
    target.item_comment_num = Utils.findRequiredViewAsType(source, R.id.item_comment_num, "field 'item_comment_num'", TextView.class);
    target.home_image = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'home_image'", ImageView.class);
    target.home_star = Utils.findRequiredViewAsType(source, R.id.home_star, "field 'home_star'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForumAdapter.ViewHolder target = this.target;
    // The held reference is cleared before the fields are nulled, so a second unbind finds it null
    // here and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_title = null;
    target.item_content = null;
    target.item_time = null;
    target.item_collect_num = null;
    target.item_comment_num = null;
    target.home_image = null;
    target.home_star = null;
  }
}
