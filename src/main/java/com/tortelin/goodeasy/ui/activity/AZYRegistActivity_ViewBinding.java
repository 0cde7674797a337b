/*
 * Connects AZYRegistActivity's annotated fields to views found by id in a source view, and wires
 * the photo row's click to the activity's no-argument onClick. The constructor must run before the
 * activity touches those fields. unbind reverses every assignment, detaches the listener, and may
 * be called only once.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class AZYRegistActivity_ViewBinding implements Unbinder {
  private AZYRegistActivity target;

  private View llUploadphotoView;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be
   * set.
   */
  public AZYRegistActivity_ViewBinding(AZYRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AZYRegistActivity_ViewBinding(final AZYRegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_uploadphoto, "field 'llUploadphoto' and method 'onClick'");
    target.llUploadphoto = Utils.castView(view, R.id.ll_uploadphoto, "field 'llUploadphoto'", LinearLayout.class);
    llUploadphotoView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap opens one photo screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Each remaining field is looked up and type-checked in one call; a view of the wrong class
    // fails here.
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btnGetCode'", Button.class);
    target.llChooseCity = Utils.findRequiredViewAsType(source, R.id.ll_choose_city, "field 'llChooseCity'", LinearLayout.class);
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btnRegist'", Button.class);
    target.etRegistName = Utils.findRequiredViewAsType(source, R.id.et_regist_name, "field 'etRegistName'", EditText.class);
    target.etRegistPhone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'etRegistPhone'", EditText.class);
    target.etRegistCode = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'etRegistCode'", EditText.class);
    target.tvRegistCity = Utils.findRequiredViewAsType(source, R.id.tv_regist_city, "field 'tvRegistCity'", TextView.class);
    target.etRegistAddress = Utils.findRequiredViewAsType(source, R.id.et_regist_address, "field 'etRegistAddress'", EditText.class);
    target.etRegistJxsname = Utils.findRequiredViewAsType(source, R.id.et_regist_jxsname, "field 'etRegistJxsname'", EditText.class);
    target.etRegistPsd = Utils.findRequiredViewAsType(source, R.id.et_regist_psd, "field 'etRegistPsd'", EditText.class);
    target.etRegistPsdtrue = Utils.findRequiredViewAsType(source, R.id.et_regist_psdtrue, "field 'etRegistPsdtrue'", EditText.class);
    target.etRegistFxsname = Utils.findRequiredViewAsType(source, R.id.et_regist_fxsname, "field 'etRegistFxsname'", EditText.class);
    target.fxs_linear = Utils.findRequiredViewAsType(source, R.id.fxs_linear, "field 'fxs_linear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AZYRegistActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUploadphoto = null;
    target.btnGetCode = null;
    target.llChooseCity = null;
    target.btnRegist = null;
    target.etRegistName = null;
    target.etRegistPhone = null;
    target.etRegistCode = null;
    target.tvRegistCity = null;
    target.etRegistAddress = null;
    target.etRegistJxsname = null;
    target.etRegistPsd = null;
    target.etRegistPsdtrue = null;
    target.etRegistFxsname = null;
    target.fxs_linear = null;

    // The saved view reference lets the listener be removed even though the activity's field is
    // already null.
    llUploadphotoView.setOnClickListener(null);
    llUploadphotoView = null;
  }
}
