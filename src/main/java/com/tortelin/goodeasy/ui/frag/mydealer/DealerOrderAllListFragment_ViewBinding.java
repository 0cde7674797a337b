/*
 * Connects DealerOrderAllListFragment's two views for ButterKnife: the constructor finds the
 * loading layout and list by id under the given root view and stores them in the fragment's
 * fields. unbind hands them back by nulling those fields.
 */
package com.tortelin.goodeasy.ui.frag.mydealer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class DealerOrderAllListFragment_ViewBinding implements Unbinder {
  private DealerOrderAllListFragment target;

  public DealerOrderAllListFragment_ViewBinding(DealerOrderAllListFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    DealerOrderAllListFragment target = this.target;
    // Unbinding twice fails, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
