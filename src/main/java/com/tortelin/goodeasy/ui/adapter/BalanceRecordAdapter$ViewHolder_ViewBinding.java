/*
 * Fills the three text fields of BalanceRecordAdapter.ViewHolder from views in a record row, and
 * clears them again on unbind. A missing id or a view that is not a TextView fails with an
 * exception.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class BalanceRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BalanceRecordAdapter.ViewHolder target;

  public BalanceRecordAdapter$ViewHolder_ViewBinding(BalanceRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBTitle = Utils.findRequiredViewAsType(source, R.id.tv_b_title, "field 'tvBTitle'", TextView.class);
    target.tvBTime = Utils.findRequiredViewAsType(source, R.id.tv_b_time, "field 'tvBTime'", TextView.class);
    target.tvBNumber = Utils.findRequiredViewAsType(source, R.id.tv_b_number, "field 'tvBNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceRecordAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBTitle = null;
    target.tvBTime = null;
    target.tvBNumber = null;
  }
}
