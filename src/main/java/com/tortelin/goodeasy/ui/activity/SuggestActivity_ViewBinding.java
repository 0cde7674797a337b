/*
 * Sets SuggestActivity's two view fields by looking up their ids in a view tree, and clears them
 * again. The one-argument constructor searches the window's decor view. unbind nulls both fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestActivity_ViewBinding(SuggestActivity target, View source) {
    this.target = target;

    target.ed_suggest = Utils.findRequiredViewAsType(source, R.id.ed_suggest, "field 'ed_suggest'", EditText.class);
    target.submit_suggest = Utils.findRequiredViewAsType(source, R.id.submit_suggest, "field 'submit_suggest'", Button.class);
  }

  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_suggest = null;
    target.submit_suggest = null;
  }
}
