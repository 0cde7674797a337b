/*
 * Shows three ranking pages in a ViewPager, with a SlidingTabLayout labelled from mFragmentTitles.
 * initView sets the adapter first and fills mFragments right after. The adapter reads that array
 * only in getItem, and a slot still null there gets a new RankingCountryFragment, which is stored
 * for reuse.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.frag.RankingAreaFragment;
import com.tortelin.goodeasy.ui.frag.RankingCountryFragment;
import com.tortelin.goodeasy.ui.frag.RankingMonthFragment;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.SlidingTabLayout;

public class RankingActivity extends BaseActivity {
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    /**
     * Holds one slot per page. Its length of 3 is what getCount returns.
     */
    public Fragment[] mFragments = new Fragment[3];
    /**
     * Tab labels, indexed like mFragments.
     */
    final String[] mFragmentTitles = {"全国", "区域", "月份"};
    @BindView(R.id.ctab_class)
    SlidingTabLayout ctabClass;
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

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("易点排名");
        orderVp.setAdapter(new Adapter(getSupportFragmentManager()));
        // A limit of 2 keeps all three pages alive once they are created.
        orderVp.setOffscreenPageLimit(2);
        mFragments[0] = new RankingCountryFragment();
        mFragments[1] = new RankingAreaFragment();
        mFragments[2] = new RankingMonthFragment();
        initEvent();
        initTabView();
    }

    public void initTabView() {
        // Called from initView after the pager already has its adapter.
        ctabClass.setViewPager(orderVp);
        ctabClass.setCurrentTab(0);

    }

    @Override
    protected int contentView() {
        return R.layout.activity_ranking;
    }

    class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A filled slot is reused. An empty one is filled and stored, so later calls for that
            // position return the same instance.
            Fragment fragment = mFragments[position];
            if (fragment == null) {
                fragment = new RankingCountryFragment();
                mFragments[position] = fragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }


}
