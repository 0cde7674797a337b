/*
 * Connects DealerListAct's annotated view fields to the views of its layout and later clears them.
 * The one-argument constructor uses the activity window's decor view as the root to search, then
 * passes it to the two-argument constructor. That constructor looks up each id under the root and
 * assigns the typed view to the matching field. unbind works only once after binding and sets
 * every bound field back to null.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

public class DealerListAct_ViewBinding implements Unbinder {
  private DealerListAct target;

  public DealerListAct_ViewBinding(DealerListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DealerListAct_ViewBinding(DealerListAct target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to be of the given class; the quoted field
    // name only labels the error when a lookup fails.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.actionAddtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'actionAddtalk'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", CircleBar.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvVedio = Utils.findRequiredViewAsType(source, R.id.lv_vedio, "field 'lvVedio'", XListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
    target.edtSreach = Utils.findRequiredViewAsType(source, R.id.edt_sreach, "field 'edtSreach'", EditText.class);
    target.imgSreach = Utils.findRequiredViewAsType(source, R.id.img_sreach, "field 'imgSreach'", ImageView.class);
  }

  @Override
  public void unbind() {
    DealerListAct target = this.target;
    // Because target is cleared before the fields, a second unbind call finds null and throws
    // instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftText = null;
    target.actionAddtalk = null;
    target.messageNum = null;
    target.homeMessage = null;
    target.toolbar = null;
    target.lvVedio = null;
    target.loadingView = null;
    target.edtSreach = null;
    target.imgSreach = null;
  }
}
