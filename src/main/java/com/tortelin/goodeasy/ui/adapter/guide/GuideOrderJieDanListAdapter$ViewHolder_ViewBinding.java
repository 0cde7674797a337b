/*
 * Connects one GuideOrderJieDanListAdapter.ViewHolder to the views of an inflated row. The
 * constructor finds ten view ids in the source view and assigns each typed view to the holder
 * field of the same name, and unbind clears every one of those fields. ButterKnife.bind in the
 * holder's constructor runs this, so the fields are set before getView uses them.
 */
package com.tortelin.goodeasy.ui.adapter.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

/**
 * Holds the holder until unbind; once it is null the bindings count as cleared.
 */
public class GuideOrderJieDanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuideOrderJieDanListAdapter.ViewHolder target;

  public GuideOrderJieDanListAdapter$ViewHolder_ViewBinding(GuideOrderJieDanListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class, naming
    // the quoted field in the message.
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
    GuideOrderJieDanListAdapter.ViewHolder target = this.target;
    // The field is read into a local and nulled before clearing, so a repeated unbind call fails
    // here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
