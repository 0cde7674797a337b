/*
 * Binds MainActivity's eleven view fields by id and clears them again, in the form ButterKnife's
 * Unbinder expects. Each lookup goes through findRequiredViewAsType, which throws if an id is
 * missing from the layout or the view has another type. unbind may run only once: it drops the
 * target reference and nulls every bound field.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.idContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'idContent'", FrameLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.llMe = Utils.findRequiredViewAsType(source, R.id.ll_me, "field 'llMe'", LinearLayout.class);
    target.llHYB = Utils.findRequiredViewAsType(source, R.id.ll_home_hyb, "field 'llHYB'", LinearLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    target.tvHyg = Utils.findRequiredViewAsType(source, R.id.tv_hyg, "field 'tvHyg'", TextView.class);
    target.llHomeHyb1 = Utils.findRequiredViewAsType(source, R.id.ll_home_hyb1, "field 'llHomeHyb1'", LinearLayout.class);
    target.linearTab = Utils.findRequiredViewAsType(source, R.id.linear_tab, "field 'linearTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // this.target doubles as the "still bound" flag; a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idContent = null;
    target.llHome = null;
    target.llMe = null;
    target.llHYB = null;
    target.ivHome = null;
    target.tvHome = null;
    target.ivMe = null;
    target.tvMe = null;
    target.tvHyg = null;
    target.llHomeHyb1 = null;
    target.linearTab = null;
  }
}
