/*
 * Shows four list fragments as swipeable pages under a fixed-mode tab row, on the activity_my_join
 * layout.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.adapter.JoinAdapter;
import com.tortelin.goodeasy.ui.frag.CollectCoursesFragment;
import com.tortelin.goodeasy.ui.frag.CollectVideoFragment;
import com.tortelin.goodeasy.ui.frag.JoinPostFragment;
import com.tortelin.goodeasy.ui.frag.MyJoinTipsFragment;

import java.util.ArrayList;
import java.util.List;

public class MyJoinActivity extends BaseActivity {


    @BindView(R.id.order_tab)
    TabLayout mTabLayout;
    @BindView(R.id.order_vp)
    ViewPager viewPager;


    List<Fragment> fragments;

    JoinAdapter adapter;

    @Override
    protected int contentView() {
        return R.layout.activity_my_join;
    }

    @Override
    protected void initView() {
        // Binding must come before the fields below are used; mTabLayout and viewPager stay null
        // until then.
        ButterKnife.bind(this);
        initToolbar("我的参与");

        // Page order follows the list order, so tab position 0 is JoinPostFragment and position 3
        // is MyJoinTipsFragment.
        fragments = new ArrayList<>();
        fragments.add(new JoinPostFragment());
        fragments.add(new CollectVideoFragment());
        fragments.add(new CollectCoursesFragment());
        fragments.add(new MyJoinTipsFragment());



        adapter = new JoinAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With a limit of 2 and four pages, pages 0 to 2 stay alive while page 0 shows; page 3 may
        // be torn down and rebuilt on return.
        viewPager.setOffscreenPageLimit(2);
        // The tabs are created from the pager's adapter, so their labels are the adapter's page
        // titles.
        mTabLayout.setupWithViewPager(viewPager);


        initEvent();
    }
}
