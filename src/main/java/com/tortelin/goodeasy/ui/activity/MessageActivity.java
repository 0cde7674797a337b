/*
 * Shows a two-tab message screen: a TabLayout linked to a ViewPager whose adapter creates the
 * order-message and system-notice fragments on first request. Each tab gets a custom view holding
 * its title and a CircleBar badge. The badge shows the order-message count read from the static
 * MyConst.contentBean and is shown only on the first tab. An "index" MainEvent updates that count
 * and the first tab's badge. The starting tab comes from the "flag" intent extra.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.frag.OrderMessageFragment;
import com.tortelin.goodeasy.ui.frag.SystemMessageFragment;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.view.CircleBar;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.order_vp)
    ViewPager viewPager;
    @BindView(R.id.order_tab)
    TabLayout mTabLayout;
    Adapter adapter;
    /**
     * Holds the two custom tab views; onEventMainThread reaches the first tab's badge through
     * view[0]'s tag.
     */
    View[] view;
    /**
     * Reassigned by every getTabView and event call, so it refers to whichever badge was touched
     * last.
     */
    CircleBar circle_text;

    @Override
    protected int contentView() {
        return R.layout.activity_message;
    }

    int flag = 0;
    int index = 0;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("消息提示");
        Intent i =getIntent();
        // Defaults to 0, the order-message tab; 1 opens the system-notice tab.
        flag = i.getIntExtra("flag",0);
        view = new View[2];
        adapter = new Adapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With a limit of 1 and only two pages, both fragments stay alive while either is shown.
        viewPager.setOffscreenPageLimit(1);

        mTabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(flag);

        // Read before the loop below because getTabView renders this count into each badge.
        index = MyConst.contentBean.getOrderMessageCount();
        for (int j = 0; j < mTabLayout.getTabCount(); j++) {
            // Custom views are set after setupWithViewPager has created the tabs from the adapter
            // titles.
            mTabLayout.getTabAt(j).setCustomView(adapter.getTabView(j));
        }
        initEvent();

    }


    class Adapter extends FragmentPagerAdapter {
        /**
         * Caches fragments by position; getItem creates each one on first request, and a position
         * outside 0 or 1 throws an index exception.
         */
        private final Fragment[] mFragments = new Fragment[2];
        private final String[] mFragmentTitles = new String[]{"订单消息", "系统公告"};

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragments[position];
            if (position == 0 && fragment == null) {
                fragment = new OrderMessageFragment();
                mFragments[position] = fragment;
            }
            if (position == 1 && fragment == null) {
                fragment = new SystemMessageFragment();
                mFragments[position] = fragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles[position];
        }

        public View getTabView(int i) {

            view[i] = LayoutInflater.from(MessageActivity.this).inflate(R.layout.message_tab_item, null);
            ((TextView) view[i].findViewById(R.id.textView)).setText(mFragmentTitles[i]);
            circle_text = (CircleBar) view[i].findViewById(R.id.circle_text);
            circle_text.setText(index+"");
            // The badge is stored as the tab view's tag so later count updates can reach it
            // without another view lookup.
            view[i].setTag(circle_text);
            // For example, an index of 3 shows "3" on the first tab, while the second tab's badge
            // is always hidden whatever the count.
            if (index ==0) {
                circle_text.setVisibility(View.GONE);
            } else {
                circle_text.setVisibility(View.VISIBLE);
            }
            if (i == 1) {
                circle_text.setVisibility(View.GONE);
            }
            return view[i];
        }

        @Override
        public int getCount() {
            return mFragmentTitles.length;
        }
    }


    @Override
    public void onEventMainThread(MainEvent event) {
        // Other messages are ignored; for example, an event with index 0 stores 0 and hides the
        // first tab's badge.
        if (event.msg.equals("index")) {
            index = event.index;
            Log.i("nishi", "nihsi" + index);
            // Writes the count back to the shared static contentBean, so the next initView starts
            // from this value.
            MyConst.contentBean.setOrderMessageCount(index);
            circle_text = (CircleBar) view[0].getTag();
            circle_text.setText(index+"");
            if (index == 0) {
                circle_text.setVisibility(View.GONE);
            } else {
                circle_text.setVisibility(View.VISIBLE);
            }
        }




    }
}
