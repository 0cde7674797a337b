/*
 * Finds the title, serial, quantity and model texts and the two action buttons of a material
 * exchange row, and stores them in a MaterialExchangeDetailAdapter.ViewHolder. unbind() later sets
 * all six fields back to null.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class MaterialExchangeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MaterialExchangeDetailAdapter.ViewHolder target;

    /**
     * Each lookup throws at once if the row layout lacks the id or the view found is not of the
     * requested class. The exception message names the field.
     */
    public MaterialExchangeDetailAdapter$ViewHolder_ViewBinding(MaterialExchangeDetailAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        viewHolder.tv_sn = Utils.findRequiredViewAsType(view, R.id.tv_sn, "field 'tv_sn'", TextView.class);
        viewHolder.tv_qty = Utils.findRequiredViewAsType(view, R.id.tv_qty, "field 'tv_qty'", TextView.class);
        viewHolder.tv_model = Utils.findRequiredViewAsType(view, R.id.tv_model, "field 'tv_model'", TextView.class);
        viewHolder.btn_express = Utils.findRequiredViewAsType(view, R.id.btn_express, "field 'btn_express'", Button.class);
        viewHolder.btn_accept = Utils.findRequiredViewAsType(view, R.id.btn_accept, "field 'btn_accept'", Button.class);
    }

    /**
     * A second call throws, because target is nulled before the fields are cleared and the guard
     * then finds null.
     */
    @Override
    public void unbind() {
        MaterialExchangeDetailAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.tv_title = null;
        viewHolder.tv_sn = null;
        viewHolder.tv_qty = null;
        viewHolder.tv_model = null;
        viewHolder.btn_express = null;
        viewHolder.btn_accept = null;
    }
}
