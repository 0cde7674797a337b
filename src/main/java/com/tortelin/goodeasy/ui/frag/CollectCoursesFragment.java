/*
 * Lists the user's collected courses in a pull-to-refresh list that is fetched ten at a time.
 * getCourses requests page pager, and on the main thread it either replaces the list (refresh) or
 * appends to it (first load or load more), then switches the loading layout between content and
 * empty. The fields flag and pager carry the mode and the page from the list callbacks to the
 * response handler, and they are set just before each getCourses call. Tapping a row opens the
 * course detail screen; when that screen returns, the shared MyConst.courseHasCollect decides
 * whether the row is dropped.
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
import com.tortelin.goodeasy.ui.activity.CourceDetailActivity;
import com.tortelin.goodeasy.ui.adapter.CourseAdapter;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//课程
public class CollectCoursesFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    @BindView(R.id.lv_vedio)
    XListView lvRank;
    private View view;
    //    0==origin;1==refresh;2==loading more
    int flag = 0;
    CourseAdapter adapter;
    //页码
    int pager = 1;
    ArrayList<CourseBean.ContentEntity> data = new ArrayList<>();
    /**
     * Index into data of the row last opened, used again when the detail screen returns.
     */
    int clickPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        ButterKnife.bind(this, view);
        adapter = new CourseAdapter(getActivity(), data);
        lvRank.setAdapter(adapter);
        getCourses();
        initEvent();
        loadingView.showContent();
    }

    private void initEvent() {
        lvRank.setXListViewListener(this);
        lvRank.setPullLoadEnable(true);
        lvRank.setPullRefreshEnable(true);
        lvRank.setOnItemClickListener(this);
    }

    /**
     * 课程数据
     */
    private void getCourses() {
        // The page size is passed as "10", and onNext uses the same number to decide whether
        // another page exists. The request runs on the io scheduler and its callbacks run on the
        // Android main thread, so data and views change only on the main thread.
        getTestApi().GetCollectionCourses("72", SharePrefencesUtil.getUser_id(getContext()), pager + "", "10")
                .compose(this.<CourseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseBean>() {
                    @Override
                    public void onStart() {
                        // Only the first load shows the full loading indicator; refresh and load
                        // more rely on the list's own.
                        if (flag == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onCompleted after onError, so the loading indicator
                        // is hidden here as well.
                        hideLoading();
                        if (flag == 1) {
                            lvRank.stopRefresh();
                        } else if (flag == 2) {
                            lvRank.stopLoadMore();
                            // Undoes the increment from onLoadMore so the next load more asks for
                            // the same page again; for example, pager goes from 3 back to 2.
                            pager--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(CourseBean bean) {

                        if (bean.getReturnNo().equals("1")) {
                            Log.e("result", bean.getContent().toString());
                            // A short page means the end was reached: a page of 7 items turns load
                            // more off, and a page of 10 keeps it on.
                            if (bean.getContent().size() < 10) {
                                lvRank.setPullLoadEnable(false);
                            } else {
                                lvRank.setPullLoadEnable(true);
                            }
                            if (flag == 1) {
                                if (data != null && data.size() != 0) {
                                    // The old rows are cleared only after a refreshed page has
                                    // arrived, so a failed refresh keeps the previous list on
                                    // screen.
                                    data.clear();
                                }
                                lvRank.stopRefresh();
                            } else if (flag == 2) {
                                lvRank.stopLoadMore();
                            }

                            // On first load and load more the page is appended; on refresh it
                            // fills the list that was just cleared.
                            data.addAll(bean.getContent());
                            adapter.notifyDataSetChanged();
                            if (data.size() == 0) {
                                loadingView.showEmpty();
                            } else {
                                loadingView.showContent();
                            }
                        } else {
                            if (flag == 1) {
                                lvRank.stopRefresh();
                            } else if (flag == 2) {
                                lvRank.stopLoadMore();
                                // Same rollback as in onError, used when the server returns a
                                // failure code instead of a network error.
                                pager--;
                            }
                            showToast(bean.getReturnInfo());
                        }
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1, and a failed refresh leaves pager at 1.
        pager = 1;
        flag = 1;
        getCourses();
    }

    @Override
    public void onLoadMore() {
        pager++;
        flag = 2;
        getCourses();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Row positions are shifted by one against data, so position 1 opens data.get(0).
        clickPosition = i - 1;
        Intent intent = new Intent(getActivity(), CourceDetailActivity.class);
        // Copies the row's collected state into a static shared flag that onActivityResult reads
        // back.
        MyConst.courseHasCollect = data.get(clickPosition).isHasCollected();
        intent.putExtra("key", data.get(clickPosition).getId());
        intent.putExtra("hasRead", data.get(clickPosition).isHasRead());
        intent.putExtra("hasCollected", data.get(clickPosition).isHasCollected());
        intent.putExtra("studyIntegral",data.get(clickPosition).getStudyIntegral());
        startActivityForResult(intent, 15);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==15){
            // resultCode is not checked: whenever the detail screen returns and the shared flag is
            // false, the row at clickPosition is removed.
            if(!MyConst.courseHasCollect){
                // this.data is needed because the parameter named data hides the field.
                this.data.remove(clickPosition);
                adapter.notifyDataSetChanged();
            }
        }


    }
}
