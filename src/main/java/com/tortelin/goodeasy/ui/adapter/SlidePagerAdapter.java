/*
 * Supplies a pager with one SlidePageFragment per picture string, building each fragment on demand
 * in getItem from the list entry at that position. FragmentStatePagerAdapter keeps saved state for
 * the pages it drops.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tortelin.goodeasy.ui.frag.SlidePageFragment;

import java.util.List;

public class SlidePagerAdapter extends FragmentStatePagerAdapter {

    private List<String> picList;
    private Context context;

    public SlidePagerAdapter(FragmentManager fragmentManager, List<String> picList) {
        super(fragmentManager);
        this.picList = picList;
    }


    @Override
    public Fragment getItem(int position) {
        return SlidePageFragment.newInstance(picList.get(position), context);
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        if (picList == null)
            return 0;
        return picList.size();
    }

    /**
     * Replaces the list reference rather than appending; getCount and getItem read the new list
     * from then on.
     */
    public void addAll(List<String> picList) {
        this.picList = picList;
    }
}
