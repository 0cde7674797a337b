/*
 * Connects views found under a root view to fields of a MyDealerFragemnt, sends taps on fourteen
 * views to its single onClick(View) method, and undoes all of it in unbind. The constructor looks
 * up each id with Utils calls that require the view to exist, casts it where a typed field is
 * needed, and keeps its own reference to every clickable view so unbind can detach the listeners.
 * The target reference is the shared state: the constructor sets it and unbind nulls it first,
 * which is how a second unbind call is detected.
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

public class MyDealerFragemnt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on a null here to reject a repeated
   * call.
   */
  private MyDealerFragemnt target;

  /**
   * Each of these View fields holds a clickable view only so unbind can remove its listener. For
   * ll_my_book1 and ll_sale_service they are the only references, since the target has no field
   * for those two ids.
   */
  private View imgHeadView;
  private View rlAllOrderView;
  private View rlWaitOrderView;
  private View rlYijiedanOrderView;
  private View rlYianzhuangOrderView;
  private View llMyBookView;
  private View llMyReserveView;
  private View llMySaveView;
  private View llAddressView;
  private View llSuggestView;
  private View llUpdatePhoneView;
  private View llLoginOutView;
  private View llMyBook1View;
  private View llSaleServiceView;

  /**
   * The root view's hierarchy must already contain every id listed below. A missing id, or a view
   * of the wrong class, makes the matching Utils call throw, and the quoted text names the field
   * or method that failed.
   */
  public MyDealerFragemnt_ViewBinding(final MyDealerFragemnt target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup, so every clickable id goes through the
    // same steps: find, cast into the target, remember, attach listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The description names both the field and the click method, so an error for a missing
    // img_head reports both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    imgHeadView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to target.onClick. It
    // passes the tapped view, so the fragment tells the rows apart by view id.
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
    view = Utils.findRequiredView(source, R.id.ll_my_book, "field 'llMyBook' and method 'onClick'");
    target.llMyBook = Utils.castView(view, R.id.ll_my_book, "field 'llMyBook'", LinearLayout.class);
    llMyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_reserve, "field 'llMyReserve' and method 'onClick'");
    target.llMyReserve = Utils.castView(view, R.id.ll_my_reserve, "field 'llMyReserve'", LinearLayout.class);
    llMyReserveView = view;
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
    // These four text views are display-only: they get no listener and no saved reference here, so
    // unbind clears them through the target alone.
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
    target.my_phone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'my_phone'", TextView.class);
    target.dealer_no_installer = Utils.findRequiredViewAsType(source, R.id.dealer_no_installer, "field 'dealer_no_installer'", TextView.class);
    target.dealer_yijiedan = Utils.findRequiredViewAsType(source, R.id.dealer_yijiedan, "field 'dealer_yijiedan'", TextView.class);
    // Only the click method is bound for this id, with no target field, so a failed lookup reports
    // just the method.
    view = Utils.findRequiredView(source, R.id.ll_my_book1, "method 'onClick'");
    llMyBook1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_service, "method 'onClick'");
    llSaleServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Copies target to a local before nulling the field, so the rest of the method can still clear
   * it. A second call hits the null check and throws before touching views that were already
   * released.
   */
  @Override
  public void unbind() {
    MyDealerFragemnt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every injected field on the fragment is nulled, so the fragment stops holding views from the
    // hierarchy it was bound to.
    target.toolbar = null;
    target.mTitleTv = null;
    target.imgHead = null;
    target.rlAllOrder = null;
    target.rlWaitOrder = null;
    target.rlYijiedanOrder = null;
    target.rlYianzhuangOrder = null;
    target.llMyBook = null;
    target.llMyReserve = null;
    target.llMySave = null;
    target.llAddress = null;
    target.llSuggest = null;
    target.llUpdatePhone = null;
    target.llLoginOut = null;
    target.my_name = null;
    target.my_phone = null;
    target.dealer_no_installer = null;
    target.dealer_yijiedan = null;

    // Listeners are removed through the saved views, not the target fields, because two clickable
    // views have no target field. Each reference is then nulled so this binding object also lets
    // go of the views.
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
    llMyBookView.setOnClickListener(null);
    llMyBookView = null;
    llMyReserveView.setOnClickListener(null);
    llMyReserveView = null;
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
    llMyBook1View.setOnClickListener(null);
    llMyBook1View = null;
    llSaleServiceView.setOnClickListener(null);
    llSaleServiceView = null;
  }
}
