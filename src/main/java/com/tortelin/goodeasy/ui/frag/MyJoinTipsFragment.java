/*
 * Shows posts for the user id kept in shared preferences in a list with pull-to-refresh and
 * load-more, and opens a tapped post in HotPostActivity. onCreateView binds the views, wires the
 * list callbacks, attaches HomeAdapter to the shared data list and fetches page 1. onRefresh and
 * onLoadMore set pager and index, then call getMyPosts again. getMyPosts requests ten posts per
 * page off the main thread, then decodes and parses the reply on the main thread, and either
 * replaces or appends entries depending on index. A tapped entry passes its counters through
 * static MyConst fields, which onActivityResult copies back into the same entry.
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
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.bean.PostListBean;
import com.tortelin.goodeasy.ui.activity.HotPostActivity;
import com.tortelin.goodeasy.ui.adapter.HomeAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyJoinTipsFragment extends BaseFragment implements XListView.IXListViewListener,AdapterView.OnItemClickListener {
    @BindView(R.id.list)
    XListView list;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    /**
     * Backing list shared with HomeAdapter. It is changed in place and never replaced, so the
     * adapter sees every change after notifyDataSetChanged().
     */
    ArrayList<PostListBean.ContentBean> data;
    HomeAdapter adapter;
    /**
     * Page number, starting at 1, sent with each request. onLoadMore raises it before the call,
     * and the failure paths lower it again.
     */
    int pager = 1;
    int index = 0;        //0:初始化  1：刷新  2：加载
    PostListBean postListBean;

    /**
     * Index into data of the last tapped entry, so that onActivityResult updates the same item.
     */
    int clickPosition = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // data must exist before HomeAdapter is built, and the views must be bound before iniEvent
        // touches list, so these steps keep this order. The first fetch runs last, with index
        // still 0.
        View inflate = inflater.inflate(R.layout.fragment_join, null);
        data = new ArrayList<>();
        ButterKnife.bind(this, inflate);
        iniEvent();
        adapter = new HomeAdapter(getActivity(), data, this);
        list.setAdapter(adapter);
        getMyPosts();
        return inflate;
    }


    private void iniEvent() {
        list.setXListViewListener(this);
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
        list.setOnItemClickListener(this);

        // Starts in the content state; getMyPosts switches to the empty state later when a
        // successful reply leaves data empty.
        loadingView.showContent();
    }

    private void getMyPosts() {
        // Asks for page pager with a fixed page size of 10, the same 10 that the last-page check
        // below compares against. bindToLifecycle ends the stream when the fragment's lifecycle
        // ends, so these callbacks do not touch views after that.
        getTestApi().GetMyPosts(SharePrefencesUtil.getUser_id(getContext()),pager+"","10")
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {

                    @Override
                    public void onStart() {
                        // Only the initial load shows the full loading indicator; refresh and
                        // load-more rely on the list's own header and footer animations.
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops whichever list animation matches index. A failed load-more undoes
                        // its pager++, so the next pull asks for the same page again: for example,
                        // pager goes from 3 back to 2 and the retry requests 3.
                        hideLoading();
                        if (index == 1) {
                            list.stopRefresh();
                        } else if (index == 2) {
                            list.stopLoadMore();
                            pager--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean info) {
                        // A returnNo of "1" marks success. The content is decoded, placed between
                        // start and end, and parsed by Gson into PostListBean.
                        if (info.getReturnNo().equals("1")) {
                            Log.e("result11",info.getContent());
                            String decode = AESUtils.decode(info.getContent());//解密
                            String result = start + decode + end;
                            Log.e("result11",result);
                            postListBean = new Gson().fromJson(result, PostListBean.class);


                            Log.e("result11",postListBean.toString());
                            // A page with fewer than 10 items is treated as the last one, so
                            // load-more is turned off. For example, 7 items on page 2 disables it,
                            // while exactly 10 items keeps it on even if no page 3 exists.
                            if (postListBean.getContent().size() < 10) {
                                list.setPullLoadEnable(false);
                            } else {
                                list.setPullLoadEnable(true);
                            }
                            // A refresh replaces the list with page 1, so old entries are cleared
                            // before appending; load-more and the initial load only append.
                            if (index == 1) {
                                data.clear();
                                list.stopRefresh();
                            } else if (index == 2) {
                                list.stopLoadMore();
                            }
                            data.addAll(postListBean.getContent());
                            adapter.notifyDataSetChanged();
                            // The empty state is chosen from the whole list, not from the page, so
                            // an empty later page keeps earlier content on screen.
                            if (data.size() == 0) {
                                loadingView.showEmpty();
                            } else {
                                loadingView.showContent();
                            }
                        } else {
                            // A server-side failure takes the same rollback as onError, then shows
                            // the server's message instead of a fixed one.
                            if (index == 1) {
                                list.stopRefresh();
                            } else if (index == 2) {
                                list.stopLoadMore();
                                pager--;
                            }
                            showToast(info.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, and index tells getMyPosts to clear data when the
        // reply arrives.
        pager = 1;
        index = 1;
        getMyPosts();
    }

    @Override
    public void onLoadMore() {
        // pager advances before the request so that getMyPosts sends the next page number; it is
        // decremented back if the request fails.
        pager++;
        index = 2;
        getMyPosts();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), HotPostActivity.class);

        // The tapped position is one past the data index, so position 3 reads data.get(2).
        // clickPosition keeps that index so the result updates the same entry.
        clickPosition = position-1;

        // The current counters go into static MyConst fields before HotPostActivity starts.
        // onActivityResult reads the same fields back, so whatever the detail screen leaves there
        // is what the list shows.
        MyConst.commentNum = data.get(position-1).getCommentNum();
        MyConst.hasCollect = data.get(position-1).isHasCollected();
        MyConst.collectNum = data.get(position-1).getCollectionNum();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data.get(position-1));
        intent.putExtras(bundle);

        // Request code 28 is the value that onActivityResult switches on.
        startActivityForResult(intent,28);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 28:
                // The parameter named data shadows the field, hence this.data. The copy runs for
                // request code 28 whatever resultCode is, so even a cancelled return writes the
                // MyConst values back into the entry.
                this.data.get(clickPosition).setCommentNum(MyConst.commentNum);
                this.data.get(clickPosition).setCollectionNum(MyConst.collectNum);
                this.data.get(clickPosition).setHasCollected(MyConst.hasCollect);

                adapter.notifyDataSetChanged();
                break;
        }

    }
}
