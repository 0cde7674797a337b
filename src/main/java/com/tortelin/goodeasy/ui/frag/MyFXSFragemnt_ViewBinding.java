/*
 * Binds the views of the MyFXSFragemnt layout to that fragment's fields and sends clicks on eleven
 * of them to its single onClick(View) method, which tells them apart by view id. The constructor
 * looks each id up under source, checks its class and stores it on target. For each clickable view
 * it also keeps the view in its own field, so unbind can detach the listener later. The call order
 * is fixed: construct once after the layout exists, then call unbind at most once. After unbind
 * every bound field on the fragment is null, and a second unbind throws.
 */
package com.tortelin.goodeasy.ui.frag;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each instance serves exactly one target and one view tree, so a newly inflated layout needs a
 * new binding.
 */
public class MyFXSFragemnt_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the bindings as already cleared.
   */
  private MyFXSFragemnt target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach the views to remove listeners
   * after it has nulled those fields.
   */
  private View imgHeadView;
  private View rlAllOrderView;
  private View rlWaitOrderView;
  private View rlYijiedanOrderView;
  private View rlYianzhuangOrderView;
  private View llMySaveView;
  private View llAddressView;
  private View llSuggestView;
  private View llUpdatePhoneView;
  private View llLoginOutView;
  private View llMySaleorderView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException here, with the quoted field description in the message. The layout must
   * therefore contain all seventeen ids.
   */
  public MyFXSFragemnt_ViewBinding(MyFXSFragemnt target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step, and is used for views that
    // need no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // Reused for each clickable view. It is looked up once as a plain View so the same reference
    // can receive the listener and be cast for the typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    imgHeadView = view;
    // The debouncing listener drops a click that arrives while another is still being dispatched,
    // so a quick double tap reaches onClick once. Every view forwards to the same method, which
    // branches on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_order, "field 'rlAllOrder' and method 'onClick'");
    target.rlAllOrder = Utils.castView(view, R.id.rl_all_order, "field 'rlAllOrder'", RelativeLayout.class);
    rlAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wait_order, "field 'rlWaitOrder' and method 'onClick'");
    target.rlWaitOrder = Utils.castView(view, R.id.rl_wait_order, "field 'rlWaitOrder'", RelativeLayout.class);
    rlWaitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yijiedan_order, "field 'rlYijiedanOrder' and method 'onClick'");
    target.rlYijiedanOrder = Utils.castView(view, R.id.rl_yijiedan_order, "field 'rlYijiedanOrder'", RelativeLayout.class);
    rlYijiedanOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yianzhuang_order, "field 'rlYianzhuangOrder' and method 'onClick'");
    target.rlYianzhuangOrder = Utils.castView(view, R.id.rl_yianzhuang_order, "field 'rlYianzhuangOrder'", RelativeLayout.class);
    rlYianzhuangOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_save, "field 'llMySave' and method 'onClick'");
    target.llMySave = Utils.castView(view, R.id.ll_my_save, "field 'llMySave'", LinearLayout.class);
    llMySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest' and method 'onClick'");
    target.llSuggest = Utils.castView(view, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    llSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_phone, "field 'llUpdatePhone' and method 'onClick'");
    target.llUpdatePhone = Utils.castView(view, R.id.ll_update_phone, "field 'llUpdatePhone'", LinearLayout.class);
    llUpdatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_out, "field 'llLoginOut' and method 'onClick'");
    target.llLoginOut = Utils.castView(view, R.id.ll_login_out, "field 'llLoginOut'", LinearLayout.class);
    llLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field keeps the fragment's underscore name ll_my_saleorder, unlike the camel-case names
    // above. The quoted string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.ll_my_saleorder, "field 'll_my_saleorder' and method 'onClick'");
    target.ll_my_saleorder = Utils.castView(view, R.id.ll_my_saleorder, "field 'll_my_saleorder'", LinearLayout.class);
    llMySaleorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four text views get no listener, so they have no matching View field here, and unbind
    // only nulls them on the fragment.
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
    target.my_phone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'my_phone'", TextView.class);
    target.fxs_no_installer = Utils.findRequiredViewAsType(source, R.id.fxs_no_installer, "field 'fxs_no_installer'", TextView.class);
    target.fxs_yijiedan = Utils.findRequiredViewAsType(source, R.id.fxs_yijiedan, "field 'fxs_yijiedan'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fragment's fields can still be cleared through it after the
    // field itself is set to null.
    MyFXSFragemnt target = this.target;
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the old view tree be collected while the fragment
    // instance itself lives on.
    target.toolbar = null;
    target.mTitleTv = null;
    target.imgHead = null;
    target.rlAllOrder = null;
    target.rlWaitOrder = null;
    target.rlYijiedanOrder = null;
    target.rlYianzhuangOrder = null;
    target.llMySave = null;
    target.llAddress = null;
    target.llSuggest = null;
    target.llUpdatePhone = null;
    target.llLoginOut = null;
    target.ll_my_saleorder = null;
    target.my_name = null;
    target.my_phone = null;
    target.fxs_no_installer = null;
    target.fxs_yijiedan = null;

    // Listeners are removed as well, because each anonymous listener holds target. If they stayed,
    // the views would keep the fragment reachable.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    rlAllOrderView.setOnClickListener(null);
    rlAllOrderView = null;
    rlWaitOrderView.setOnClickListener(null);
    rlWaitOrderView = null;
    rlYijiedanOrderView.setOnClickListener(null);
    rlYijiedanOrderView = null;
    rlYianzhuangOrderView.setOnClickListener(null);
    rlYianzhuangOrderView = null;
    llMySaveView.setOnClickListener(null);
    llMySaveView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llSuggestView.setOnClickListener(null);
    llSuggestView = null;
    llUpdatePhoneView.setOnClickListener(null);
    llUpdatePhoneView = null;
    llLoginOutView.setOnClickListener(null);
    llLoginOutView = null;
    llMySaleorderView.setOnClickListener(null);
    llMySaleorderView = null;
  }
}
