/*
 * Looks up each @BindView field of Vedio_CourseActivity in the given view tree and casts it to its
 * declared type; unbind releases them all. The one-argument constructor searches the window's
 * decor view, so it is only useful after the content view is set.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.SlidingTabLayout;

public class Vedio_CourseActivity_ViewBinding implements Unbinder {
  private Vedio_CourseActivity target;

  public Vedio_CourseActivity_ViewBinding(Vedio_CourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Vedio_CourseActivity_ViewBinding(Vedio_CourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing from the
    // bound layout or the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'viewPager'", ViewPager.class);
    target.imgFiler = Utils.findRequiredViewAsType(source, R.id.img_filer, "field 'imgFiler'", ImageView.class);
    target.ctabClass = Utils.findRequiredViewAsType(source, R.id.ctab_class, "field 'ctabClass'", SlidingTabLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    Vedio_CourseActivity target = this.target;
    // unbind can run only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its view references after unbind.
    target.viewPager = null;
    target.imgFiler = null;
    target.ctabClass = null;
    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
  }
}
