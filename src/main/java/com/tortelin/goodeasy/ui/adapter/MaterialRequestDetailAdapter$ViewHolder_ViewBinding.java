/*
 * Connects each view field of the detail adapter's row holder to its child view in an inflated
 * row, and clears those fields again on request. The constructor must run before any field is
 * read, and unbind may run only once.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class MaterialRequestDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialRequestDetailAdapter.ViewHolder target;

  public MaterialRequestDetailAdapter$ViewHolder_ViewBinding(
      MaterialRequestDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row layout lacks the id or holds a
    // view of another type there, so a layout change must keep all six ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_qty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tv_qty'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.btn_express = Utils.findRequiredViewAsType(source, R.id.btn_express, "field 'btn_express'", Button.class);
    target.btn_accept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btn_accept'", Button.class);
  }

  @Override
  public void unbind() {
    MaterialRequestDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_no = null;
    target.tv_qty = null;
    target.tv_model = null;
    target.btn_express = null;
    target.btn_accept = null;
  }
}
