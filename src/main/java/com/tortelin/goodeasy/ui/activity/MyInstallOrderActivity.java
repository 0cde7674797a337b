/*
 * Hosts four installer order-list fragments behind a fixed tab bar, opening on the tab named by
 * the Intent's "index" extra. initView pairs mFragmentTitles with the fragments by position
 * through OrderAdapter, links the tabs to the pager and then selects the starting page.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.adapter.OrderAdapter;
import com.tortelin.goodeasy.ui.frag.installer.InstallerOrderAllListFragment;
import com.tortelin.goodeasy.ui.frag.installer.InstallerOrderAlrealyListFragment;
import com.tortelin.goodeasy.ui.frag.installer.InstallerOrderCancleListFragment;
import com.tortelin.goodeasy.ui.frag.installer.InstallerOrderInstallListFragment;
import com.tortelin.goodeasy.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyInstallOrderActivity extends BaseActivity {
    @BindView(R.id.order_tab)
    TabLayout mTabLayout;
    @BindView(R.id.order_vp)
    BaseViewPager viewPager;
    String[] mFragmentTitles;
    OrderAdapter adapter;
    List<Fragment> fragments;
    int index;

    @Override
    protected int contentView() {
        return R.layout.activity_my_join;
    }

    @Override
    protected void initView() {
        // Each title matches the fragment added at the same position below, so order and count
        // must stay in step.
        mFragmentTitles = new String[]{"全部", "已接单", "已安装", "已取消"};
        fragments = new ArrayList<>();
        fragments.add(new InstallerOrderAllListFragment());
        fragments.add(new InstallerOrderAlrealyListFragment());
        fragments.add(new InstallerOrderInstallListFragment());
        fragments.add(new InstallerOrderCancleListFragment());
        // A missing extra gives 0; the valid values run from 0 to 3.
        index = getIntent().getIntExtra("index", 0);
        // Binding must happen before mTabLayout and viewPager are first used below.
        ButterKnife.bind(this);
        initToolbar("我的订单");

        adapter = new OrderAdapter(getSupportFragmentManager(), mFragmentTitles, fragments);
        viewPager.setAdapter(adapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(index);
        viewPager.setScrollable(false);
        // A limit of 4 covers all four pages, so none is destroyed when the selected tab changes.
        viewPager.setOffscreenPageLimit(4);
        initEvent();
    }

}
