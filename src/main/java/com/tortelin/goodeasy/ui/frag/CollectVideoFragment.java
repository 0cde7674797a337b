/*
 * Lists the user's collected videos in a pull-to-refresh list that is fetched ten at a time, and
 * reuses the course bean and the same collection request. getCourses requests page pager, and on
 * the main thread it either replaces the list (refresh) or appends to it (first load or load
 * more), then switches the loading layout between content and empty. The fields index and pager
 * carry the mode and the page from the list callbacks to the response handler. Tapping a row opens
 * VedioDetailActivity; when it returns, the shared MyConst.courseHasCollect decides whether that
 * row is dropped.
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
import com.tortelin.goodeasy.bean.CourseBean;
import com.tortelin.goodeasy.ui.activity.VedioDetailActivity;
import com.tortelin.goodeasy.ui.adapter.VedioAdapter;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//课程
public class CollectVideoFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    @BindView(R.id.lv_vedio)
    XListView lvRank;
    private View view;
    VedioAdapter adapter;
    ArrayList<CourseBean.ContentEntity> data = new ArrayList<>();
    int pager=1;
    //    0==origin;1==refresh;2==loading more
    int index=0;
    //点击的条目位置
    int clickIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
         initView();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        ButterKnife.bind(this, view);
        adapter=new VedioAdapter(getActivity(),data);
        lvRank.setAdapter(adapter);
        getCourses();
        iniEvent();
        loadingView.showContent();
    }

    private void iniEvent() {
        lvRank.setXListViewListener(this);
        lvRank.setPullLoadEnable(true);
        lvRank.setPullRefreshEnable(true);
        lvRank.setOnItemClickListener(this);
    }

    /**
     * 课程数据
     */
    private void getCourses() {
        // The request runs on the io scheduler and its callbacks run on the Android main thread;
        // the "10" page size is compared against in onNext.
        getTestApi().GetCollectionCourses("73", SharePrefencesUtil.getUser_id(getContext()),pager+"","10")
                .compose(this.<CourseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseBean>() {
                    @Override
                    public void onStart() {
                        // The full loading indicator appears only on the first load, not on a pull
                        // to refresh or a pull for more.
                        if(index==0){
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is not called after an error, so the indicator is hidden
                        // here too.
                        hideLoading();
                        if(index==1){
                            lvRank.stopRefresh();
                        }else if(index==2){
                            lvRank.stopLoadMore();
                            // Restores the page that onLoadMore advanced, so that a retry asks for
                            // the same page again.
                            pager--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(CourseBean bean) {

                        if (bean.getReturnNo().equals("1")) {
                            Log.e("result", bean.getContent().toString());
                            // Fewer than 10 items means no further page: a page of 4 disables load
                            // more, and a full page of 10 keeps it enabled.
                            if(bean.getContent().size()<10){
                                lvRank.setPullLoadEnable(false);
                            }else {
                                lvRank.setPullLoadEnable(true);
                            }
                            if (index == 1) {
                                if (data != null && data.size() != 0) {
                                    // The old rows are dropped only when a refreshed page
                                    // succeeds, so a failed refresh keeps the previous list.
                                    data.clear();
                                }
                                lvRank.stopRefresh();
                            } else if(index==2){
                                lvRank.stopLoadMore();
                            }

                            data.addAll(bean.getContent());
                            adapter.notifyDataSetChanged();
                            if(data.size()==0){
                                loadingView.showEmpty();
                            }else {
                                loadingView.showContent();
                            }
                        }else {
                            if(index==1){
                                lvRank.stopRefresh();
                            }else if(index==2){
                                lvRank.stopLoadMore();
                                // Same rollback as in onError, for a server failure code.
                                pager--;
                            }
                            showToast(bean.getReturnInfo());
                        }
                    }
                });

    }

    @Override
    public void onRefresh() {
        pager=1;
        index=1;
        getCourses();
    }

    @Override
    public void onLoadMore() {
        // For example, pager goes from 1 to 2 here, and back to 1 if that page fails.
        pager++;
        index=2;
        getCourses();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent(getActivity(), VedioDetailActivity.class);
        // List positions are one ahead of data, so tapping position 3 opens data.get(2).
        clickIndex=i-1;
        // Static shared flag that onActivityResult reads back when the detail screen closes.
        MyConst.courseHasCollect=data.get(i-1).isHasCollected();
        intent.putExtra("index","1");
        intent.putExtra("key",data.get(i-1).getId());
        intent.putExtra("hasCollected",data.get(i-1).isHasCollected());
        intent.putExtra("studyIntegral",data.get(i-1).getStudyIntegral());
        startActivityForResult(intent,24);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==24){
            // Any result with request code 24 counts, whatever the resultCode; if the shared flag
            // is false at that point, the opened row is removed.
            if(!MyConst.courseHasCollect){
                this.data.remove(clickIndex);
                adapter.notifyDataSetChanged();
            }

        }

    }

}
