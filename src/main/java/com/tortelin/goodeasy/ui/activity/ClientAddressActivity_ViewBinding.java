/*
 * Binds ClientAddressActivity's list and left_text fields to the views with ids list and
 * left_text, and sets both back to null on unbind. The one-argument constructor looks them up
 * under the window's decor view.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class ClientAddressActivity_ViewBinding implements Unbinder {
  private ClientAddressActivity target;

  @UiThread
  public ClientAddressActivity_ViewBinding(ClientAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientAddressActivity_ViewBinding(ClientAddressActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing under source or the view has the wrong
    // type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.left_text = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'left_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw IllegalStateException.
    this.target = null;

    target.list = null;
    target.left_text = null;
  }
}
