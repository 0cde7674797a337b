/*
 * Fills each annotated view field of a CourseListAdapter.ViewHolder from a row's view tree in the
 * constructor. unbind later sets those fields back to null. The holder reference kept here is what
 * lets unbind reach the fields, and unbind clears it, so each binding object can be unbound only
 * once.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class CourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseListAdapter.ViewHolder target;

  public CourseListAdapter$ViewHolder_ViewBinding(CourseListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the declared type and throws an exception naming the quoted field if
    // the layout lacks that id.
    target.ivCourseimg = Utils.findRequiredViewAsType(source, R.id.iv_courseimg, "field 'ivCourseimg'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tvCourseContent'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.content_read = Utils.findRequiredViewAsType(source, R.id.content_read, "field 'content_read'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseimg = null;
    target.tvCourseTitle = null;
    target.tvCourseContent = null;
    target.tvCourseTime = null;
    target.content_read = null;
  }
}
