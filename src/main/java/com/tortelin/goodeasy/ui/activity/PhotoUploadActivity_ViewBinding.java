/*
 * Binds PhotoUploadActivity's photo image, photo grid and upload button to their layout views and
 * releases them on unbind; field and id names differ, e.g. ivPhoto maps to iv_registphoto.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class PhotoUploadActivity_ViewBinding implements Unbinder {
  private PhotoUploadActivity target;

  public PhotoUploadActivity_ViewBinding(PhotoUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoUploadActivity_ViewBinding(PhotoUploadActivity target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_registphoto, "field 'ivPhoto'", ImageView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_regist_photo, "field 'gvPhoto'", GridView.class);
    target.btnUploadPhoto = Utils.findRequiredViewAsType(source, R.id.btn_uploadphoto, "field 'btnUploadPhoto'", Button.class);
  }

  @Override
  public void unbind() {
    PhotoUploadActivity target = this.target;
    // A cleared target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.gvPhoto = null;
    target.btnUploadPhoto = null;
  }
}
