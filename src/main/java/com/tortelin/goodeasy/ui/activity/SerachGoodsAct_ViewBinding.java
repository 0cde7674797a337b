package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class SerachGoodsAct_ViewBinding implements Unbinder {
  private SerachGoodsAct target;

  public SerachGoodsAct_ViewBinding(SerachGoodsAct target) {
    // With no root given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SerachGoodsAct_ViewBinding(SerachGoodsAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in the layout or the view is not of the
    // expected class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtSreach = Utils.findRequiredViewAsType(source, R.id.edt_sreach, "field 'edtSreach'", EditText.class);
    target.btnCalcel = Utils.findRequiredViewAsType(source, R.id.btn_calcel, "field 'btnCalcel'", Button.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvRank'", XListView.class);
  }

  @Override
  public void unbind() {
    SerachGoodsAct target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtSreach = null;
    target.btnCalcel = null;
    target.loadingView = null;
    target.lvRank = null;
  }
}
