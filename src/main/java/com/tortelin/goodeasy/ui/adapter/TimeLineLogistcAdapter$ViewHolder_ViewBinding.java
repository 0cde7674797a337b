/*
 * Wires a TimeLineLogistcAdapter row holder to its one text view and clears that reference again.
 * A ViewHolder's ButterKnife.bind call uses it to bind the view, and unbind later releases it.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class TimeLineLogistcAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeLineLogistcAdapter.ViewHolder target;

  public TimeLineLogistcAdapter$ViewHolder_ViewBinding(TimeLineLogistcAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup of tv_logistc_info throws if the row lacks that id or it is not a TextView, with
    // the error naming the field tvLogistcInfo.
    target.tvLogistcInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistc_info, "field 'tvLogistcInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeLineLogistcAdapter.ViewHolder target = this.target;
    // unbind works only once: the first call nulls target, so a second call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogistcInfo = null;
  }
}
