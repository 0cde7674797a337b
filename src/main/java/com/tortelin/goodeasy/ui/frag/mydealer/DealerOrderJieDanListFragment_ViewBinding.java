/*
 * Connects DealerOrderJieDanListFragment's lvOrder field to the XListView with id lv_vedio inside
 * the given root view, and clears that field again on unbind.
 */
package com.tortelin.goodeasy.ui.frag.mydealer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.XListView;

public class DealerOrderJieDanListFragment_ViewBinding implements Unbinder {
  private DealerOrderJieDanListFragment target;

  public DealerOrderJieDanListFragment_ViewBinding(DealerOrderJieDanListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or if the view is not an
    // XListView.
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    DealerOrderJieDanListFragment target = this.target;
    // unbind works only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrder = null;
  }
}
