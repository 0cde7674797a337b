/*
 * Looks up each order-screen widget by id in a view tree, stores it in the matching field of a
 * CommitOrderActivity, and clears those fields again on unbind. The one-argument constructor
 * searches the activity's window decor view, so it only finds widgets once the activity's content
 * view is in place. Every lookup is required: a missing id or a widget of another class stops
 * construction with an exception naming the field. unbind may run once; a second call throws
 * IllegalStateException because the stored target is already null.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.ListViewForScrollView;

public class CommitOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private CommitOrderActivity target;

    public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
        // Delegates with the decor view as the search root, so ids anywhere in the window, the
        // toolbar included, can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CommitOrderActivity_ViewBinding(CommitOrderActivity target, View source) {
        this.target = target;

        // Each call throws if the id is absent or the view cannot be cast to the given class; the
        // quoted text only names the field in that error message.
        target.xlvGoods = Utils.findRequiredViewAsType(source, R.id.xlv_goods, "field 'xlvGoods'", ListViewForScrollView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
        target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
        target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTotalPic = Utils.findRequiredViewAsType(source, R.id.tv_total_pic, "field 'tvTotalPic'", TextView.class);
        target.tvFlPay = Utils.findRequiredViewAsType(source, R.id.tv_fl_pay, "field 'tvFlPay'", TextView.class);
        target.tvSPay = Utils.findRequiredViewAsType(source, R.id.tv_s_pay, "field 'tvSPay'", TextView.class);
        target.tvKPay = Utils.findRequiredViewAsType(source, R.id.tv_k_pay, "field 'tvKPay'", TextView.class);
        target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", EditText.class);
        target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", EditText.class);
        target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", EditText.class);
        target.orderSubmit = Utils.findRequiredViewAsType(source, R.id.order_submit, "field 'orderSubmit'", Button.class);
        target.cswOpen = Utils.findRequiredViewAsType(source, R.id.csw_open, "field 'cswOpen'", SwitchCompat.class);
        target.orderAddressMome = Utils.findRequiredViewAsType(source, R.id.order_address_mome, "field 'orderAddressMome'", EditText.class);
        target.lineJxs = Utils.findRequiredViewAsType(source, R.id.line_jxs, "field 'lineJxs'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first, so the activity is released
        // even though the field resets below still need it.
        CommitOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every widget reference lets the views be collected after the activity ends, even
        // if this binding object is still reachable.
        target.xlvGoods = null;
        target.titleTv = null;
        target.leftText = null;
        target.actionAddtalk = null;
        target.messageNum = null;
        target.homeMessage = null;
        target.toolbar = null;
        target.tvTotalPic = null;
        target.tvFlPay = null;
        target.tvSPay = null;
        target.tvKPay = null;
        target.orderName = null;
        target.orderPhone = null;
        target.orderAddress = null;
        target.orderSubmit = null;
        target.cswOpen = null;
        target.orderAddressMome = null;
        target.lineJxs = null;
    }
}
