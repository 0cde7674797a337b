/*
 * Looks up the seven views of a dealer order message row and stores them in a
 * JXSOrderMessageAdapter.ViewHolder, then clears them again in unbind(). The holder's view fields
 * are null after unbinding, so the holder must not be used again.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class JXSOrderMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private JXSOrderMessageAdapter.ViewHolder target;

    /**
     * Every lookup is required, so a missing id or a view of a different type throws when the
     * binding is built, not later when a row is filled. The exception message quotes the field
     * name.
     */
    public JXSOrderMessageAdapter$ViewHolder_ViewBinding(JXSOrderMessageAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.message_name = Utils.findRequiredViewAsType(view, R.id.message_name, "field 'message_name'", TextView.class);
        viewHolder.message_value = Utils.findRequiredViewAsType(view, R.id.message_value, "field 'message_value'", TextView.class);
        viewHolder.message_num = Utils.findRequiredViewAsType(view, R.id.message_num, "field 'message_num'", TextView.class);
        viewHolder.message_time = Utils.findRequiredViewAsType(view, R.id.message_time, "field 'message_time'", TextView.class);
        viewHolder.message_type = Utils.findRequiredViewAsType(view, R.id.message_type, "field 'message_type'", TextView.class);
        viewHolder.product_image = Utils.findRequiredViewAsType(view, R.id.product_image, "field 'product_image'", ImageView.class);
        viewHolder.sys_has_read = Utils.findRequiredViewAsType(view, R.id.sys_has_read, "field 'sys_has_read'", ImageView.class);
    }

    /**
     * Throws if called twice. Clearing target first makes that check work and drops the holder's
     * hold on the row's views.
     */
    @Override
    public void unbind() {
        JXSOrderMessageAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.message_name = null;
        viewHolder.message_value = null;
        viewHolder.message_num = null;
        viewHolder.message_time = null;
        viewHolder.message_type = null;
        viewHolder.product_image = null;
        viewHolder.sys_has_read = null;
    }
}
