/*
 * Loads the course categories for id "310" and shows one VedioFragment page per category in a
 * ViewPager, with a SlidingTabLayout for the titles. onCreateView binds the views, clears the
 * adapter and starts getDate. onNext stores the returned list in contentEntityList, and
 * onCompleted or onError then call initView, but only once a list has arrived. initView builds the
 * child fragments and the Adapter from that list, and initTabView links the tabs to the pager. The
 * fragment list and the title list share positions, so page i, its title and its fragment all come
 * from the same category entry.
 */
package com.tortelin.goodeasy.ui.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.CourseClassBean;
import com.tortelin.goodeasy.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VedioListFragment extends BaseFragment {
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    @BindView(R.id.ctab_class)
    SlidingTabLayout ctabClass;
    private View view;
    /**
     * Set only by onNext when the response has content. If no response ever carries a list it
     * stays null, and no pages or tabs are built.
     */
    List<CourseClassBean.ContentEntity> contentEntityList;
    Adapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_course_list, container, false);
        ButterKnife.bind(this, view);
        // Cleared so that a newly created view gets its own adapter; otherwise the guard in
        // initView would skip setup for the new pager.
        adapter = null;
      getDate();
        return view;
    }
    public void initView() {
        // Pages and tabs are built only once per view. A later call after the adapter exists leaves them
        // unchanged, even if contentEntityList has changed.
        if(adapter==null){
            ctabClass.setTabWidth(92);
            List<Fragment> fragmentList=new ArrayList<>();
            for(int i=0;i<contentEntityList.size();i++){
                // Each page gets its category id as a string. Fragments are added in list order,
                // matching the title list passed to Adapter.
                fragmentList.add(VedioFragment.newInstance(""+contentEntityList.get(i).getId()));
            }

            adapter=new Adapter(getChildFragmentManager(),contentEntityList,fragmentList);
            orderVp.setAdapter(adapter);
            // Keeps one page on each side of the current page alive.
            orderVp.setOffscreenPageLimit(1);
            initTabView(contentEntityList);
        }
    }
    public void initTabView(List<CourseClassBean.ContentEntity> list) {
        // A null list leaves the tabs unattached to the pager.
        if (list == null) {
            return;
        }
        ctabClass.setViewPager(orderVp);
        ctabClass.setCurrentTab(0);
    }
    public void getDate() {

        // Results are delivered on the main thread and the subscription is bound to the fragment
        // lifecycle, so the callbacks can touch views directly.
        getTestApi()
                .articleCategories("310")
                .compose(this.<CourseClassBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseClassBean>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        if(contentEntityList!=null){
                            initView();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError",String.valueOf(e.getMessage()));
                        // After a failure, a list stored by an earlier onNext still builds the
                        // pages.
                        if(contentEntityList!=null){
                            initView();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onNext(CourseClassBean dataBean) {
                        Log.e("onNext",String.valueOf(dataBean.getContent()));
                        // A response without content keeps the previous list instead of replacing
                        // it with null.
                        if(dataBean.getContent()!=null){
                            contentEntityList=dataBean.getContent();
                        }
                    }
                });
    }

    /**
     * Serves prebuilt fragments by position, while the title list decides the page count.
     */
    static class Adapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments = new ArrayList<Fragment>();

        private List<CourseClassBean.ContentEntity> mFragmentTitles;

        public Adapter(FragmentManager fm, List<CourseClassBean.ContentEntity> mFragmentTitles,List<Fragment> mFragments) {
            super(fm);
            this.mFragmentTitles = mFragmentTitles;
            this.mFragments=mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            int k = 0;
            // A null title list gives zero pages.
            if (mFragmentTitles != null) {
                k = mFragmentTitles.size();
            }
            return k;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the category name at the same index as the page's fragment.
            return mFragmentTitles.get(position).getCategoryName();
        }
    }

}
