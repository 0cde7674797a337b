/*
 * Supplies a view pager with fragments and their tab titles from two parallel collections given at
 * construction. The page count comes from the titles array alone, so the fragment list must hold
 * at least as many entries as there are titles.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class OrderAdapter extends FragmentPagerAdapter {

    /**
     * 标题集合
     */
    private String[] mFragmentTitles;
    private List<Fragment> mFragments;

    public OrderAdapter(FragmentManager fm, String[] fragmentTitles, List<Fragment> fragments) {
        super(fm);
        this.mFragmentTitles = fragmentTitles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null fragment list yields null rather than throwing, but a non-null list shorter than
        // the titles array throws IndexOutOfBoundsException here.
        if (mFragments != null) {
            return mFragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (mFragmentTitles != null) {
            return mFragmentTitles.length;
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mFragmentTitles != null) {
            return mFragmentTitles[position];
        }
        return "";
    }
}
