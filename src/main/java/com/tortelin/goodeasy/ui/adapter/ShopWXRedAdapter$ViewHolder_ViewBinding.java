/*
 * Fills a ShopWXRedAdapter.ViewHolder's view fields from one inflated row and clears them again.
 * The constructor runs when ButterKnife.bind is called on the holder. It looks up each field by
 * its id under source and casts it to its declared type. unbind drops the holder reference before
 * nulling the fields, so a binding can be released only once.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class ShopWXRedAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShopWXRedAdapter.ViewHolder target;

    public ShopWXRedAdapter$ViewHolder_ViewBinding(ShopWXRedAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class, and the
        // quoted text names the field in that error.
        target.tvW = Utils.findRequiredViewAsType(source, R.id.tv_w, "field 'tvW'", TextView.class);
        target.tvRNumber = Utils.findRequiredViewAsType(source, R.id.tv_r_number, "field 'tvRNumber'", TextView.class);
        target.tvRedName = Utils.findRequiredViewAsType(source, R.id.tv_red_name, "field 'tvRedName'", TextView.class);
        target.tvJfNumber = Utils.findRequiredViewAsType(source, R.id.tv_jf_number, "field 'tvJfNumber'", TextView.class);
        target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", TextView.class);
        target.lineRedBg = Utils.findRequiredViewAsType(source, R.id.line_red_bg, "field 'lineRedBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShopWXRedAdapter.ViewHolder target = this.target;
        // A second unbind lands here, because the target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvW = null;
        target.tvRNumber = null;
        target.tvRedName = null;
        target.tvJfNumber = null;
        target.tvDh = null;
        target.lineRedBg = null;
    }
}
