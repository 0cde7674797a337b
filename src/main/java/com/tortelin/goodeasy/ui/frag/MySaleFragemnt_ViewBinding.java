/*
 * Binds MySaleFragemnt's annotated fields and its shared onClick handler to the views of an
 * inflated layout, and later releases them. The constructor looks up each id in the source view
 * and casts it to the field's type. For the eleven clickable ids it also keeps the view in a
 * private field and installs a DebouncingOnClickListener that forwards to target.onClick. unbind
 * clears the fragment's fields and removes those listeners, and it can succeed only once per
 * binding.
 */
package com.tortelin.goodeasy.ui.frag;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MySaleFragemnt_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; it is set to null in unbind, which marks the binding as cleared.
   */
  private MySaleFragemnt target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * fragment's own fields have been set to null.
   */
  private View imgHeadClickable;
  private View rlAllOrderClickable;
  private View rlWaitOrderClickable;
  private View rlYijiedanOrderClickable;
  private View rlYianzhuangOrderClickable;
  private View llMySaveClickable;
  private View llAddressClickable;
  private View llSuggestClickable;
  private View llUpdatePhoneClickable;
  private View llLoginOutClickable;
  private View llJxsListClickable;

  /**
   * Each lookup is given a description naming the field, and for clickable views the method too,
   * so a failed lookup can report which binding broke.
   */
  public MySaleFragemnt_ViewBinding(final MySaleFragemnt target, View source) {
    this.target = target;

    // Reused for every clickable view, because each one needs both a cast into the fragment field
    // and a listener on the same instance.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // Lookup and cast are separate steps here because the untyped view is also stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    imgHeadClickable = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_order, "field 'rlAllOrder' and method 'onClick'");
    target.rlAllOrder = Utils.castView(view, R.id.rl_all_order, "field 'rlAllOrder'", RelativeLayout.class);
    rlAllOrderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wait_order, "field 'rlWaitOrder' and method 'onClick'");
    target.rlWaitOrder = Utils.castView(view, R.id.rl_wait_order, "field 'rlWaitOrder'", RelativeLayout.class);
    rlWaitOrderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yijiedan_order, "field 'rlYijiedanOrder' and method 'onClick'");
    target.rlYijiedanOrder = Utils.castView(view, R.id.rl_yijiedan_order, "field 'rlYijiedanOrder'", RelativeLayout.class);
    rlYijiedanOrderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yianzhuang_order, "field 'rlYianzhuangOrder' and method 'onClick'");
    target.rlYianzhuangOrder = Utils.castView(view, R.id.rl_yianzhuang_order, "field 'rlYianzhuangOrder'", RelativeLayout.class);
    rlYianzhuangOrderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_save, "field 'llMySave' and method 'onClick'");
    target.llMySave = Utils.castView(view, R.id.ll_my_save, "field 'llMySave'", LinearLayout.class);
    llMySaveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest' and method 'onClick'");
    target.llSuggest = Utils.castView(view, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    llSuggestClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_phone, "field 'llUpdatePhone' and method 'onClick'");
    target.llUpdatePhone = Utils.castView(view, R.id.ll_update_phone, "field 'llUpdatePhone'", LinearLayout.class);
    llUpdatePhoneClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_out, "field 'llLoginOut' and method 'onClick'");
    target.llLoginOut = Utils.castView(view, R.id.ll_login_out, "field 'llLoginOut'", LinearLayout.class);
    llLoginOutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no click listener, so they are found and cast in one step.
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
    target.my_phone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'my_phone'", TextView.class);
    target.sales_no_installer = Utils.findRequiredViewAsType(source, R.id.sales_no_installer, "field 'sales_no_installer'", TextView.class);
    target.sales_yijiedan = Utils.findRequiredViewAsType(source, R.id.sales_yijiedan, "field 'sales_yijiedan'", TextView.class);
    target.linearOrder = Utils.findRequiredViewAsType(source, R.id.linear_order, "field 'linearOrder'", LinearLayout.class);
    target.imgId = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'imgId'", ImageView.class);
    target.tvChangeId = Utils.findRequiredViewAsType(source, R.id.tv_change_id, "field 'tvChangeId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jxs_list, "field 'llJxsList' and method 'onClick'");
    target.llJxsList = Utils.castView(view, R.id.ll_jxs_list, "field 'llJxsList'", LinearLayout.class);
    llJxsListClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySaleFragemnt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references stops it from holding on to views of a layout that has
    // been torn down.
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
    target.my_name = null;
    target.my_phone = null;
    target.sales_no_installer = null;
    target.sales_yijiedan = null;
    target.linearOrder = null;
    target.imgId = null;
    target.tvChangeId = null;
    target.llJxsList = null;

    // Each listener captures the fragment, so removing it lets the fragment be released even if a
    // view outlives this binding.
    imgHeadClickable.setOnClickListener(null);
    imgHeadClickable = null;
    rlAllOrderClickable.setOnClickListener(null);
    rlAllOrderClickable = null;
    rlWaitOrderClickable.setOnClickListener(null);
    rlWaitOrderClickable = null;
    rlYijiedanOrderClickable.setOnClickListener(null);
    rlYijiedanOrderClickable = null;
    rlYianzhuangOrderClickable.setOnClickListener(null);
    rlYianzhuangOrderClickable = null;
    llMySaveClickable.setOnClickListener(null);
    llMySaveClickable = null;
    llAddressClickable.setOnClickListener(null);
    llAddressClickable = null;
    llSuggestClickable.setOnClickListener(null);
    llSuggestClickable = null;
    llUpdatePhoneClickable.setOnClickListener(null);
    llUpdatePhoneClickable = null;
    llLoginOutClickable.setOnClickListener(null);
    llLoginOutClickable = null;
    llJxsListClickable.setOnClickListener(null);
    llJxsListClickable = null;
  }
}
