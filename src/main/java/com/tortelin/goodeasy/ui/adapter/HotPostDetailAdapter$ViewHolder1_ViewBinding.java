/*
 * Wires a reply row's five views into the fields of a HotPostDetailAdapter.ViewHolder1 and clears
 * them again. The constructor looks each view up in source by id and expected type and assigns it;
 * unbind nulls the held target and then every field, so it can run only once per binding.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HotPostDetailAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private HotPostDetailAdapter.ViewHolder1 target;

  public HotPostDetailAdapter$ViewHolder1_ViewBinding(HotPostDetailAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name labels that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.parent_name = Utils.findRequiredViewAsType(source, R.id.parent_name, "field 'parent_name'", TextView.class);
    target.comment_delete_btn = Utils.findRequiredViewAsType(source, R.id.comment_delete_btn, "field 'comment_delete_btn'", Button.class);
  }

  @Override
  public void unbind() {
    HotPostDetailAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.content = null;
    target.image = null;
    target.parent_name = null;
    target.comment_delete_btn = null;
  }
}
