/*
 * Hosts two swipeable tabs, an article list and a video list, under a shared toolbar, and opens a
 * course search screen for the visible tab. initView binds views, attaches the Adapter to the
 * ViewPager and sets up the toolbar icon. initTabView then links the tab strip to the pager and
 * picks the starting tab from the Intent.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.frag.CourseListFragment;
import com.tortelin.goodeasy.ui.frag.VedioListFragment;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.SlidingTabLayout;

public class Vedio_CourseActivity extends BaseActivity {


    @BindView(R.id.order_vp)
    ViewPager viewPager;

    @BindView(R.id.img_filer)
    ImageView imgFiler;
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
    protected int contentView() {
        return R.layout.activity_vedio_ranking;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("学习课程");
        viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        // Keeps one page on each side alive, so with only two pages both fragments stay created
        // once the pager has laid them out.
        viewPager.setOffscreenPageLimit(1);

        homeMessage.setVisibility(View.VISIBLE);
        messageNum.setVisibility(View.GONE);

        actionAddtalk.setBackgroundResource(R.mipmap.ic_navigation_search);
        actionAddtalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search category follows the visible tab: tab 1 sends 73, and tab 0 or any
                // other sends 72, passed as the category extra.
                int category;
                if (ctabClass.getCurrentTab() == 1) {
                    category = 73;
                } else {
                    category = 72;
                }
                Intent intent = new Intent(Vedio_CourseActivity.this, SerachCourseAct.class);
                intent.putExtra("category", category);
                startActivity(intent);
            }
        });
        initEvent();

        imgFiler.setVisibility(View.GONE);

        ctabClass.setDividerWidth(0);
        initTabView();
    }

    public void initTabView() {
        // Must run after the adapter is set in initView, since the tab strip is linked to this
        // pager.
        ctabClass.setViewPager(viewPager);

        // Only the exact extra "vedio" opens tab 1; a missing extra is handled because equals is
        // called on the literal.
        if ("vedio".equals(getIntent().getStringExtra("what"))) {
            ctabClass.setCurrentTab(1);
        } else {
            ctabClass.setCurrentTab(0);
        }
    }

    /**
     * Serves CourseListFragment at position 0 and VedioListFragment at position 1, creating each
     * on first request and caching it in mFragments so later calls return the same instance.
     */
    static class Adapter extends FragmentPagerAdapter {
        String[] mFragmentTitles = {"文章专区", "视频专区"};
        private final Fragment[] mFragments = new Fragment[2];

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragments[position];
            if (position == 0) {
                if (fragment == null) {
                    fragment = CourseListFragment.newInstance();
                    mFragments[position] = fragment;
                }
            }
            if (position == 1) {
                if (fragment == null) {
                    fragment = new VedioListFragment();
                    mFragments[position] = fragment;
                }
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position indexes mFragmentTitles directly, so the titles must keep the same order
            // and count as getItem and getCount.
            return mFragmentTitles[position];
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
