/*
 * Fills the seven view fields of CourseAdapter.ViewHolder from a course row and clears them on
 * unbind. Each lookup fails with an exception when the id is missing or has another view type, so
 * the holder keeps no null field after construction.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class CourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind before the fields, so a second unbind throws IllegalStateException.
   */
  private CourseAdapter.ViewHolder target;

  public CourseAdapter$ViewHolder_ViewBinding(CourseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCourseimg = Utils.findRequiredViewAsType(source, R.id.iv_courseimg, "field 'ivCourseimg'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tvCourseContent'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.content_read = Utils.findRequiredViewAsType(source, R.id.content_read, "field 'content_read'", ImageView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    // lineDz must be a LinearLayout in the layout. CourseAdapter only hides it.
    target.lineDz = Utils.findRequiredViewAsType(source, R.id.line_dz, "field 'lineDz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseimg = null;
    target.tvCourseTitle = null;
    target.tvCourseContent = null;
    target.tvCourseTime = null;
    target.content_read = null;
    target.tvReadNum = null;
    target.lineDz = null;
  }
}
