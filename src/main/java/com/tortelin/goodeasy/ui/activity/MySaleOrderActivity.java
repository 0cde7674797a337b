/*
 * Shows five order-status lists as pages under a fixed tab row, opening on the page picked by the
 * caller. It reuses the activity_my_join layout, so the same order_tab and order_vp ids back its
 * views.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.adapter.OrderAdapter;
import com.tortelin.goodeasy.ui.frag.guide.GuideNoInstallListFragment;
import com.tortelin.goodeasy.ui.frag.guide.GuideOrderAllListFragment;
import com.tortelin.goodeasy.ui.frag.guide.GuideOrderCancleListFragment;
import com.tortelin.goodeasy.ui.frag.guide.GuideOrderInstallListFragment;
import com.tortelin.goodeasy.ui.frag.guide.GuideOrderJieDanListFragment;
import com.tortelin.goodeasy.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

public class MySaleOrderActivity extends BaseActivity {


    @BindView(R.id.order_tab)
    TabLayout mTabLayout;
    @BindView(R.id.order_vp)
    BaseViewPager viewPager;
    /**
     * Titles pair with the fragments below by position, so both lists must keep the same length
     * and order.
     */
    String[] mFragmentTitles = {"全部", "待安装", "已接单", "已安装", "已取消"};
    List<Fragment> fragments;
    int index;

    OrderAdapter adapter;

    @Override
    protected int contentView() {
        return R.layout.activity_my_join;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The optional int extra named index chooses the starting page; without it, page 0 opens.
        index = getIntent().getIntExtra("index", 0);
        initToolbar("我的订单");

        fragments = new ArrayList<>();
        fragments.add(new GuideOrderAllListFragment());
        fragments.add(new GuideNoInstallListFragment());
        fragments.add(new GuideOrderJieDanListFragment());
        fragments.add(new GuideOrderInstallListFragment());
        fragments.add(new GuideOrderCancleListFragment());


        adapter = new OrderAdapter(getSupportFragmentManager(), mFragmentTitles, fragments);
        viewPager.setAdapter(adapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 4 with five pages keeps every page alive, so switching tabs does not rebuild
        // a list.
        viewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(viewPager);
        // Selecting the page after setupWithViewPager lets the tab row follow to the same
        // position.
        viewPager.setCurrentItem(index);
        viewPager.setScrollable(false);

        initEvent();
    }
}
