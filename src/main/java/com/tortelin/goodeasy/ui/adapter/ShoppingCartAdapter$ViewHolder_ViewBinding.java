/*
 * Wires a ShoppingCartAdapter.ViewHolder to the views of one cart row and releases them again.
 * Constructing it, as ButterKnife.bind does, looks up fourteen views by id under source and
 * assigns each, with its type, to the holder. tvVlue is taken as an EditText and acbSelect as an
 * AppCompatCheckBox. unbind nulls its stored target and then each field, so a second call throws
 * IllegalStateException. The holder's valueWatcher is not touched here.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class ShoppingCartAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShoppingCartAdapter.ViewHolder target;

    public ShoppingCartAdapter$ViewHolder_ViewBinding(ShoppingCartAdapter.ViewHolder target, View source) {
        this.target = target;

        // If the row layout lacks one of these ids, or the view has a different class,
        // findRequiredViewAsType throws and names the field from the quoted text.
        target.acbSelect = Utils.findRequiredViewAsType(source, R.id.acb_select, "field 'acbSelect'", AppCompatCheckBox.class);
        target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.btnRm = Utils.findRequiredViewAsType(source, R.id.btn_rm, "field 'btnRm'", Button.class);
        target.tvVlue = Utils.findRequiredViewAsType(source, R.id.tv_vlue, "field 'tvVlue'", EditText.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
        target.llEdtNumber = Utils.findRequiredViewAsType(source, R.id.ll_edt_number, "field 'llEdtNumber'", LinearLayout.class);
        target.tvDelItem = Utils.findRequiredViewAsType(source, R.id.tv_del_item, "field 'tvDelItem'", TextView.class);
        target.tvCmp = Utils.findRequiredViewAsType(source, R.id.tv_cmp, "field 'tvCmp'", TextView.class);
        target.llEdtS = Utils.findRequiredViewAsType(source, R.id.ll_edt_s, "field 'llEdtS'", LinearLayout.class);
        target.tvEdt = Utils.findRequiredViewAsType(source, R.id.tv_edt, "field 'tvEdt'", TextView.class);
        target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'tvInvalid'", TextView.class);
    }

    @Override
    public void unbind() {
        ShoppingCartAdapter.ViewHolder target = this.target;
        // The target is cleared before the fields, so the binding is already marked as released
        // when the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the row's views from staying reachable through a holder that
        // outlives them.
        target.acbSelect = null;
        target.imgGoods = null;
        target.tvTitle = null;
        target.tvPic = null;
        target.tvNumber = null;
        target.btnRm = null;
        target.tvVlue = null;
        target.btnAdd = null;
        target.llEdtNumber = null;
        target.tvDelItem = null;
        target.tvCmp = null;
        target.llEdtS = null;
        target.tvEdt = null;
        target.tvInvalid = null;
    }
}
