/*
 * Binds the four views of one points-goods row into an IntegreationGoodsAdpater.ViewHolder and
 * later clears them. The constructor fills the holder's fields and unbind() empties them, so each
 * instance can be unbound only once.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class IntegreationGoodsAdpater$ViewHolder_ViewBinding implements Unbinder {
    private IntegreationGoodsAdpater.ViewHolder target;

    /**
     * Each lookup throws at once if the row view lacks the id or holds a view of another type, and
     * the message quotes the field name.
     */
    public IntegreationGoodsAdpater$ViewHolder_ViewBinding(IntegreationGoodsAdpater.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imgGoods = Utils.findRequiredViewAsType(view, R.id.img_goods, "field 'imgGoods'", ImageView.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewHolder.tvJfNumber = Utils.findRequiredViewAsType(view, R.id.tv_jf_number, "field 'tvJfNumber'", TextView.class);
        viewHolder.tvDh = Utils.findRequiredViewAsType(view, R.id.tv_dh, "field 'tvDh'", TextView.class);
    }

    /**
     * Nulls target before clearing the fields, so a second call hits the guard and throws instead
     * of silently clearing again.
     */
    @Override
    public void unbind() {
        IntegreationGoodsAdpater.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.imgGoods = null;
        viewHolder.tvTitle = null;
        viewHolder.tvJfNumber = null;
        viewHolder.tvDh = null;
    }
}
