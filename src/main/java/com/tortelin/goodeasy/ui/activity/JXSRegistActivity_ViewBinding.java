/*
 * Connects the registration activity to its layout: the constructor finds each required view by
 * id, stores it in the activity's field and gives the code, region and register views click
 * listeners that forward to the activity's onClick. Those three views are also kept here, so
 * unbind can detach their listeners after nulling every field, and a second unbind throws.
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

public class JXSRegistActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private JXSRegistActivity target;

  private View btnGetcodeClickView;

  private View llChooseCityClickView;

  private View btnRegistClickView;

  /**
   * Without a source view, lookups start at the window's decor view, so the activity's layout must
   * already be set.
   */
  public JXSRegistActivity_ViewBinding(JXSRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JXSRegistActivity_ViewBinding(final JXSRegistActivity target, View source) {
    this.target = target;

    View view;
    target.etRegistName = Utils.findRequiredViewAsType(source, R.id.et_regist_name, "field 'etRegistName'", EditText.class);
    target.etRegistPhone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'etRegistPhone'", EditText.class);
    // Lookup and cast are separate because the plain view is also needed for the listener and for
    // clearing it in unbind; a missing id or wrong type fails with the quoted field name.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onClick'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
    btnGetcodeClickView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etRegistCode = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'etRegistCode'", EditText.class);
    target.tvRegistCity = Utils.findRequiredViewAsType(source, R.id.tv_regist_city, "field 'tvRegistCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_city, "field 'llChooseCity' and method 'onClick'");
    target.llChooseCity = Utils.castView(view, R.id.ll_choose_city, "field 'llChooseCity'", LinearLayout.class);
    llChooseCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etRegistAddress = Utils.findRequiredViewAsType(source, R.id.et_regist_address, "field 'etRegistAddress'", EditText.class);
    target.etRegistPsd = Utils.findRequiredViewAsType(source, R.id.et_regist_psd, "field 'etRegistPsd'", EditText.class);
    target.etRegistPsdtrue = Utils.findRequiredViewAsType(source, R.id.et_regist_psdtrue, "field 'etRegistPsdtrue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    btnRegistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JXSRegistActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegistName = null;
    target.etRegistPhone = null;
    target.btnGetcode = null;
    target.etRegistCode = null;
    target.tvRegistCity = null;
    target.llChooseCity = null;
    target.etRegistAddress = null;
    target.etRegistPsd = null;
    target.etRegistPsdtrue = null;
    target.btnRegist = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // references the activity.
    btnGetcodeClickView.setOnClickListener(null);
    btnGetcodeClickView = null;
    llChooseCityClickView.setOnClickListener(null);
    llChooseCityClickView = null;
    btnRegistClickView.setOnClickListener(null);
    btnRegistClickView = null;
  }
}
