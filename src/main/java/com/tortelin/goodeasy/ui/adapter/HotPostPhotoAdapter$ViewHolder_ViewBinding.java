/*
 * Binds the single hot_image ImageView of a photo cell into HotPostPhotoAdapter.ViewHolder,
 * failing if that id is missing or not an ImageView, and nulls it on unbind, which may run once.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class HotPostPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotPostPhotoAdapter.ViewHolder target;

  public HotPostPhotoAdapter$ViewHolder_ViewBinding(HotPostPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.hot_image = Utils.findRequiredViewAsType(source, R.id.hot_image, "field 'hot_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotPostPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hot_image = null;
  }
}
