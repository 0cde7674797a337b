/*
 * Tabbed screen of order lists: four list fragments sit in a ViewPager through OrderAdapter, with
 * a TabLayout linked to the pager. The starting tab comes from the "index" intent extra, and the
 * pager keeps one page on each side alive off-screen.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.adapter.OrderAdapter;
import com.tortelin.goodeasy.ui.frag.mydealer.dg.DealerDGOrderAllListFragment;
import com.tortelin.goodeasy.ui.frag.mydealer.dg.DealerDGOrderInstallListFragment;
import com.tortelin.goodeasy.ui.frag.mydealer.dg.DealerDGOrderJieDanListFragment;
import com.tortelin.goodeasy.ui.frag.mydealer.dg.DealerDGOrderNoInstallListFragment;
import com.tortelin.goodeasy.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyDealerOrderActivity extends BaseActivity {
    @BindView(R.id.order_tab)
    TabLayout mTabLayout;
    @BindView(R.id.order_vp)
    BaseViewPager viewPager;
    List<Fragment> fragments;
    String[] mFragmentTitles;
    OrderAdapter adapter;
    int index;

    @Override
    protected int contentView() {
        return R.layout.activity_my_join;
    }

    @Override
    protected void initView() {
        // Titles and fragments are matched by position, so title i labels fragment i; both lists
        // have to keep the same length and order.
        mFragmentTitles = new String[]{"全部", "待安装", "已接单", "已安装"};
        fragments = new ArrayList<>();
        fragments.add(new DealerDGOrderAllListFragment());
        fragments.add(new DealerDGOrderNoInstallListFragment());
        fragments.add(new DealerDGOrderJieDanListFragment());
        fragments.add(new DealerDGOrderInstallListFragment());
        // The "index" extra picks the starting tab and defaults to 0; it is applied after the
        // adapter is set.
        index = getIntent().getIntExtra("index", 0);
        // Binding comes before the first use of viewPager and mTabLayout below.
        ButterKnife.bind(this);
        initToolbar("导购订单");
        adapter = new OrderAdapter(getSupportFragmentManager(), mFragmentTitles, fragments);
        viewPager.setAdapter(adapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(index);
        viewPager.setScrollable(false);
        initEvent();
    }

}
