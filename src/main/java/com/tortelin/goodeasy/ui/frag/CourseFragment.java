/*
 * Shows one category's courses as a paged list with pull-to-refresh, load-more, like toggling and
 * a detail screen. The fields pager and flag are shared state: onRefresh and onLoadMore set them,
 * then getCourses sends pager as the page number and its callbacks read flag to stop the matching
 * list animation and undo a failed page step. The list data is one ArrayList owned here and handed
 * to CListAdapter, so it is changed in place and followed by notifyDataSetChanged. Item clicks
 * record the row and open the detail screen with request code 16; onActivityResult then writes the
 * read and collected flags from MyConst back into that row.
 */
package com.tortelin.goodeasy.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.tortelin.goodeasy.ui.activity.CourceDetailActivity;
import com.tortelin.goodeasy.ui.adapter.CListAdapter;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseFragment extends BaseFragment implements XListView.IXListViewListener, SwipeRefreshLayout.OnRefreshListener,AdapterView.OnItemClickListener {

    /**
     * Argument key under which newInstance stores the category id that onCreate reads back into
     * categoryId.
     */
    private static final String CATEGORY_ID = "categoryId";
    @BindView(R.id.lv_vedio)
    XListView lvRank;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    private View view;
    /**
     * Page number sent to the server, starting at 1; page 1 replaces the list, later pages are
     * appended to it.
     */
    int pager = 1;
    CListAdapter adapter;
    public String categoryId;
    /**
     * Same list instance the adapter renders, so it must be mutated in place rather than
     * reassigned.
     */
    ArrayList<CListBean.ContentBean.ListBean> data = new ArrayList<>();
    /**
     * 0 means the first load, the only case that shows the loading dialog; 1 a pull-to-refresh and
     * 2 a load-more. It is never set back to 0 after a refresh or load-more.
     */
    int flag = 0;
    /**
     * Index into data of the row last opened, already corrected for the header; read by
     * onActivityResult.
     */
    int clickPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView binds the views itself before it uses lvRank, so the bind that follows is a
        // second binding of the same view.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    public static CourseFragment newInstance(String categoryId) {
        CourseFragment fragment = new CourseFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(CATEGORY_ID);
        }
    }


    private void initView() {
        ButterKnife.bind(this, view);
        adapter = new CListAdapter(getActivity(), data);
        lvRank.setAdapter(adapter);
        // The request is started before initEvent registers the listeners, but its callbacks are
        // delivered later on the main thread, so the listeners are in place by then.
        getCourses();
        initEvent();
    }


    private void initEvent() {
        lvRank.setPullLoadEnable(true);
        lvRank.setPullRefreshEnable(true);
        lvRank.setXListViewListener(this);
        lvRank.setOnItemClickListener(this);
        adapter.setOnDzClickListener(new CListAdapter.OnDzClickListener() {
            @Override
            public void onDZClick(CListBean.ContentBean.ListBean bean) {
                // The row's current liked state picks the request: a liked row sends deleteLike,
                // any other sends setLike.
                if (bean.isHasLiked()) {
                    getUnDZCourses(bean);
                } else {
                    getDZCourses(bean);
                }
            }
        });

    }

    private void getDZCourses(CListBean.ContentBean.ListBean bean) {
        showLoading();
        // The request runs on the io scheduler and its callbacks on the main thread;
        // bindToLifecycle ties the subscription to this fragment's lifecycle.
        getTestApi().setLike(SharePrefencesUtil.getUser_id(getContext()), "0", bean.getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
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
                // Only a returnNo of "1" counts as success; any other code shows the server's
                // returnInfo text instead.
                if (bean.getReturnNo().equals("1")) {
                    showToast("点赞成功");
                    adapter.changeDate();
                } else {
                    showToast(bean.getReturnInfo());
                }
            }
        });

    }

    private void getUnDZCourses(CListBean.ContentBean.ListBean bean) {
        showLoading();
        getTestApi().deleteLike(SharePrefencesUtil.getUser_id(getContext()), "0", bean.getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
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
                    adapter.changeDate();
                } else {
                    showToast(bean.getReturnInfo());
                }
            }
        });

    }


    private void getCourses() {
        Log.e("result", "文章");
        // Only the first load shows the loading dialog; refresh and load-more use the list's own
        // pull animations, which the callbacks stop.
        if (flag == 0) {
            showLoading();
        }
        // pager goes out as a string page number and "10" as the page size, which matches the size
        // check in onNext.
        getTestApi().GetCourses("72", categoryId, SharePrefencesUtil.getUser_id(getContext()), pager + "", "10", "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CListBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // Under the Rx contract onCompleted follows only a successful stream, never
                // onError, so the content or empty state is updated only on success.
                hideLoading();
                if (data != null && data.size() > 0) {
                    loadingView.showContent();
                } else {
                    loadingView.showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                if (flag == 1) {
                    lvRank.stopRefresh();
                } else if (flag == 2) {
                    lvRank.stopLoadMore();
                    // Undoes the increment from onLoadMore: a failed load of page 3 puts pager
                    // back to 2, so the next load-more asks for page 3 again.
                    pager--;
                }
                Log.e("onError", String.valueOf(e.getMessage()));
                showToast("网络异常");
            }

            @Override
            public void onNext(CListBean bean) {
                if (bean.getReturnNo().equals("1")) {
                    Log.e("result", "你好" + bean.getContent().toString());
                    // A page with fewer than 10 rows is treated as the last one: with 7 rows
                    // load-more is turned off, with 10 it stays on.
                    if (bean.getContent().getList().size() < 10) {
                        lvRank.setPullLoadEnable(false);
                    } else {
                        lvRank.setPullLoadEnable(true);
                    }
                    // A refresh drops the old rows here before the new page is appended below.
                    if (pager == 1) {
                        data.clear();
                    }
                    if (flag == 1) {
                        lvRank.stopRefresh();
                    } else if (flag == 2) {
                        lvRank.stopLoadMore();
                    }

                    data.addAll(bean.getContent().getList());
                    Log.e("time", "timeStart");
                    adapter.notifyDataSetChanged();
                    Log.e("time", "timeEnd");
                } else {
                    if (flag == 1) {
                        lvRank.stopRefresh();
                    } else if (flag == 2) {
                        lvRank.stopLoadMore();
                        // Same rollback as in onError, here for a load-more that the server
                        // rejects.
                        pager--;
                    }
                    showToast(bean.getReturnInfo());
                }
            }
        });

    }



    @Override
    public void onRefresh() {
        // Restarting from page 1 makes onNext clear the list before it adds the fresh page.
        pager = 1;
        flag = 1;
        getCourses();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent; the failure paths in getCourses step it back.
        pager++;
        flag = 2;
        getCourses();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has a header view, so positions are shifted by one
        final int p = position - 1;
        // Saved so onActivityResult can update this row when the detail screen returns with
        // request code 16.
        clickPosition = p;
        android.content.Intent intent = new android.content.Intent(getActivity(),
                CourceDetailActivity.class);

        // Copies the row's flags into the static MyConst fields; onActivityResult reads them back
        // into the row, so any change made to them before the return is applied.
        MyConst.hasRead = data.get(p).isHasRead();
        MyConst.courseHasCollect = data.get(p).isHasCollected();
        intent.putExtra("key", data.get(p).getId());
        intent.putExtra("hasRead", data.get(p).isHasRead());
        intent.putExtra("hasCollected", data.get(p).isHasCollected());
        intent.putExtra("studyIntegral", data.get(p).getStudyIntegral());
        startActivityForResult(intent, 16);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; whatever MyConst holds is written into the row at
        // clickPosition.
        if (requestCode == 16) {
            // this.data is needed because the parameter named data shadows the list field.
            this.data.get(clickPosition).setHasRead(MyConst.hasRead);
            this.data.get(clickPosition).setHasCollected(MyConst.courseHasCollect);
            adapter.notifyDataSetChanged();
        }
    }

}
