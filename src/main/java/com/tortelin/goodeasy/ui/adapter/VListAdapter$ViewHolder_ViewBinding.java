/*
 * Binds the nine views of one VListAdapter row holder: the cover image, title, subtitle, time,
 * read marker, read count, like icon, like count and the like area. unbind releases all of them in
 * one call.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class VListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VListAdapter.ViewHolder target;

  public VListAdapter$ViewHolder_ViewBinding(VListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or has a different view type, and the
    // message names the field.
    target.ivVedioImg = Utils.findRequiredViewAsType(source, R.id.iv_vedio_img, "field 'ivVedioImg'", ImageView.class);
    target.tvVedioTitle = Utils.findRequiredViewAsType(source, R.id.tv_vedio_title, "field 'tvVedioTitle'", TextView.class);
    target.tvVedioContent = Utils.findRequiredViewAsType(source, R.id.tv_vedio_content, "field 'tvVedioContent'", TextView.class);
    target.tvVedioTime = Utils.findRequiredViewAsType(source, R.id.tv_vedio_time, "field 'tvVedioTime'", TextView.class);
    target.vedio_read = Utils.findRequiredViewAsType(source, R.id.vedio_read, "field 'vedio_read'", ImageView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.imgDz = Utils.findRequiredViewAsType(source, R.id.img_dz, "field 'imgDz'", ImageView.class);
    target.tvDzNumber = Utils.findRequiredViewAsType(source, R.id.tv_dz_number, "field 'tvDzNumber'", TextView.class);
    // lineDz is the clickable like area that VListAdapter gives a click listener.
    target.lineDz = Utils.findRequiredViewAsType(source, R.id.line_dz, "field 'lineDz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ivVedioImg = null;
    target.tvVedioTitle = null;
    target.tvVedioContent = null;
    target.tvVedioTime = null;
    target.vedio_read = null;
    target.tvReadNum = null;
    target.imgDz = null;
    target.tvDzNumber = null;
    target.lineDz = null;
  }
}
