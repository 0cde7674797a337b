/*
 * Finds CourseListFragment's ViewPager and tab strip by id, casts each to its type and assigns it
 * to the fragment's fields; unbind sets those fields back to null.
 */
package com.tortelin.goodeasy.ui.frag;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.SlidingTabLayout;

public class CourseListFragment_ViewBinding implements Unbinder {
    private CourseListFragment target;

    public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
        this.target = target;

        target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
        target.ctabClass = Utils.findRequiredViewAsType(source, R.id.ctab_class, "field 'ctabClass'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        CourseListFragment target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderVp = null;
        target.ctabClass = null;
    }
}
