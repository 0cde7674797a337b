/*
 * Finds the address text, the phone text and the list view by id in a view tree and stores them in
 * a CommunicationsActivity's fields. unbind clears those fields, and a second call throws
 * IllegalStateException.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class CommunicationsActivity_ViewBinding implements Unbinder {
    private CommunicationsActivity target;

    public CommunicationsActivity_ViewBinding(CommunicationsActivity target) {
        // Searches the activity's whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CommunicationsActivity_ViewBinding(CommunicationsActivity target, View source) {
        this.target = target;

        target.lvCommunication = Utils.findRequiredViewAsType(source, R.id.lv_communication, "field 'lvCommunication'", ListView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        CommunicationsActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvCommunication = null;
        target.tvAddress = null;
        target.tvPhone = null;
    }
}
