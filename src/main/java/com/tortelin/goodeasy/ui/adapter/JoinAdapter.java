/*
 * Pages over a caller-supplied list of fragments, returning them in order and giving each position
 * a title from a fixed array of four names.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的参与的四个分页：收藏帖子、收藏视频、收藏文章、我的帖子（顺序与 MyJoinActivity 加入的碎片一致）。
 */
public class JoinAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"收藏帖子", "收藏视频", "收藏文章", "我的帖子"};

    private List<Fragment> fragments;

    public JoinAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The list should hold at most four fragments, since a fifth position has no title.
        return TITLES[position];
    }
}
