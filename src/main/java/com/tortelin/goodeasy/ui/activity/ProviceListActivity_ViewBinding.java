/*
 * Binds and releases ProviceListActivity's single ListView, looked up in the window's decor view
 * unless another source is given. The lookup fails at once if the id is absent or is not a
 * ListView.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class ProviceListActivity_ViewBinding implements Unbinder {
  private ProviceListActivity target;

  public ProviceListActivity_ViewBinding(ProviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProviceListActivity_ViewBinding(ProviceListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ProviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
