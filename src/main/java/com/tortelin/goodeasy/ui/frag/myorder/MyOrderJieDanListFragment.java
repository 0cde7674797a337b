/*
 * Shows a paged, pull-to-refresh list of the user's orders for one status code from GetMyOrders; a
 * tapped row opens OrderDetailActivity with that order. onCreateView inflates the layout, and
 * initView binds the views, gives the adapter the shared data list and makes the first request.
 * onRefresh, onLoadMore and setUserVisibleHint set pager, and the two pull gestures also set
 * index, before calling getOrders. getOrders decrypts and parses each response on the main thread
 * and fills data. index lets the callbacks choose between clearing and appending, which pull
 * indicator to stop, and whether to roll pager back.
 */
package com.tortelin.goodeasy.ui.frag.myorder;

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
import com.tortelin.goodeasy.bean.OrderListBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.ui.activity.OrderDetailActivity;
import com.tortelin.goodeasy.ui.adapter.myOrder.fxs.MyfxsOrderJieDanListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderJieDanListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private View view;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    MyfxsOrderJieDanListAdapter adapter;
    OrderListBean orderListBean;
    /**
     * pager is 1-based. count is the page size, also used for the last-page check in onNext.
     */
    int pager = 1;
    int count = 10;
    /**
     * 0 until the first pull, then 1 after onRefresh or 2 after onLoadMore. It is never reset to
     * 0, so the loading screen in onStart only appears before the first pull gesture.
     */
    int index = 0;
    /**
     * Built once in initView and passed to the adapter, which reads it directly; each change must
     * be followed by notifyDataSetChanged.
     */
    ArrayList<OrderListBean.ContentEntity> data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView does its own binding, so lvOrder is available when it is set up, and it starts
        // the first fetch.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false while the view is not attached, so an early hint does not fetch;
        // initEvent then makes the first request.
        if (isVisibleToUser && isVisible()) {
//刷新数据の处理
            pager=1;
            // The list is cleared here because, while index is 0, onNext adds to the list rather
            // than replacing it. pager was reset just before, so page 1 is fetched.
            if (data != null && data.size() != 0) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
            getOrders();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
            adapter = new MyfxsOrderJieDanListAdapter(getActivity(), data, this);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Pull-to-load is enabled only after onNext receives a full page.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    private void initEvent() {
        // This initial request runs with index 0, so onStart shows the loading screen.
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (data != null && data.size() != 0) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Row positions run one ahead of data, so position 1 reads data.get(0);
                    // nothing happens while data is empty.
                    bundle.putSerializable("data", data.get(i - 1));
                    Log.e("data.get(i)", data.get(i - 1).toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    // the order status code queried depends on the user type
    private void getOrders() {
        int type;
        // User type 3 asks for status 5 and all other user types ask for status 2; the value
        // travels as a string with pager and count.
        if (SharePrefencesUtil.getUserType(getActivity()) == 3) {
            type = 5;
        } else {
            type = 2;
        }
        // The network call runs on the io scheduler and the callbacks run on the main thread,
        // where data and the views are changed. bindToLifecycle links the subscription to the
        // fragment's lifecycle.
        getTestApi().GetMyOrders(SharePrefencesUtil.getUser_id(getContext()),
                type + "",
                pager + "",
                count + "")
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // The overlay is shown only while index is 0; refresh and load-more use
                        // the list's own indicators.
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // RxJava delivers onCompleted or onError, not both, so this only runs
                        // after success. An empty data list, such as a first page of 0 orders,
                        // switches to the empty view.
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
                        if (index == 1) {
                            lvOrder.stopRefresh();
                        } else if (index == 2) {
                            lvOrder.stopLoadMore();
                            // Reverses the increment from onLoadMore: a failed request for page 2
                            // puts pager back at 1, so the next pull retries page 2.
                            pager--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // A returnNo of "1" means success. The content is decrypted with AESUtils
                        // and wrapped between start and end before Gson parses it.
                        if (postBean.getReturnNo().equals("1")) {
                            String orders = AESUtils.decode(postBean.getContent());
                            String s1 = start + orders + end;
                            orderListBean = new Gson().fromJson(s1, OrderListBean.class);
                            // On a refresh, the old rows are dropped only after the new page has
                            // parsed; on a load-more, they are kept and the new rows appended.
                            if (index == 1) {
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            // A short page means no more pages. With count 10, 4 items turn
                            // pull-to-load off; a full page of 10 keeps it on until a later page
                            // comes back short.
                            if (orderListBean.getContent().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder3", data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failure reported by the server is handled like onError, stopping
                            // the indicator and rolling pager back, but shows the server's
                            // returnInfo.
                            if (index == 1) {
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                                pager--;
                            }
                            showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 and marks the call as a refresh, so onNext replaces the old
        // rows.
        index = 1;
        pager = 1;
        getOrders();
       }

    @Override
    public void onLoadMore() {
        // pager is raised before the request and lowered again by either failure path.
        pager++;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Leads to the same detail screen as the listener in initEvent but skips its empty-list
        // check, so position - 1 must index an existing entry in data.
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data.get(position - 1));
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
