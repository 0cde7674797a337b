/*
 * Hosts five order-list fragments behind a fixed tab bar, opening on the tab given by the Intent's
 * "index" extra. initView builds the fragment list in the same order as mFragmentTitles, passes
 * both to OrderAdapter, links the tabs to the pager and then selects the starting page.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.adapter.OrderAdapter;
import com.tortelin.goodeasy.ui.frag.myorder.MyOrderAllListFragment;
import com.tortelin.goodeasy.ui.frag.myorder.MyOrderCancleListFragment;
import com.tortelin.goodeasy.ui.frag.myorder.MyOrderInstallListFragment;
import com.tortelin.goodeasy.ui.frag.myorder.MyOrderJieDanListFragment;
import com.tortelin.goodeasy.ui.frag.myorder.MyOrderNoInstallListFragment;
import com.tortelin.goodeasy.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyDistributorOrderActivity extends BaseActivity {

    @BindView(R.id.order_tab)
    TabLayout mTabLayout;
    @BindView(R.id.order_vp)
    BaseViewPager viewPager;
    /**
     * Titles are paired with fragments by position, so this array and the add calls below must
     * keep the same order and length.
     */
    String[] mFragmentTitles = {"全部", "待安装", "已接单", "已安装", "已取消"};
    OrderAdapter adapter;
    List<Fragment> fragments;
    int index;

    @Override
    protected int contentView() {
        return R.layout.activity_my_join;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Defaults to 0, the first tab, when the extra is absent; the valid values are 0 to 4, one
        // for each fragment.
        index = getIntent().getIntExtra("index", 0);
        initToolbar("我的订单");
        fragments = new ArrayList<>();
        fragments.add(new MyOrderAllListFragment());
        fragments.add(new MyOrderNoInstallListFragment());
        fragments.add(new MyOrderJieDanListFragment());
        fragments.add(new MyOrderInstallListFragment());
        fragments.add(new MyOrderCancleListFragment());

        adapter = new OrderAdapter(getSupportFragmentManager(), mFragmentTitles, fragments);
        viewPager.setAdapter(adapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(index);
        viewPager.setScrollable(false);
        // An offscreen limit of 5 covers all five pages, so the ViewPager keeps each page once
        // created instead of destroying it as tabs change.
        viewPager.setOffscreenPageLimit(5);
        initEvent();
    }

}
