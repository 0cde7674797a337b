/*
 * Connects DealerOrderInstallListFragments to its layout: the constructor looks up the loading and
 * list views by id in source and writes them into the fragment's fields, failing with the field
 * name if a view is absent or of another type. unbind may run once; it clears the fragment
 * reference and both fields, and a second call throws IllegalStateException.
 */
package com.tortelin.goodeasy.ui.frag.dealorder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class DealerOrderInstallListFragments_ViewBinding implements Unbinder {
  private DealerOrderInstallListFragments target;

  public DealerOrderInstallListFragments_ViewBinding(DealerOrderInstallListFragments target,
      View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    DealerOrderInstallListFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.lvOrder = null;
  }
}
