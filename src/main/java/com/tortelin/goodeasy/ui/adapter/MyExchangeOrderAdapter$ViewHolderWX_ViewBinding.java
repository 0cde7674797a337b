/*
 * Connects the non-goods row holder of the exchange order adapter to its seven child views, six
 * text views and one linear layout, and nulls them all on unbind.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class MyExchangeOrderAdapter$ViewHolderWX_ViewBinding implements Unbinder {
  private MyExchangeOrderAdapter.ViewHolderWX target;

  public MyExchangeOrderAdapter$ViewHolderWX_ViewBinding(MyExchangeOrderAdapter.ViewHolderWX target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail with an error naming the field;
    // the ids tv_jf_number, tv_dh and tv_time are shared with the goods row layout.
    target.tvW = Utils.findRequiredViewAsType(source, R.id.tv_w, "field 'tvW'", TextView.class);
    target.tvRNumber = Utils.findRequiredViewAsType(source, R.id.tv_r_number, "field 'tvRNumber'", TextView.class);
    target.tvRedName = Utils.findRequiredViewAsType(source, R.id.tv_red_name, "field 'tvRedName'", TextView.class);
    target.tvJfNumber = Utils.findRequiredViewAsType(source, R.id.tv_jf_number, "field 'tvJfNumber'", TextView.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", TextView.class);
    target.lineRedBg = Utils.findRequiredViewAsType(source, R.id.line_red_bg, "field 'lineRedBg'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyExchangeOrderAdapter.ViewHolderWX target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields means a second unbind throws instead of
    // clearing again.
    this.target = null;

    target.tvW = null;
    target.tvRNumber = null;
    target.tvRedName = null;
    target.tvJfNumber = null;
    target.tvDh = null;
    target.lineRedBg = null;
    target.tvTime = null;
  }
}
