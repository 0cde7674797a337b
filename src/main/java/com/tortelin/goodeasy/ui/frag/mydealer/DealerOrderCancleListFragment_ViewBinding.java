package com.tortelin.goodeasy.ui.frag.mydealer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.XListView;

public class DealerOrderCancleListFragment_ViewBinding implements Unbinder {
  private DealerOrderCancleListFragment target;

  public DealerOrderCancleListFragment_ViewBinding(DealerOrderCancleListFragment target,
      View source) {
    this.target = target;

    // This throws if the layout lacks lv_vedio or it is not an XListView.
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
  }

  @Override
  public void unbind() {
    DealerOrderCancleListFragment target = this.target;
    // A second unbind throws. The field is nulled so the fragment keeps no view afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrder = null;
  }
}
