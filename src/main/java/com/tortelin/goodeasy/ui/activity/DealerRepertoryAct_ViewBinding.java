/*
 * Binds DealerRepertoryAct's seven view fields to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches under the activity window's decor view,
 * and findRequiredViewAsType fails when a view is missing or has another type.
 */
package com.tortelin.goodeasy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.FlowTagLayout;

public class DealerRepertoryAct_ViewBinding implements Unbinder {
  private DealerRepertoryAct target;

  public DealerRepertoryAct_ViewBinding(DealerRepertoryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DealerRepertoryAct_ViewBinding(DealerRepertoryAct target, View source) {
    this.target = target;

    target.colorGird = Utils.findRequiredViewAsType(source, R.id.color_gird, "field 'colorGird'", FlowTagLayout.class);
    target.rgColor = Utils.findRequiredViewAsType(source, R.id.rg_color, "field 'rgColor'", RadioGroup.class);
    target.colorGzGird = Utils.findRequiredViewAsType(source, R.id.color_gz_gird, "field 'colorGzGird'", FlowTagLayout.class);
    target.rgGz = Utils.findRequiredViewAsType(source, R.id.rg_gz, "field 'rgGz'", RadioGroup.class);
    target.tvPName = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tvPName'", TextView.class);
    target.tvCNum = Utils.findRequiredViewAsType(source, R.id.tv_c_num, "field 'tvCNum'", TextView.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
  }

  @Override
  public void unbind() {
    DealerRepertoryAct target = this.target;
    // unbind() works only once; a second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorGird = null;
    target.rgColor = null;
    target.colorGzGird = null;
    target.rgGz = null;
    target.tvPName = null;
    target.tvCNum = null;
    target.imgGoods = null;
  }
}
