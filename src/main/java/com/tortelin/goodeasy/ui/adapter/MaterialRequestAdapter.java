/*
 * Feeds a ViewPager with a fixed set of fragments and their tab titles, matched by index.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MaterialRequestAdapter extends FragmentPagerAdapter {
    private String[] mFragmentTitles;
    private List<Fragment> mFragments;

    public MaterialRequestAdapter(FragmentManager fragmentManager, String[] mFragmentTitles, List<Fragment> mFragments) {
        super(fragmentManager);
        this.mFragmentTitles = mFragmentTitles;
        this.mFragments = mFragments;
    }

    public Fragment getItem(int i) {
        if (this.mFragments != null) {
            return this.mFragments.get(i);
        }
        return null;
    }

    /**
     * The page count comes from the titles array, so the fragment list needs at least that many
     * entries or getItem throws.
     */
    public int getCount() {
        if (this.mFragmentTitles != null) {
            return this.mFragmentTitles.length;
        }
        return 0;
    }

    /**
     * A null titles array gives an empty title, though getCount then reports no pages.
     */
    public CharSequence getPageTitle(int i) {
        if (this.mFragmentTitles != null) {
            return this.mFragmentTitles[i];
        }
        return "";
    }
}
