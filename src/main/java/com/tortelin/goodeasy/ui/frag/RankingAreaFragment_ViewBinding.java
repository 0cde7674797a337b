/*
 * Looks up the ranking list view by id in the inflated layout, stores it in the fragment's lvRank
 * field, and nulls that field on unbind.
 */
package com.tortelin.goodeasy.ui.frag;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class RankingAreaFragment_ViewBinding implements Unbinder {
  private RankingAreaFragment target;

  public RankingAreaFragment_ViewBinding(RankingAreaFragment target, View source) {
    this.target = target;

    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_rank, "field 'lvRank'", ListView.class);
  }

  @Override
  public void unbind() {
    RankingAreaFragment target = this.target;
    // Unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRank = null;
  }
}
