/*
 * Finds each @BindView view of MaterialRequestEditActivity in a view tree, assigns it to the
 * matching field, and clears all those fields again on unbind.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.MyGridView;
import com.tortelin.goodeasy.view.MyListView;

public class MaterialRequestEditActivity_ViewBinding implements Unbinder {
  private MaterialRequestEditActivity target;

  public MaterialRequestEditActivity_ViewBinding(MaterialRequestEditActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole layout
    // set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialRequestEditActivity_ViewBinding(MaterialRequestEditActivity target, View source) {
    this.target = target;

    // The required lookups throw if an id is absent or the view has the wrong type, so a layout
    // mismatch fails at bind time rather than later.
    target.sp_type = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'sp_type'", Spinner.class);
    target.et_receive_person = Utils.findRequiredViewAsType(source, R.id.et_receive_person, "field 'et_receive_person'", EditText.class);
    target.et_receive_phone = Utils.findRequiredViewAsType(source, R.id.et_receive_phone, "field 'et_receive_phone'", EditText.class);
    target.et_receive_address = Utils.findRequiredViewAsType(source, R.id.et_receive_address, "field 'et_receive_address'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", MyGridView.class);
    target.lv_material = Utils.findRequiredViewAsType(source, R.id.lv_material, "field 'lv_material'", MyListView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.btn_take_photo = Utils.findRequiredViewAsType(source, R.id.btn_take_photo, "field 'btn_take_photo'", Button.class);
    // The split line is a plain View, so it is looked up without a type check.
    target.v_split_line = Utils.findRequiredView(source, R.id.v_split_line, "field 'v_split_line'");
  }

  @Override
  public void unbind() {
    MaterialRequestEditActivity target = this.target;
    // Clearing target means unbind may succeed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_type = null;
    target.et_receive_person = null;
    target.et_receive_phone = null;
    target.et_receive_address = null;
    target.et_remark = null;
    target.gv_photo = null;
    target.lv_material = null;
    target.btn_add = null;
    target.btn_take_photo = null;
    target.v_split_line = null;
  }
}
