/*
 * Fills the three TextViews of an integral record row into IntegralQuerAdapter.ViewHolder by id
 * and type; unbind releases the holder and sets all three fields to null.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class IntegralQuerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegralQuerAdapter.ViewHolder target;

  public IntegralQuerAdapter$ViewHolder_ViewBinding(IntegralQuerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted names label the error raised when a view is missing or mistyped.
    target.tvBTitle = Utils.findRequiredViewAsType(source, R.id.tv_b_title, "field 'tvBTitle'", TextView.class);
    target.tvBTime = Utils.findRequiredViewAsType(source, R.id.tv_b_time, "field 'tvBTime'", TextView.class);
    target.tvBNumber = Utils.findRequiredViewAsType(source, R.id.tv_b_number, "field 'tvBNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralQuerAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBTitle = null;
    target.tvBTime = null;
    target.tvBNumber = null;
  }
}
