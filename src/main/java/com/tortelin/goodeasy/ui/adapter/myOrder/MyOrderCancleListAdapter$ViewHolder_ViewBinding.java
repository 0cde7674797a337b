/*
 * Links each view field of the order row's ViewHolder to the matching view inside a row layout,
 * and later releases those links. The constructor looks up every view by its resource id in the
 * given source view and stores it on the target holder. unbind() clears the same fields and marks
 * the binding as finished. The pairing is one way: the holder reads the fields, and this class
 * only writes them.
 */
package com.tortelin.goodeasy.ui.adapter.myOrder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.MyGridView;

public class MyOrderCancleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It is set to null in unbind(), which then serves as the
   * marker that the bindings were already cleared.
   */
  private MyOrderCancleListAdapter.ViewHolder target;

  public MyOrderCancleListAdapter$ViewHolder_ViewBinding(MyOrderCancleListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the source layout or the view
    // is not of the requested class. The quoted field name appears in that error message.
    target.order_cancle = Utils.findRequiredViewAsType(source, R.id.order_cancle, "field 'order_cancle'", Button.class);
    target.order_btn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'order_btn'", TextView.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.install_name = Utils.findRequiredViewAsType(source, R.id.install_name, "field 'install_name'", TextView.class);
    target.install = Utils.findRequiredViewAsType(source, R.id.install, "field 'install'", LinearLayout.class);
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    target.type_product = Utils.findRequiredViewAsType(source, R.id.type_product, "field 'type_product'", TextView.class);
    target.type_product1 = Utils.findRequiredViewAsType(source, R.id.type_product1, "field 'type_product1'", TextView.class);
    target.tvTotalPic = Utils.findRequiredViewAsType(source, R.id.tv_total_pic, "field 'tvTotalPic'", TextView.class);
    target.lineaGood = Utils.findRequiredViewAsType(source, R.id.linea_good, "field 'lineaGood'", LinearLayout.class);
    target.recyGoods = Utils.findRequiredViewAsType(source, R.id.recy_goods, "field 'recyGoods'", MyGridView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderCancleListAdapter.ViewHolder target = this.target;
    // A second call to unbind() reaches this line with a null target and throws, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.order_cancle = null;
    target.order_btn = null;
    target.order_name = null;
    target.order_num = null;
    target.order_time = null;
    target.install_name = null;
    target.install = null;
    target.order_img = null;
    target.type_product = null;
    target.type_product1 = null;
    target.tvTotalPic = null;
    target.lineaGood = null;
    target.recyGoods = null;
    target.tvPic = null;
  }
}
