/*
 * Connects DealerDGOrderAllListFragment to its layout. The constructor looks up loading_view and
 * lv_vedio in source and stores them in the fragment's fields, and unbind sets those fields back
 * to null.
 */
package com.tortelin.goodeasy.ui.frag.mydealer.dg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class DealerDGOrderAllListFragment_ViewBinding implements Unbinder {
  private DealerDGOrderAllListFragment target;

  public DealerDGOrderAllListFragment_ViewBinding(DealerDGOrderAllListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the view is absent or of
    // another type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    DealerDGOrderAllListFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
