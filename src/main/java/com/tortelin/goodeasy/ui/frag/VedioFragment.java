/*
 * Shows a paged list of courses for one category, fetched ten at a time and appended to data, with
 * pull-to-refresh, load-more, like toggling and a detail screen. onRefresh and onLoadMore set
 * pager and index before getCourses. The subscriber reads index to clear data or stop the right
 * pull indicator, and stopPulling steps pager back after a failed load-more. Tapping a row copies
 * its read and collected flags into static fields of MyConst and opens VedioDetailActivity; on
 * return, the row at clickPosition is updated from those static fields, not from the result
 * intent. The like button calls setLike or deleteLike depending on the row's current liked flag.
 */
package com.tortelin.goodeasy.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.CListBean;
import com.tortelin.goodeasy.ui.activity.VedioDetailActivity;
import com.tortelin.goodeasy.ui.adapter.CListAdapter;
import com.tortelin.goodeasy.ui.adapter.VListAdapter;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VedioFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    @BindView(R.id.lv_vedio)
    XListView lvRank;
    private View view;
    /**
     * Shared with VListAdapter and only changed in place, so notifyDataSetChanged picks up every
     * change.
     */
    ArrayList<CListBean.ContentBean.ListBean> data = new ArrayList<>();
    VListAdapter adapter;
    /**
     * One-based page number; onLoadMore increments it before fetching and stopPulling decrements
     * it after a failed load-more, so the next attempt asks for the same page.
     */
    int pager = 1;
    int index = 0;//1下拉刷新 2加载更多 0首次加载
    /**
     * Data index of the last tapped row, kept so onActivityResult knows which row to update.
     */
    int clickPosition = 0;

    private static final String CATEGORY_ID = "categoryId";


    /**
     * Filled from the arguments in onCreate, which runs before onCreateView, so getCourses already
     * has it.
     */
    public String categoryId;

    /**
     * The argument is stored under the category id key.
     */
    public static VedioFragment newInstance(String categoryId) {
        VedioFragment fragment = new VedioFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        // Must come before setAdapter because lvRank is null until bound.
        ButterKnife.bind(this, view);
        adapter = new VListAdapter(getActivity(), data);
        lvRank.setAdapter(adapter);
        // The first request goes out with pager 1 and index 0, before the listeners are attached.
        getCourses();
        iniEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(CATEGORY_ID);
        }
    }

    private void iniEvent() {
        lvRank.setXListViewListener(this);
        lvRank.setPullLoadEnable(true);
        lvRank.setPullRefreshEnable(true);
        lvRank.setOnItemClickListener(this);
        // The adapter passes the tapped row; its current hasLiked flag decides between removing
        // and adding the like.
        adapter.setOnDzClickListener(new CListAdapter.OnDzClickListener() {
            @Override
            public void onDZClick(CListBean.ContentBean.ListBean listBean) {
                if (listBean.isHasLiked()) {//取消点赞
                    getUnDZCourses(listBean);

                } else {//点赞

                    getDZCourses(listBean);

                }

            }
        });
    }

    private void getDZCourses(final CListBean.ContentBean.ListBean listBean) {

        // The dialog is shown here because this subscriber's onStart does nothing; onCompleted or
        // onError hides it.
        showLoading();
        getTestApi().setLike(SharePrefencesUtil.getUser_id(getContext()), 1 + "", listBean.getId())
                .compose(this.<BaseBean>bindToLifecycle())//Fragment 销毁后,不再请求网络
                .subscribeOn(Schedulers.io())//线程调度
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {


                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        Log.e("onError", String.valueOf(e.getMessage()));
                        showToast("网络异常");


                    }

                    @Override
                    public void onNext(BaseBean bean) {

                        if (bean.getReturnNo().equals("1")) {
                            showToast("点赞成功");
                            // changeDate is called only after the server confirms; an error or any
                            // other returnNo shows a toast and leaves the adapter untouched.
                            adapter.changeDate();
                        } else {
                            showToast(bean.getReturnInfo());
                        }

                    }
                });

    }

    private void getUnDZCourses(final CListBean.ContentBean.ListBean listBean) {

        showLoading();
        getTestApi().deleteLike(SharePrefencesUtil.getUser_id(getContext()), 1 + "", listBean.getId())
                .compose(this.<BaseBean>bindToLifecycle())//Fragment 销毁后,不再请求网络
                .subscribeOn(Schedulers.io())//线程调度
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {


                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        Log.e("onError", String.valueOf(e.getMessage()));
                        showToast("网络异常");


                    }

                    @Override
                    public void onNext(BaseBean bean) {

                        if (bean.getReturnNo().equals("1")) {
                            showToast("取消点赞成功");

                            // As with liking, the adapter is told only after a successful reply.
                            adapter.changeDate();
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });

    }

    private void getCourses() {

        // pager goes as a string, so page 3 is sent as "3"; the page size "10" matches the 10 used
        // in onNext to detect the last page.
        getTestApi().GetCourses("73", categoryId, SharePrefencesUtil.getUser_id(getContext()), pager + "", "10", "")
                .compose(this.<CListBean>bindToLifecycle())//Fragment 销毁后,不再请求网络
                .subscribeOn(Schedulers.io())//线程调度
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CListBean>() {


                    @Override
                    public void onStart() {
                        // Only the first load shows the blocking dialog; index never returns to 0,
                        // so later pulls use only the list indicators.
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();

                        // Reached only after a successful stream, so the empty view shows only
                        // when no rows at all are loaded; after onError the layout keeps its
                        // previous state.
                        if (data != null && data.size() > 0) {
                            loadingView.showContent();
                        } else {
                            loadingView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        stopPulling();
                        Log.e("onError", String.valueOf(e.getMessage()));
                        showToast("网络异常");


                    }

                    @Override
                    public void onNext(CListBean bean) {
                        if (bean.getReturnNo().equals("1")) {
                            Log.e("result", "视频" + bean.getContent().toString());
                            // Fewer than 10 rows marks the last page: 4 rows turn load-more off,
                            // while 10 keep it on. This check runs before data is changed.
                            if (bean.getContent().getList().size() < 10) {
                                lvRank.setPullLoadEnable(false);
                            } else {
                                lvRank.setPullLoadEnable(true);
                            }

                            if (index == 1) {
                                // A refresh restarts at page 1, so the old rows are cleared before
                                // the new page is appended.
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvRank.stopRefresh();
                            } else if (index == 2) {
                                lvRank.stopLoadMore();
                            }
                            data.addAll(bean.getContent().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-success reply is handled like a failure: the pull indicator
                            // stops and a failed load-more steps pager back.
                            stopPulling();
                            showToast(bean.getReturnInfo());

                        }

                    }
                });
    }

    @Override
    public void onRefresh() {
        pager = 1;
        index = 1;
        getCourses();
    }

    @Override
    public void onLoadMore() {
        pager++;
        index = 2;
        getCourses();
    }

    /**
     * Stops whichever pull indicator index points to; for index 2 it also undoes onLoadMore's
     * increment, taking pager 3 back to 2. With index 0 it does nothing.
     */
    private void stopPulling() {
        if (index == 1) {
            lvRank.stopRefresh();
        } else if (index == 2) {
            lvRank.stopLoadMore();
            pager--;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is one above the data index, so list position 1 maps to data.get(0); the same
        // offset is used for every lookup below.
        clickPosition = position - 1;

        Intent intent = new Intent(getActivity(), VedioDetailActivity.class);
        // These static fields carry the row's state out to the detail screen and are read back
        // into the row in onActivityResult.
        MyConst.courseHasCollect = data.get(position - 1).isHasCollected();
        MyConst.hasRead = data.get(position - 1).isHasRead();
        intent.putExtra("index", "1");
        intent.putExtra("key", data.get(position - 1).getId());
        intent.putExtra("hasCollected", data.get(position - 1).isHasCollected());
        intent.putExtra("hasRead", data.get(position - 1).isHasRead());
        intent.putExtra("studyIntegral", data.get(position - 1).getStudyIntegral());
        startActivityForResult(intent, 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 20 matches the request code in onItemClick. The item at clickPosition takes its read
            // and collected state from MyConst, whatever the result code.
            case 20:
                this.data.get(clickPosition).setHasRead(MyConst.hasRead);
                this.data.get(clickPosition).setHasCollected(MyConst.courseHasCollect);
                adapter.notifyDataSetChanged();


                break;


        }
    }
}
