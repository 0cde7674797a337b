/*
 * Binds FXSRegistActivity's upload-photo layout field and routes that view's clicks to the
 * activity's onClick; unbind undoes both.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class FXSRegistActivity_ViewBinding implements Unbinder {
  private FXSRegistActivity target;

  /**
   * Holds the clicked view so unbind can still remove its listener after the activity's field has
   * been nulled.
   */
  private View view7f090178;

  public FXSRegistActivity_ViewBinding(FXSRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FXSRegistActivity_ViewBinding(final FXSRegistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_uploadphoto, "field 'llUploadphoto' and method 'onClick'");
    target.llUploadphoto = Utils.castView(view, R.id.ll_uploadphoto, "field 'llUploadphoto'", LinearLayout.class);
    view7f090178 = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before doClick calls
    // target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FXSRegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUploadphoto = null;

    // Detaching the listener stops further clicks from reaching an activity that has been unbound.
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
  }
}
