/*
 * Binds the seven views of one VedioAdapter row holder and releases them on unbind. The row uses
 * the same ids as VListAdapter's row, without the like icon and like count.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class VedioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VedioAdapter.ViewHolder target;

  public VedioAdapter$ViewHolder_ViewBinding(VedioAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, and the message names the
    // field.
    target.ivVedioImg = Utils.findRequiredViewAsType(source, R.id.iv_vedio_img, "field 'ivVedioImg'", ImageView.class);
    target.tvVedioTitle = Utils.findRequiredViewAsType(source, R.id.tv_vedio_title, "field 'tvVedioTitle'", TextView.class);
    target.tvVedioContent = Utils.findRequiredViewAsType(source, R.id.tv_vedio_content, "field 'tvVedioContent'", TextView.class);
    target.tvVedioTime = Utils.findRequiredViewAsType(source, R.id.tv_vedio_time, "field 'tvVedioTime'", TextView.class);
    target.vedio_read = Utils.findRequiredViewAsType(source, R.id.vedio_read, "field 'vedio_read'", ImageView.class);
    // lineDz is bound only so VedioAdapter can hide the like area.
    target.lineDz = Utils.findRequiredViewAsType(source, R.id.line_dz, "field 'lineDz'", LinearLayout.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
  }

  @Override
  public void unbind() {
    VedioAdapter.ViewHolder target = this.target;
    // Once target is null, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVedioImg = null;
    target.tvVedioTitle = null;
    target.tvVedioContent = null;
    target.tvVedioTime = null;
    target.vedio_read = null;
    target.lineDz = null;
    target.tvReadNum = null;
  }
}
