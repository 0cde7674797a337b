/*
 * Butter Knife binding for the guide order list's ViewHolder. The constructor looks up each of the
 * eleven row views by id and stores it, cast to its declared class, in the holder's matching
 * field, and unbind() clears those fields again. ButterKnife.bind(this, view) in the holder's
 * constructor is what reaches this class, so every id here must exist in the layout bound to the
 * holder.
 */
package com.tortelin.goodeasy.ui.adapter.guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class GuideOrderNoInstallListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the bindings as cleared.
   */
  private GuideOrderNoInstallListAdapter.ViewHolder target;

  public GuideOrderNoInstallListAdapter$ViewHolder_ViewBinding(
      GuideOrderNoInstallListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the description string naming the field, if
    // the id is absent from source or the view is not of the requested class. A failure stops at
    // that field and leaves the earlier ones assigned.
    target.btnCalcel = Utils.findRequiredViewAsType(source, R.id.btn_calcel, "field 'btnCalcel'", Button.class);
    target.order_btn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'order_btn'", TextView.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.install_name = Utils.findRequiredViewAsType(source, R.id.install_name, "field 'install_name'", TextView.class);
    target.install = Utils.findRequiredViewAsType(source, R.id.install, "field 'install'", LinearLayout.class);
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    target.guide_name = Utils.findRequiredViewAsType(source, R.id.guide_name, "field 'guide_name'", TextView.class);
    target.type_product = Utils.findRequiredViewAsType(source, R.id.type_product, "field 'type_product'", TextView.class);
    target.type_product1 = Utils.findRequiredViewAsType(source, R.id.type_product1, "field 'type_product1'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideOrderNoInstallListAdapter.ViewHolder target = this.target;
    // A second unbind() throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references means the holder no longer keeps the row's views alive.
    target.btnCalcel = null;
    target.order_btn = null;
    target.order_name = null;
    target.order_num = null;
    target.order_time = null;
    target.install_name = null;
    target.install = null;
    target.order_img = null;
    target.guide_name = null;
    target.type_product = null;
    target.type_product1 = null;
  }
}
