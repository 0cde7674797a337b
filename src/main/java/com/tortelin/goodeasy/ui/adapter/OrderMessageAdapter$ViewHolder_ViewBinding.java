/*
 * Attaches the four views of an order-message row to its holder by resource id and type on
 * construction, and nulls them again on unbind. After unbind the binding holds no target, so any
 * further unbind throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class OrderMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderMessageAdapter.ViewHolder target;

  public OrderMessageAdapter$ViewHolder_ViewBinding(OrderMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so the row layout must
    // contain all four ids.
    target.message_name = Utils.findRequiredViewAsType(source, R.id.message_name, "field 'message_name'", TextView.class);
    target.message_address = Utils.findRequiredViewAsType(source, R.id.message_address, "field 'message_address'", TextView.class);
    target.message_time = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'message_time'", TextView.class);
    target.message_btn = Utils.findRequiredViewAsType(source, R.id.message_btn, "field 'message_btn'", Button.class);
  }

  @Override
  public void unbind() {
    OrderMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_name = null;
    target.message_address = null;
    target.message_time = null;
    target.message_btn = null;
  }
}
