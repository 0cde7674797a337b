/*
 * Connects each @BindView field of MaterialExchangeEditActivity to its view by id, and detaches
 * them again. The one-argument constructor looks views up under the window's decor view, so it
 * needs the content view already set; the two-argument form accepts any root view. Every lookup is
 * required: a missing id, or a view of the wrong type, stops binding with an exception that names
 * the field.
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

public class MaterialExchangeEditActivity_ViewBinding implements Unbinder {
  private MaterialExchangeEditActivity target;

  public MaterialExchangeEditActivity_ViewBinding(MaterialExchangeEditActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialExchangeEditActivity_ViewBinding(MaterialExchangeEditActivity target,
      View source) {
    this.target = target;

    target.sp_type = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'sp_type'", Spinner.class);
    target.et_receive_person = Utils.findRequiredViewAsType(source, R.id.et_receive_person, "field 'et_receive_person'", EditText.class);
    target.et_receive_phone = Utils.findRequiredViewAsType(source, R.id.et_receive_phone, "field 'et_receive_phone'", EditText.class);
    target.et_receive_address = Utils.findRequiredViewAsType(source, R.id.et_receive_address, "field 'et_receive_address'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", MyGridView.class);
    target.lv_material = Utils.findRequiredViewAsType(source, R.id.lv_material, "field 'lv_material'", MyListView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.btn_take_photo = Utils.findRequiredViewAsType(source, R.id.btn_take_photo, "field 'btn_take_photo'", Button.class);
    // v_split_line is looked up without a type check because the field is a plain View.
    target.v_split_line = Utils.findRequiredView(source, R.id.v_split_line, "field 'v_split_line'");
  }

  @Override
  public void unbind() {
    MaterialExchangeEditActivity target = this.target;
    // unbind works only once. It clears the target reference first, so a second call throws
    // instead of silently doing nothing.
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
    // After unbind, every bound field is null, and the activity must not reach its views through
    // these fields.
    target.v_split_line = null;
  }
}
