/*
 * Shows a distributor's orders as four tabs, each backed by a fragment in a pager, with tab titles
 * taken from mFragmentTitles in the same order as the fragments list. TabLayout is linked to the
 * pager so tapping a tab changes the page and the titles come from the adapter.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.adapter.OrderAdapter;
import com.tortelin.goodeasy.ui.frag.distributor.DistributorOrderAllListFragment;
import com.tortelin.goodeasy.ui.frag.distributor.DistributorOrderInstallListFragment;
import com.tortelin.goodeasy.ui.frag.distributor.DistributorOrderJieDanListFragment;
import com.tortelin.goodeasy.ui.frag.distributor.DistributorOrderNoInstallListFragment;
import com.tortelin.goodeasy.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

public class DistributorOrderListActivity extends BaseActivity {
    @BindView(R.id.order_tab)
    TabLayout mTabLayout;
    @BindView(R.id.order_vp)
    BaseViewPager viewPager;
    /**
     * Titles pair by index with the fragments added in initView(); both must keep the same length
     * and order.
     */
    String[] mFragmentTitles = {"全部", "待安装", "已接单", "已安装"};
    OrderAdapter adapter;
    List<Fragment> fragments;
    @Override
    protected int contentView() {
        return R.layout.activity_my_join;
    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("导购订单");
        fragments = new ArrayList<>();
        fragments.add(new DistributorOrderAllListFragment());
        fragments.add(new DistributorOrderNoInstallListFragment());
        fragments.add(new DistributorOrderJieDanListFragment());
        fragments.add(new DistributorOrderInstallListFragment());
        adapter = new OrderAdapter(getSupportFragmentManager(), mFragmentTitles, fragments);
        viewPager.setAdapter(adapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，当前为系统默认模式
        // With four pages and a limit of two, pages up to two away from the current one stay
        // alive, so from the first tab the last page is not created until it is reached.
        viewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(viewPager);// 将TabLayout和ViewPager关联起来。
        viewPager.setScrollable(false);
        initEvent();
    }
}
