/*
 * Binds the photo-upload layout of a DGYRegistActivity and routes its clicks to the activity's
 * onClick method. The found view is kept in a separate field so unbind can detach the click
 * listener as well as clear the activity's field. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class DGYRegistActivity_ViewBinding implements Unbinder {
    private DGYRegistActivity target;

    /**
     * Kept so unbind can remove the listener, which holds a reference to the activity.
     */
    private View llUploadphotoView;

    public DGYRegistActivity_ViewBinding(DGYRegistActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DGYRegistActivity_ViewBinding(final DGYRegistActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View, then cast, so the same instance serves both the field
        // and the listener.
        view = Utils.findRequiredView(source, R.id.ll_uploadphoto, "field 'llUploadphoto' and method 'onClick'");
        target.llUploadphoto = Utils.castView(view, R.id.ll_uploadphoto, "field 'llUploadphoto'", LinearLayout.class);
        llUploadphotoView = view;
        // The debouncing listener drops further clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        DGYRegistActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llUploadphoto = null;

        // Removing the listener first drops the view's reference to the activity before the stored
        // view is released.
        llUploadphotoView.setOnClickListener(null);
        llUploadphotoView = null;
    }
}
