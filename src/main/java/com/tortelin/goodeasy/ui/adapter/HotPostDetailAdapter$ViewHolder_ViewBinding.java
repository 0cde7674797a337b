/*
 * Wires a group comment row's five views into the fields of a HotPostDetailAdapter.ViewHolder and
 * drops them on unbind. Each view is fetched from source by id and checked against the expected
 * class. Unbind clears the held target first, so a second call finds it null and throws.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HotPostDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotPostDetailAdapter.ViewHolder target;

  public HotPostDetailAdapter$ViewHolder_ViewBinding(HotPostDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'", TextView.class);
    target.item_content = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'item_content'", TextView.class);
    target.reply_image = Utils.findRequiredViewAsType(source, R.id.reply_image, "field 'reply_image'", CircleImageView.class);
    target.hot_delete_btn = Utils.findRequiredViewAsType(source, R.id.hot_delete_btn, "field 'hot_delete_btn'", Button.class);
  }

  @Override
  public void unbind() {
    HotPostDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast instead of nulling the
    // fields again.
    this.target = null;

    target.item_name = null;
    target.item_time = null;
    target.item_content = null;
    target.reply_image = null;
    target.hot_delete_btn = null;
  }
}
