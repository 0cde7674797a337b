/*
 * Runs the points-shop screen: a two-page ViewPager with matching tabs, a toolbar text link to
 * IntegralQueryAct, and a button that opens MyExchangeAct. initView binds the views and sets the
 * adapter before attaching the TabLayout, so the tabs take their titles from the adapter.
 * Adapter.getItem creates each page on first request and keeps it in a list.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.frag.IntegrationGoodsFmt;
import com.tortelin.goodeasy.ui.frag.WeChatRedFmt;
import com.tortelin.goodeasy.view.CircleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */
public class IntegrationShopAct extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.action_addtalk)
    ImageView actionAddtalk;
    @BindView(R.id.message_num)
    CircleBar messageNum;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_tab)
    TabLayout orderTab;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    @BindView(R.id.ftbtn)
    Button ftbtn;
    /**
     * Holds both pages; it is created in initView.
     */
    Adapter adapter;

    @Override
    protected int contentView() {
        return R.layout.activity_integration_shop;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields; every field below is null until this runs, so it must come
        // first.
        ButterKnife.bind(this);
        initToolbar("积分商城");
        // Turns the toolbar's left text slot into a link; the slot stays hidden unless made
        // visible here.
        leftText.setText("兑换查询");
        leftText.setVisibility(View.VISIBLE);
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntegrationShopAct.this, IntegralQueryAct.class));
            }
        });
        adapter = new IntegrationShopAct.Adapter(getSupportFragmentManager());
        orderVp.setAdapter(adapter);
        orderTab.setTabMode(TabLayout.MODE_FIXED);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // rebuilds either page.
        orderVp.setOffscreenPageLimit(2);
        // Must follow setAdapter: the TabLayout creates one tab per page from getPageTitle, and
        // fixed mode gives the two tabs equal width.
        orderTab.setupWithViewPager(orderVp);
        ftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntegrationShopAct.this, MyExchangeAct.class));
            }
        });
    }

    /**
     * Static, so it holds no reference to the activity; getCount uses the title array, so adding a
     * page means adding both a title and a branch in getItem.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private String[] mFragmentTitles = {"积分商品", "微信红包"};

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
            // that page; the size check keeps the list lookup from reading past its end.
            if (mFragments.size() > position) {
                fragment = mFragments.get(position);
            }
            // getCount limits positions to 0 and 1, so each position has exactly one branch here.
            if (position == 0 && fragment == null) {
                fragment = IntegrationGoodsFmt.newInstance();
                mFragments.add(position, fragment);
            }
            if (position == 1 && fragment == null) {
                fragment = WeChatRedFmt.newInstance();
                mFragments.add(position, fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles[position];
        }

        @Override
        public int getCount() {
            return mFragmentTitles.length;
        }

    }
}
