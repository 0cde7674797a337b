/*
 * Connects seventeen views in the order detail layout to InstallerOrderDetail's fields and
 * releases them again. The constructor looks up each id in the source tree and casts the view to
 * its field's type; a missing id or a view of another type raises an exception whose message names
 * the field. unbind clears the stored target first and then nulls every field, so a second call
 * throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.MyGridView;

public class InstallerOrderDetail_ViewBinding implements Unbinder {
  private InstallerOrderDetail target;

  public InstallerOrderDetail_ViewBinding(InstallerOrderDetail target) {
    // Uses the window's decor view as the tree to search, so the activity's layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InstallerOrderDetail_ViewBinding(InstallerOrderDetail target, View source) {
    this.target = target;

    // The photo grid is only bound here. The activity sets its adapter afterwards, which works
    // only because binding comes first in initView.
    target.order_photo = Utils.findRequiredViewAsType(source, R.id.order_photo, "field 'order_photo'", MyGridView.class);
    target.order_submit1 = Utils.findRequiredViewAsType(source, R.id.order_submit1, "field 'order_submit1'", Button.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_name1 = Utils.findRequiredViewAsType(source, R.id.order_name1, "field 'order_name1'", TextView.class);
    target.guide_name = Utils.findRequiredViewAsType(source, R.id.guide_name, "field 'guide_name'", TextView.class);
    target.install_name = Utils.findRequiredViewAsType(source, R.id.install_name, "field 'install_name'", TextView.class);
    target.order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'order_type'", TextView.class);
    target.order_type1 = Utils.findRequiredViewAsType(source, R.id.order_type1, "field 'order_type1'", TextView.class);
    target.consignee_name = Utils.findRequiredViewAsType(source, R.id.consignee_name, "field 'consignee_name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.order_integral = Utils.findRequiredViewAsType(source, R.id.order_integral, "field 'order_integral'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.order_image = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'order_image'", ImageView.class);
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  public void unbind() {
    InstallerOrderDetail target = this.target;
    // A null target shows that unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any use of these fields in the activity throws NullPointerException.
    target.order_photo = null;
    target.order_submit1 = null;
    target.order_name = null;
    target.order_name1 = null;
    target.guide_name = null;
    target.install_name = null;
    target.order_type = null;
    target.order_type1 = null;
    target.consignee_name = null;
    target.phone = null;
    target.address = null;
    target.order_integral = null;
    target.order_num = null;
    target.order_time = null;
    target.order_image = null;
    target.order_img = null;
    target.remark = null;
  }
}
