/*
 * Connects the address row holder to its seven child views, including a relative layout and one
 * untyped View, and clears them on unbind.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class NewAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewAddressAdapter.ViewHolder target;

  public NewAddressAdapter$ViewHolder_ViewBinding(NewAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'address_phone'", TextView.class);
    target.address_address = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'address_address'", TextView.class);
    target.address_edit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'address_edit'", TextView.class);
    target.address_delete = Utils.findRequiredViewAsType(source, R.id.address_delete, "field 'address_delete'", TextView.class);
    // Each typed lookup fails with an error naming the field if the id is missing or the type
    // differs; view_linear is fetched without a type check, so any view kind works there.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", RelativeLayout.class);
    target.view_linear = Utils.findRequiredView(source, R.id.view_linear, "field 'view_linear'");
  }

  @Override
  public void unbind() {
    NewAddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a second unbind throws rather than clearing twice.
    this.target = null;

    target.address_name = null;
    target.address_phone = null;
    target.address_address = null;
    target.address_edit = null;
    target.address_delete = null;
    target.edit = null;
    target.view_linear = null;
  }
}
