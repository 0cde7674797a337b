/*
 * Binds the photo ImageView and the remove-icon ImageView of a photo grid cell to its holder, and
 * clears both on unbind. The target is nulled first, so a repeated unbind throws
 * IllegalStateException.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.ViewHolder target;

  public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the cell layout or the view is not an
    // ImageView.
    target.ivRegistPhoto = Utils.findRequiredViewAsType(source, R.id.iv_regist_photo, "field 'ivRegistPhoto'", ImageView.class);
    target.ivRemovePhoto = Utils.findRequiredViewAsType(source, R.id.iv_regist_removephoto, "field 'ivRemovePhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRegistPhoto = null;
    target.ivRemovePhoto = null;
  }
}
