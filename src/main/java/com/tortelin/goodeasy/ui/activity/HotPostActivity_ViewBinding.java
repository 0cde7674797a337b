/*
 * Binds the five views of HotPostActivity to its fields from a view tree and releases them again.
 * The constructor looks up each id in the source view and casts the view to the field's type;
 * unbind nulls every field and works only once per binding object.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CustomExpandableListView;

public class HotPostActivity_ViewBinding implements Unbinder {
  private HotPostActivity target;

  /**
   * With no source given, the window's decor view is searched, so the activity's layout must
   * already be set or the required lookups fail.
   */
  public HotPostActivity_ViewBinding(HotPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotPostActivity_ViewBinding(HotPostActivity target, View source) {
    this.target = target;

    // The string names the field in the exception raised when the id is missing or the view has
    // another type.
    target.lv_hot = Utils.findRequiredViewAsType(source, R.id.lv_hot, "field 'lv_hot'", CustomExpandableListView.class);
    target.hot_submit_btn = Utils.findRequiredViewAsType(source, R.id.hot_submit_btn, "field 'hot_submit_btn'", Button.class);
    target.hot_et_content = Utils.findRequiredViewAsType(source, R.id.hot_et_content, "field 'hot_et_content'", EditText.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotPostActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_hot = null;
    target.hot_submit_btn = null;
    target.hot_et_content = null;
    target.linear_comment = null;
    target.swipe = null;
  }
}
