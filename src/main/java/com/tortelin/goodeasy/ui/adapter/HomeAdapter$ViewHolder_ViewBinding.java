/*
 * Binds each view field of a HomeAdapter row holder to its view inside an inflated row, and later
 * clears those fields. The constructor looks up eight ids in the source view with
 * findRequiredViewAsType and writes each result straight into the holder's package-private fields.
 * The unbind method nulls the same eight fields and can succeed only once per binding object.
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

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks the bindings as already cleared.
   */
  private HomeAdapter.ViewHolder target;

  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws here if the row has no view with this id, so the layout must contain
    // every one of the eight ids.
    target.item_star = Utils.findRequiredViewAsType(source, R.id.item_star, "field 'item_star'", ImageView.class);
    target.item_collect = Utils.findRequiredViewAsType(source, R.id.item_collect, "field 'item_collect'", LinearLayout.class);
    target.home_image = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'home_image'", CircleImageView.class);
    // Field names and layout ids differ, so the text field for the title is found by the
    // item_tip_title id and not by its own name.
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_tip_title, "field 'item_title'", TextView.class);
    target.item_content = Utils.findRequiredViewAsType(source, R.id.item_tip_content, "field 'item_content'", TextView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.item_tip_time, "field 'item_time'", TextView.class);
    target.item_collect_num = Utils.findRequiredViewAsType(source, R.id.item_tip_collect_num, "field 'item_collect_num'", TextView.class);
    target.item_comment_num = Utils.findRequiredViewAsType(source, R.id.item_tip_coment_num, "field 'item_comment_num'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    // The holder is taken into a local and the field set to null before clearing, so a second
    // unbind call fails at this check instead of running again.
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
