/*
 * Fills the five text fields of AddressAdapter.ViewHolder from views in an address row, and can
 * clear them once. ButterKnife.bind finds this class by the holder's class name plus the
 * _ViewBinding suffix, and each lookup fails with an exception instead of leaving a field null.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, so a second unbind can be detected.
   */
  private AddressAdapter.ViewHolder target;

  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'address_phone'", TextView.class);
    target.address_address = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'address_address'", TextView.class);
    target.address_edit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'address_edit'", TextView.class);
    target.address_delete = Utils.findRequiredViewAsType(source, R.id.address_delete, "field 'address_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so any later call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_name = null;
    target.address_phone = null;
    target.address_address = null;
    target.address_edit = null;
    target.address_delete = null;
  }
}
