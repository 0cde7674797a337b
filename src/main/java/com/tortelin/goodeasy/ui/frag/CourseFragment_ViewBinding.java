/*
 * Finds CourseFragment's loading layout and list view by id, casts each to its type and assigns it
 * to the fragment's fields; unbind sets those fields back to null.
 */
package com.tortelin.goodeasy.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class CourseFragment_ViewBinding implements Unbinder {
    private CourseFragment target;

    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
        target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvRank'", XListView.class);
    }

    @Override
    public void unbind() {
        CourseFragment target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.lvRank = null;
    }
}
