/*
 * Binds each view that HomeFragment uses, looking it up by id in the inflated layout and storing
 * it in the matching fragment field. unbind later sets all of those fields back to null. The
 * constructor must run after the layout is inflated, and unbind may run only once per binding.
 */
package com.tortelin.goodeasy.ui.frag;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.CustomViewpager;
import com.tortelin.goodeasy.view.MyListView;
import com.tortelin.goodeasy.view.SlidingTabLayout;
import com.tortelin.goodeasy.view.VerticalSwipeRefreshLayout;
import com.tortelin.goodeasy.view.marqueen.MarqueeView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and null afterwards
   * marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Every lookup is required. If an id is missing from the source view, or the view is not of the
   * given class, findRequiredViewAsType throws, and the quoted field text in its message names the
   * field that failed.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Fields are written straight onto the fragment, so they must not be private in HomeFragment.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.message_num = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'message_num'", CircleBar.class);
    target.homeStudy = Utils.findRequiredViewAsType(source, R.id.home_study, "field 'homeStudy'", LinearLayout.class);
    target.homeProduct = Utils.findRequiredViewAsType(source, R.id.home_product, "field 'homeProduct'", LinearLayout.class);
    target.homeVedio = Utils.findRequiredViewAsType(source, R.id.home_vedio, "field 'homeVedio'", LinearLayout.class);
    target.ctabClass = Utils.findRequiredViewAsType(source, R.id.ctab_class, "field 'ctabClass'", SlidingTabLayout.class);
    target.vpTopic = Utils.findRequiredViewAsType(source, R.id.vp_topic, "field 'vpTopic'", CustomViewpager.class);
    target.mqvContent = Utils.findRequiredViewAsType(source, R.id.mqv_content, "field 'mqvContent'", MarqueeView.class);
    target.lvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lvHome'", MyListView.class);
    target.home_message = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'home_message'", RelativeLayout.class);
    target.action_addtalk = Utils.findRequiredViewAsType(source, R.id.action_addtalk, "field 'action_addtalk'", ImageView.class);
    // The layout id title_tv fills the field mTitleTv, and ll_home_forum below fills llForum. Only
    // the id has to match the layout, not the field name.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.llForum = Utils.findRequiredViewAsType(source, R.id.ll_home_forum, "field 'llForum'", LinearLayout.class);
    target.home_advantage = Utils.findRequiredViewAsType(source, R.id.home_advantage, "field 'home_advantage'", LinearLayout.class);
    target.home_about = Utils.findRequiredViewAsType(source, R.id.home_about, "field 'home_about'", LinearLayout.class);
    target.home_culture = Utils.findRequiredViewAsType(source, R.id.home_culture, "field 'home_culture'", LinearLayout.class);
    target.home_honor = Utils.findRequiredViewAsType(source, R.id.home_honor, "field 'home_honor'", LinearLayout.class);
    // The layout id is home_swip while the field is home_swipe. Renaming either side must keep
    // this pairing.
    target.home_swipe = Utils.findRequiredViewAsType(source, R.id.home_swip, "field 'home_swipe'", VerticalSwipeRefreshLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.jifen=Utils.findRequiredViewAsType(source,R.id.jifen,"field 'jifen'",LinearLayout.class);
    target.ll_vp = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'll_vp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so after this call it holds nothing of the
    // fragment.
    this.target = null;

    // Nulling every bound field lets the old view tree be garbage collected while the fragment
    // object itself lives on. The list mirrors the constructor one for one, so a field added there
    // must also be cleared here.
    target.toolbar = null;
    target.message_num = null;
    target.homeStudy = null;
    target.homeProduct = null;
    target.homeVedio = null;
    target.ctabClass = null;
    target.vpTopic = null;
    target.mqvContent = null;
    target.lvHome = null;
    target.home_message = null;
    target.action_addtalk = null;
    target.mTitleTv = null;
    target.llForum = null;
    target.home_advantage = null;
    target.home_about = null;
    target.home_culture = null;
    target.home_honor = null;
    target.home_swipe = null;
    target.scroll = null;
    target.jifen=null;
    target.ll_vp = null;
  }
}
