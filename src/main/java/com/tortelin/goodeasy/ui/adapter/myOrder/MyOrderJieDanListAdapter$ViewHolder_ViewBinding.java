/*
 * Fills the view fields of MyOrderJieDanListAdapter's row holder from an inflated row, and clears
 * them again. The constructor looks up each of the fourteen views by its id inside the source view
 * and casts it to the field's type. unbind drops the holder and nulls every field, so the holder
 * no longer references the row's views. ButterKnife.bind, called in the holder's constructor,
 * creates this object.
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

public class MyOrderJieDanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderJieDanListAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing from the row or its view has a different
   * type, and names the field in the message. A mismatched layout therefore fails when the row is
   * first bound, not later when a field is used.
   */
  public MyOrderJieDanListAdapter$ViewHolder_ViewBinding(MyOrderJieDanListAdapter.ViewHolder target,
      View source) {
    this.target = target;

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
    // The target is cleared before the fields are. A second call finds it null and throws, so
    // unbind works only once per binding.
    MyOrderJieDanListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
