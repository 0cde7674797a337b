/*
 * Binds the views of one list row to the fields of MyFxsOrderInstallListAdapter.ViewHolder, and
 * later clears those fields again. The constructor looks up each view by id in the given row view
 * and stores it in the matching holder field. unbind reverses this once, setting every field it
 * filled back to null.
 */
package com.tortelin.goodeasy.ui.adapter.myOrder.fxs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class MyFxsOrderInstallListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private MyFxsOrderInstallListAdapter.ViewHolder target;

	/**
	 * Each lookup throws if the row layout has no view with that id or the view is a different
	 * type; the quoted text names the field in that error message. ButterKnife.bind in the
	 * holder's constructor reaches this class.
	 */
	public MyFxsOrderInstallListAdapter$ViewHolder_ViewBinding(MyFxsOrderInstallListAdapter.ViewHolder target, View source) {
		this.target = target;

		target.btnCalcel = Utils.findRequiredViewAsType(source, R.id.btn_calcel, "field 'btnCalcel'", Button.class);
		target.order_btn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'order_btn'", TextView.class);
		target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
		target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
		target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
		target.install_name = Utils.findRequiredViewAsType(source, R.id.install_name, "field 'install_name'", TextView.class);
		target.install = Utils.findRequiredViewAsType(source, R.id.install, "field 'install'", LinearLayout.class);
		target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
		target.guide_name = Utils.findRequiredViewAsType(source, R.id.guide_name, "field 'guide_name'", TextView.class);
		target.type_product = Utils.findRequiredViewAsType(source, R.id.type_product, "field 'type_product'", TextView.class);
		target.type_product1 = Utils.findRequiredViewAsType(source, R.id.type_product1, "field 'type_product1'", TextView.class);
	}

	@Override
	public void unbind() {
		MyFxsOrderInstallListAdapter.ViewHolder target = this.target;
		// The stored target also records whether the views are still bound: it is cleared before
		// the fields, so a second unbind call finds null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing each field means the holder no longer keeps the row's views reachable after
		// unbinding.
		target.btnCalcel = null;
		target.order_btn = null;
		target.order_name = null;
		target.order_num = null;
		target.order_time = null;
		target.install_name = null;
		target.install = null;
		target.order_img = null;
		target.guide_name = null;
		target.type_product = null;
		target.type_product1 = null;
	}
}
