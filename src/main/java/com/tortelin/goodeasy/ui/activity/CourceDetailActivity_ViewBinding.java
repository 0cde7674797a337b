/*
 * Finds the TestWebView by id in a view tree and stores it in a CourceDetailActivity's webview
 * field; unbind clears that field and throws IllegalStateException if called twice.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.TestWebView;

public class CourceDetailActivity_ViewBinding implements Unbinder {
    private CourceDetailActivity target;

    public CourceDetailActivity_ViewBinding(CourceDetailActivity target) {
        // Uses the window's decor view as the search root, so it must run after the content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    public CourceDetailActivity_ViewBinding(CourceDetailActivity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", TestWebView.class);
    }

    @Override
    public void unbind() {
        CourceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail fast.
        this.target = null;

        target.webview = null;
    }
}
