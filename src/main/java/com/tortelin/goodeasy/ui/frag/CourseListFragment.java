/*
 * Shows course categories as tabs over a ViewPager, with one CourseFragment per category.
 * onCreateView clears the adapter and calls getDate, which fetches the category list; onNext
 * stores it in contentEntityList, and onCompleted, or onError when a list is already held, calls
 * initView to build the pages and attach the tab strip. The pager adapter receives the titles list
 * and a fragment list built from it index by index, so position i in both refers to the same
 * category.
 */
package com.tortelin.goodeasy.ui.frag;

import android.os.Bundle;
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

public class CourseListFragment extends BaseFragment {


    @BindView(R.id.order_vp)
    ViewPager orderVp;

    @BindView(R.id.ctab_class)
    SlidingTabLayout ctabClass;
    private View view;
    Adapter adapter;
    /**
     * As a field it outlives view recreation, which lets onError still build pages from an earlier
     * successful fetch.
     */
    List<CourseClassBean.ContentEntity> contentEntityList;

    public static CourseListFragment newInstance() {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_course_list, container, false);
        ButterKnife.bind(this, view);
        // Cleared so that initView builds new pages and tabs for this freshly inflated view
        // instead of skipping because of an adapter left from an earlier view.
        adapter = null;
        getDate();
        return view;
    }

    public void initView() {
        // The null check means pages and tabs are built only once per view; later calls do nothing.
        if (adapter == null) {
            ctabClass.setTabWidth(92f);//设置滑动按钮宽度
            List<Fragment> mFragments = new ArrayList<Fragment>();
            for (int i = 0; i < contentEntityList.size(); i++) {
                // Each category id becomes a string for CourseFragment.newInstance, which sends it
                // as the categoryId of its course request.
                mFragments.add(CourseFragment.newInstance(contentEntityList.get(i).getId() + ""));
            }
            // getChildFragmentManager nests the page fragments under this fragment.
            adapter = new Adapter(getChildFragmentManager(), contentEntityList, mFragments);
            orderVp.setAdapter(adapter);
            // Keeps one page on each side of the current one alive.
            orderVp.setOffscreenPageLimit(1);
            initTabView(contentEntityList);
        }
    }

    public void initTabView(List<CourseClassBean.ContentEntity> mFragmentTitles) {
        if (mFragmentTitles == null) {
            return;
        }
        // Attaches the tab strip to the pager and selects the first category.
        ctabClass.setViewPager(orderVp);
        ctabClass.setCurrentTab(0);
    }

    public void getDate() {
        // Loading is shown in onStart and hidden on both completion and error.
        getTestApi().articleCategories("309")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseClassBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onCompleted() {
                // contentEntityList stays null if no fetch has returned content, and then no pages
                // are built.
                if (contentEntityList != null) {
                    initView();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                Log.e("onError", String.valueOf(e.getMessage()));
                if (contentEntityList != null) {
                    initView();
                }
            }

            @Override
            public void onNext(CourseClassBean bean) {
                Log.e("onNext", String.valueOf(bean.getContent()));
                // A null content leaves any earlier list in place.
                if (bean.getContent() != null) {
                    contentEntityList = bean.getContent();
                }


            }
        });
    }


    /**
     * Pages come from a prebuilt list instead of being created in getItem; the count follows the
     * titles list, which has the same length as the fragment list.
     */
    static class Adapter extends FragmentPagerAdapter {
        private List<CourseClassBean.ContentEntity> mFragmentTitles;
        private List<Fragment> mFragments = new ArrayList<>();

        public Adapter(FragmentManager fm, List<CourseClassBean.ContentEntity> mFragmentTitles, List<Fragment> mFragments) {
            super(fm);
            this.mFragmentTitles = mFragmentTitles;
            this.mFragments = mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position).getCategoryName();
        }

        @Override
        public int getCount() {
            // A null titles list gives zero pages.
            return mFragmentTitles != null ? mFragmentTitles.size() : 0;
        }

    }

}
