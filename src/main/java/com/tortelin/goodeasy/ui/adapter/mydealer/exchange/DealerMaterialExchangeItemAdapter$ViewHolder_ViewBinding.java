/*
 * Copies the five text views of one exchange row into a
 * DealerMaterialExchangeItemAdapter.ViewHolder and clears them again. The holder's constructor
 * calls ButterKnife.bind, which runs this constructor against the row view. Each view is found by
 * its id as a TextView. unbind nulls them and the stored holder, so only its first call succeeds.
 */
package com.tortelin.goodeasy.ui.adapter.mydealer.exchange;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class DealerMaterialExchangeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DealerMaterialExchangeItemAdapter.ViewHolder target;

  public DealerMaterialExchangeItemAdapter$ViewHolder_ViewBinding(DealerMaterialExchangeItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a non-TextView fails here, naming the field in the error, rather than
    // surfacing as a null in setItem.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_Nos = Utils.findRequiredViewAsType(source, R.id.tv_Nos, "field 'tv_Nos'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  public void unbind() {
    DealerMaterialExchangeItemAdapter.ViewHolder target = this.target;
    // The target is nulled below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_Nos = null;
    target.tv_remark = null;
    target.tv_createTime = null;
    target.tv_state = null;
  }
}
