/*
 * Connects MyInstallFragemnt to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id and stores it in the fragment's fields. For ten of
 * those views it also keeps a private reference and attaches a debouncing click listener that
 * forwards the tapped view to the fragment's single onClick(View). unbind() undoes both halves: it
 * clears the fragment's fields, then removes each stored listener. The constructor runs once per
 * layout before the fragment reads its views, and unbind() may run only once afterwards.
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

public class MyInstallFragemnt_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null so that a second unbind() can be detected
   * and the binding stops holding the fragment.
   */
  private MyInstallFragemnt target;

  /**
   * The ten fields below keep the clickable views on this object, because unbind() nulls the
   * fragment's own references before it detaches the listeners.
   */
  private View imgHeadClickView;
  private View rlAllOrderClickView;
  private View rlJiedanOrderClickView;
  private View rlYianzhuangOrderClickView;
  private View rlCancelOrderClickView;
  private View llMySaveClickView;
  private View llAddressClickView;
  private View llSuggestClickView;
  private View llUpdatePhoneClickView;
  private View llLoginOutClickView;

  /**
   * Every lookup runs eagerly here. findRequiredView throws if an id is absent from source, so a
   * layout missing any of these views fails at bind time rather than at the first use of a null
   * field. The description strings only feed that error message.
   */
  public MyInstallFragemnt_ViewBinding(final MyInstallFragemnt target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // Each clickable view is first found as a plain View so that one reference can be cast into
    // the typed fragment field and also stored for listener removal. castView throws if the view
    // is not of the named class, so img_head must be a CircleImageView.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    imgHeadClickView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled its posted
    // re-enable, so a quick double tap reaches onClick once. Every listener passes v on, so the
    // fragment's one onClick tells the ten views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_order, "field 'rlAllOrder' and method 'onClick'");
    target.rlAllOrder = Utils.castView(view, R.id.rl_all_order, "field 'rlAllOrder'", RelativeLayout.class);
    rlAllOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jiedan_order, "field 'rlJiedanOrder' and method 'onClick'");
    target.rlJiedanOrder = Utils.castView(view, R.id.rl_jiedan_order, "field 'rlJiedanOrder'", RelativeLayout.class);
    rlJiedanOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yianzhuang_order, "field 'rlYianzhuangOrder' and method 'onClick'");
    target.rlYianzhuangOrder = Utils.castView(view, R.id.rl_yianzhuang_order, "field 'rlYianzhuangOrder'", RelativeLayout.class);
    rlYianzhuangOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_order, "field 'rlCancelOrder' and method 'onClick'");
    target.rlCancelOrder = Utils.castView(view, R.id.rl_cancel_order, "field 'rlCancelOrder'", RelativeLayout.class);
    rlCancelOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_save, "field 'llMySave' and method 'onClick'");
    target.llMySave = Utils.castView(view, R.id.ll_my_save, "field 'llMySave'", LinearLayout.class);
    llMySaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest' and method 'onClick'");
    target.llSuggest = Utils.castView(view, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    llSuggestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_phone, "field 'llUpdatePhone' and method 'onClick'");
    target.llUpdatePhone = Utils.castView(view, R.id.ll_update_phone, "field 'llUpdatePhone'", LinearLayout.class);
    llUpdatePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_out, "field 'llLoginOut' and method 'onClick'");
    target.llLoginOut = Utils.castView(view, R.id.ll_login_out, "field 'llLoginOut'", LinearLayout.class);
    llLoginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four text views have no click handler, so no extra reference is kept for them and
    // unbind() only nulls them.
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
    target.my_phone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'my_phone'", TextView.class);
    target.install_jiedan = Utils.findRequiredViewAsType(source, R.id.install_jiedan, "field 'install_jiedan'", TextView.class);
    target.install_cancle = Utils.findRequiredViewAsType(source, R.id.install_cancle, "field 'install_cancle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInstallFragemnt target = this.target;
    // Guards against a double unbind: the first call nulls this.target, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old view tree be collected while the fragment
    // object itself stays alive.
    target.toolbar = null;
    target.mTitleTv = null;
    target.imgHead = null;
    target.rlAllOrder = null;
    target.rlJiedanOrder = null;
    target.rlYianzhuangOrder = null;
    target.rlCancelOrder = null;
    target.llMySave = null;
    target.llAddress = null;
    target.llSuggest = null;
    target.llUpdatePhone = null;
    target.llLoginOut = null;
    target.my_name = null;
    target.my_phone = null;
    target.install_jiedan = null;
    target.install_cancle = null;

    // Each listener is an anonymous class that holds the fragment as target, so removing it breaks
    // the path from the views back to the fragment. The stored view reference is then dropped as
    // well.
    imgHeadClickView.setOnClickListener(null);
    imgHeadClickView = null;
    rlAllOrderClickView.setOnClickListener(null);
    rlAllOrderClickView = null;
    rlJiedanOrderClickView.setOnClickListener(null);
    rlJiedanOrderClickView = null;
    rlYianzhuangOrderClickView.setOnClickListener(null);
    rlYianzhuangOrderClickView = null;
    rlCancelOrderClickView.setOnClickListener(null);
    rlCancelOrderClickView = null;
    llMySaveClickView.setOnClickListener(null);
    llMySaveClickView = null;
    llAddressClickView.setOnClickListener(null);
    llAddressClickView = null;
    llSuggestClickView.setOnClickListener(null);
    llSuggestClickView = null;
    llUpdatePhoneClickView.setOnClickListener(null);
    llUpdatePhoneClickView = null;
    llLoginOutClickView.setOnClickListener(null);
    llLoginOutClickView = null;
  }
}
