/*
 * Connects the row holder of HomePostAdapter to the views of an inflated row and clears that link
 * when asked. Its constructor finds eight views by id in the source view and stores each one in
 * the matching field of the holder. The unbind method sets those same eight fields to null and
 * throws if called a second time.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomePostAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This field stays non-null from construction until unbind, which resets it to null.
   */
  private HomePostAdapter.ViewHolder target;

  public HomePostAdapter$ViewHolder_ViewBinding(HomePostAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row does not contain the id, so the shared row layout has to
    // provide all eight of them.
    target.item_star = Utils.findRequiredViewAsType(source, R.id.item_star, "field 'item_star'", ImageView.class);
    target.item_collect = Utils.findRequiredViewAsType(source, R.id.item_collect, "field 'item_collect'", LinearLayout.class);
    target.home_image = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'home_image'", CircleImageView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_tip_title, "field 'item_title'", TextView.class);
    target.item_content = Utils.findRequiredViewAsType(source, R.id.item_tip_content, "field 'item_content'", TextView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.item_tip_time, "field 'item_time'", TextView.class);
    target.item_collect_num = Utils.findRequiredViewAsType(source, R.id.item_tip_collect_num, "field 'item_collect_num'", TextView.class);
    // The comment-count field is bound to the item_tip_coment_num id, which is spelled as it
    // stands in the layout.
    target.item_comment_num = Utils.findRequiredViewAsType(source, R.id.item_tip_coment_num, "field 'item_comment_num'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePostAdapter.ViewHolder target = this.target;
    // Because the field is set to null straight after this check, a repeated unbind call reaches
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_star = null;
    target.item_collect = null;
    target.home_image = null;
    target.item_title = null;
    target.item_content = null;
    target.item_time = null;
    target.item_collect_num = null;
    target.item_comment_num = null;
  }
}
