/*
 * Finds PostActivity's five views by id under a root view and assigns them to its fields; the
 * one-argument constructor uses the window's decor view as that root. Each lookup fails at once if
 * the view is missing or of the wrong type. unbind clears those fields and the stored target.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.MyGridView;

public class PostActivity_ViewBinding implements Unbinder {
  private PostActivity target;

  public PostActivity_ViewBinding(PostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostActivity_ViewBinding(PostActivity target, View source) {
    this.target = target;

    target.post_ed_title = Utils.findRequiredViewAsType(source, R.id.post_ed_title, "field 'post_ed_title'", EditText.class);
    target.post_ed_content = Utils.findRequiredViewAsType(source, R.id.post_ed_content, "field 'post_ed_content'", EditText.class);
    target.post_btn_confirm = Utils.findRequiredViewAsType(source, R.id.post_btn_confirm, "field 'post_btn_confirm'", Button.class);
    target.gv_post_photo = Utils.findRequiredViewAsType(source, R.id.gv_post_photo, "field 'gv_post_photo'", MyGridView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    // Because target is set to null below, a second unbind call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.post_ed_title = null;
    target.post_ed_content = null;
    target.post_btn_confirm = null;
    target.gv_post_photo = null;
    target.tvClass = null;
  }
}
