/*
 * Binds the search screen's toolbar, search field, cancel button, loading layout and result list
 * to their views, and releases them again. The result list is looked up by R.id.lv_vedio but
 * stored in lvRank. unbind nulls the target first, so calling it twice throws, and then clears
 * each field.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class SerachCourseAct_ViewBinding implements Unbinder {
  private SerachCourseAct target;

  @UiThread
  public SerachCourseAct_ViewBinding(SerachCourseAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerachCourseAct_ViewBinding(SerachCourseAct target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another type, so the
    // activity never continues after binding with one of these fields null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtSreach = Utils.findRequiredViewAsType(source, R.id.edt_sreach, "field 'edtSreach'", EditText.class);
    target.btnCalcel = Utils.findRequiredViewAsType(source, R.id.btn_calcel, "field 'btnCalcel'", Button.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvRank'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerachCourseAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtSreach = null;
    target.btnCalcel = null;
    target.loadingView = null;
    target.lvRank = null;
  }
}
