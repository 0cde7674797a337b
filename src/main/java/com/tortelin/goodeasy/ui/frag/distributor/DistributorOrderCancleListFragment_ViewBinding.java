/*
 * Finds the order list by id in the inflated view, assigns it to the fragment's lvOrder, and
 * clears it on unbind.
 */
package com.tortelin.goodeasy.ui.frag.distributor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.XListView;

public class DistributorOrderCancleListFragment_ViewBinding implements Unbinder {
    private DistributorOrderCancleListFragment target;

    public DistributorOrderCancleListFragment_ViewBinding(DistributorOrderCancleListFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or its view is not an XListView.
        target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvOrder'", XListView.class);
    }

    @Override
    public void unbind() {
        DistributorOrderCancleListFragment target = this.target;
        // unbind works once; after that target is null and another call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvOrder = null;
    }
}
