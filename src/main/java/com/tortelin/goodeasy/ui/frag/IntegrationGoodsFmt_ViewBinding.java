package com.tortelin.goodeasy.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.XListView;

/**
 * Binds the goods list view of IntegrationGoodsFmt and clears it again on unbind.
 */
public class IntegrationGoodsFmt_ViewBinding implements Unbinder {
  private IntegrationGoodsFmt target;

  public IntegrationGoodsFmt_ViewBinding(IntegrationGoodsFmt target, View source) {
    this.target = target;

    target.xlvGoods = Utils.findRequiredViewAsType(source, R.id.xlv_goods, "field 'xlvGoods'", XListView.class);
  }

  @Override
  public void unbind() {
    IntegrationGoodsFmt target = this.target;
    // A second unbind always throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlvGoods = null;
  }
}
