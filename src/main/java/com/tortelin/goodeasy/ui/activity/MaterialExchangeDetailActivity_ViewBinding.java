/*
 * Connects each view field of MaterialExchangeDetailActivity to the view with the same resource
 * id, and clears those fields again on unbind. ButterKnife.bind(this) in the activity reaches this
 * class. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches any given root view. Each lookup fails at once if the id is absent or the view has
 * another type, and the quoted field name goes into that error. unbind drops the target first, so
 * a second call throws instead of clearing twice.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.MyGridView;
import com.tortelin.goodeasy.view.MyListView;

public class MaterialExchangeDetailActivity_ViewBinding implements Unbinder {
  private MaterialExchangeDetailActivity target;

  public MaterialExchangeDetailActivity_ViewBinding(MaterialExchangeDetailActivity target) {
    // The decor view is the window's top-level view, so every id in the content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialExchangeDetailActivity_ViewBinding(MaterialExchangeDetailActivity target,
      View source) {
    // Kept so unbind knows which activity to clear; it becomes null after unbind.
    this.target = target;

    // Every field is required. One missing id stops binding with an exception naming that field,
    // and the fields after it stay unassigned.
    target.tv_receive_person = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'tv_receive_person'", TextView.class);
    target.tv_receive_contact = Utils.findRequiredViewAsType(source, R.id.tv_receive_contact, "field 'tv_receive_contact'", TextView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_audit_time = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'tv_audit_time'", TextView.class);
    target.tv_audit_by = Utils.findRequiredViewAsType(source, R.id.tv_audit_by, "field 'tv_audit_by'", TextView.class);
    target.tv_audit_reject = Utils.findRequiredViewAsType(source, R.id.tv_audit_reject, "field 'tv_audit_reject'", TextView.class);
    target.tv_audit_result = Utils.findRequiredViewAsType(source, R.id.tv_audit_result, "field 'tv_audit_result'", TextView.class);
    target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", MyGridView.class);
    target.lv_material = Utils.findRequiredViewAsType(source, R.id.lv_material, "field 'lv_material'", MyListView.class);
    target.ll_audit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'll_audit'", LinearLayout.class);
    target.ll_material = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'll_material'", LinearLayout.class);
    target.tv_material_grouped = Utils.findRequiredViewAsType(source, R.id.tv_material_grouped, "field 'tv_material_grouped'", TextView.class);
    target.ll_express = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'll_express'", LinearLayout.class);
    target.tv_expressCompany = Utils.findRequiredViewAsType(source, R.id.tv_expressCompany, "field 'tv_expressCompany'", TextView.class);
    target.tv_expressNO = Utils.findRequiredViewAsType(source, R.id.tv_expressNO, "field 'tv_expressNO'", TextView.class);
    target.tv_expressState = Utils.findRequiredViewAsType(source, R.id.tv_expressState, "field 'tv_expressState'", TextView.class);
    target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", Button.class);
    target.btn_accept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btn_accept'", Button.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialExchangeDetailActivity target = this.target;
    // Rejects a second unbind once the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields in the activity sees null, so code that touches views
    // after unbinding fails on null.
    target.tv_receive_person = null;
    target.tv_receive_contact = null;
    target.tv_receive_address = null;
    target.tv_type = null;
    target.tv_createTime = null;
    target.tv_remark = null;
    target.tv_audit_time = null;
    target.tv_audit_by = null;
    target.tv_audit_reject = null;
    target.tv_audit_result = null;
    target.gv_photo = null;
    target.lv_material = null;
    target.ll_audit = null;
    target.ll_material = null;
    target.tv_material_grouped = null;
    target.ll_express = null;
    target.tv_expressCompany = null;
    target.tv_expressNO = null;
    target.tv_expressState = null;
    target.btn_return = null;
    target.btn_accept = null;
    target.tv_state = null;
  }
}
