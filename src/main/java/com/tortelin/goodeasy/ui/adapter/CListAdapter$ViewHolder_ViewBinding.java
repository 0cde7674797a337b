/*
 * Fills the nine view fields of CListAdapter.ViewHolder from a course row: the picture, texts,
 * read marker, read count, like icon, like count and clickable like container. The constructor
 * sets every field and fails with an exception if an id is missing or has another view type.
 * unbind clears them once.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class CListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind throw instead of clearing the fields
   * twice.
   */
  private CListAdapter.ViewHolder target;

  public CListAdapter$ViewHolder_ViewBinding(CListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCourseimg = Utils.findRequiredViewAsType(source, R.id.iv_courseimg, "field 'ivCourseimg'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tvCourseContent'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    // content_read and imgDz are ImageViews and lineDz is a LinearLayout, so the layout must use
    // those types for these ids.
    target.content_read = Utils.findRequiredViewAsType(source, R.id.content_read, "field 'content_read'", ImageView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.imgDz = Utils.findRequiredViewAsType(source, R.id.img_dz, "field 'imgDz'", ImageView.class);
    target.tvDzNumber = Utils.findRequiredViewAsType(source, R.id.tv_dz_number, "field 'tvDzNumber'", TextView.class);
    target.lineDz = Utils.findRequiredViewAsType(source, R.id.line_dz, "field 'lineDz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseimg = null;
    target.tvCourseTitle = null;
    target.tvCourseContent = null;
    target.tvCourseTime = null;
    target.content_read = null;
    target.tvReadNum = null;
    target.imgDz = null;
    target.tvDzNumber = null;
    target.lineDz = null;
  }
}
