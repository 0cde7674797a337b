/*
 * Connects each view field of OrderDetailActivity to its layout view by id and clears those fields
 * again on unbind. ButterKnife.bind(this) in the activity's initView reaches this class. The
 * two-argument constructor looks up every id under the given root and throws if a view is missing
 * or has the wrong type, naming the field in the message. unbind nulls each field once; a second
 * call fails.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Using the window's decor view as root covers the whole window, so the layout must already be
    // set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.order_photo = Utils.findRequiredViewAsType(source, R.id.order_photo, "field 'order_photo'", MyGridView.class);
    target.order_submit1 = Utils.findRequiredViewAsType(source, R.id.order_submit1, "field 'order_submit1'", Button.class);
    // detail_view and line_view are plain View fields, so they are looked up without a type check.
    target.detail_view = Utils.findRequiredView(source, R.id.detail_view, "field 'detail_view'");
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
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.order_image = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'order_image'", ImageView.class);
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.order_photo = null;
    target.order_submit1 = null;
    target.detail_view = null;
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
    target.remark = null;
    target.order_image = null;
    target.order_img = null;
    target.line_view = null;
  }
}
