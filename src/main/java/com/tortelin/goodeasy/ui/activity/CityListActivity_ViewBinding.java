/*
 * Binds CityListActivity's listView to the ListView with id lv_city, looked up under the window's
 * decor view or under a given root, and sets it back to null on unbind. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    this.target = target;

    // Throws if lv_city is missing or is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
