/*
 * Shows spare-part requests as six fixed tabs, each a DealerMaterialRequestListFragment built with
 * its own code, and opens MaterialRequestEditActivity from the toolbar menu. initView builds the
 * titles and fragments in matching order, binds the views, then wires the adapter, tab layout and
 * pager, opening on the tab named by the "index" extra. onEventMainThread reuses the same fragment
 * list to refresh tabs by position after a request is created or confirmed as received.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.adapter.MaterialRequestAdapter;
import com.tortelin.goodeasy.ui.frag.mydealer.material.DealerMaterialRequestListFragment;
import com.tortelin.goodeasy.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

public class MaterialRequestActivity extends BaseActivity {
  @BindView(R.id.order_tab) TabLayout mTabLayout;
  @BindView(R.id.order_vp) BaseViewPager viewPager;
  String[] mFragmentTitles;
  MaterialRequestAdapter adapter;
  List<Fragment> fragments;
  /**
   * Starting tab, read from the "index" extra; 0 when the extra is absent.
   */
  int index;
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  @Override protected void initView() {
    mFragmentTitles = new String[] { "全部", "待审核", "待发货", "已发货", "已收货", "拒绝" };
    fragments = new ArrayList<>();
    // Titles and fragments are parallel: position 0 pairs the first title with code -1, and
    // position 5 pairs the last title with code 20. onEventMainThread refreshes by position, so
    // reordering these lines changes which tabs it reloads.
    fragments.add(DealerMaterialRequestListFragment.newInstance(-1));
    fragments.add(DealerMaterialRequestListFragment.newInstance(10));
    fragments.add(DealerMaterialRequestListFragment.newInstance(30));
    fragments.add(DealerMaterialRequestListFragment.newInstance(40));
    fragments.add(DealerMaterialRequestListFragment.newInstance(50));
    fragments.add(DealerMaterialRequestListFragment.newInstance(20));
    index = getIntent().getIntExtra("index",0);

    ButterKnife.bind(this);
    initToolbar("备件申请");
    mToolbar.inflateMenu(R.menu.menu_material_request);
    mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent = new Intent(MaterialRequestActivity.this,MaterialRequestEditActivity.class);
        startActivity(intent);
        return false;
      }
    });

    adapter = new MaterialRequestAdapter(getSupportFragmentManager(), mFragmentTitles, fragments);
    viewPager.setAdapter(adapter);
    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    viewPager.setOffscreenPageLimit(1);
    mTabLayout.setupWithViewPager(viewPager);
    viewPager.setCurrentItem(index);
    viewPager.setScrollable(false);


    initEvent();
  }

  @Override protected int contentView() {
    return R.layout.activity_material_request;
  }
  @Override public void onEventMainThread(MainEvent event) {
    // A create_success message reloads positions 0 and 1. A confirm_accept message, which
    // MaterialRequestDetailActivity posts after a receipt succeeds, reloads positions 3 and 4. Any
    // other message is ignored, and the match ignores case.
    if (event.msg.equalsIgnoreCase("MaterialRequest[create_success]")) {
      ((DealerMaterialRequestListFragment)fragments.get(0)).onRefresh();
      ((DealerMaterialRequestListFragment)fragments.get(1)).onRefresh();
    }else if (event.msg.equalsIgnoreCase("MaterialRequest[confirm_accept]")) {
      ((DealerMaterialRequestListFragment)fragments.get(3)).onRefresh();
      ((DealerMaterialRequestListFragment)fragments.get(4)).onRefresh();
    }
  }
}
