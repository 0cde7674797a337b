/*
 * Connects AddAddressActivity's five view fields to the views found by id under a root view, and
 * clears them again on unbind.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // names the field in its message.
    target.add_address_name = Utils.findRequiredViewAsType(source, R.id.add_address_name, "field 'add_address_name'", EditText.class);
    target.add_address_phone = Utils.findRequiredViewAsType(source, R.id.add_address_phone, "field 'add_address_phone'", EditText.class);
    target.add_address_detail = Utils.findRequiredViewAsType(source, R.id.add_address_detail, "field 'add_address_detail'", EditText.class);
    target.add_address_address = Utils.findRequiredViewAsType(source, R.id.add_address_address, "field 'add_address_address'", TextView.class);
    target.add_address_btn = Utils.findRequiredViewAsType(source, R.id.add_address_btn, "field 'add_address_btn'", Button.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_address_name = null;
    target.add_address_phone = null;
    target.add_address_detail = null;
    target.add_address_address = null;
    target.add_address_btn = null;
  }
}
