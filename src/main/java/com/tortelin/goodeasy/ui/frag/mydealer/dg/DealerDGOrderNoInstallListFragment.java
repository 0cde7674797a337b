/*
 * Shows a paged list of orders for the logged-in user, fetched from the test API, decoded with
 * AESUtils and parsed by Gson into OrderListBean rows. One request method, getOrders, serves the
 * first load, pull-to-refresh and load-more. The index field tells its callbacks which of these is
 * running, and pager holds the page asked for. onRefresh and onLoadMore set both before calling
 * it, so the response handler can clear or append rows and stop the right list indicator. Tapping
 * a row opens OrderDetailActivity with that order as a serializable extra.
 */
package com.tortelin.goodeasy.ui.frag.mydealer.dg;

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
import com.tortelin.goodeasy.bean.OrderListBean;
import com.tortelin.goodeasy.ui.activity.OrderDetailActivity;
import com.tortelin.goodeasy.ui.adapter.mydealer.dg.DealerDGOrderNoInstallListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerDGOrderNoInstallListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private View view;
    DealerDGOrderNoInstallListAdapter adapter;
    /**
     * The adapter shows this same list, so rows are cleared or appended in place and
     * notifyDataSetChanged redraws them.
     */
    ArrayList<OrderListBean.ContentEntity> data;

    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;

    /**
     * pager is the 1-based page number, sent as a string; count is the page size and also the
     * last-page threshold.
     */
    int pager = 1;
    int count = 10;
    /**
     * index is 0 for the first load, 1 for refresh and 2 for load-more; the callers of getOrders
     * set it and its callbacks read it.
     */
    int index = 0;
    OrderListBean orderListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView runs before the bind below, so it binds the views itself before it touches
        // lvOrder.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new DealerDGOrderNoInstallListAdapter(getActivity(), data);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Load-more stays off until a full page has arrived.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);

        initEvent();
    }

    private void initEvent() {
        // The first request runs with index 0, so the full loading overlay shows.
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (data == null || data.size() == 0){
                    return;
                }
                Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The click position is one ahead of the data index: position 1 opens data.get(0).
                bundle.putSerializable("data", data.get(position-1));
                Log.e("data.get(i)", data.get(position-1).toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getOrders() {
        // Runs the request on an io thread and delivers the callbacks on the main thread;
        // bindToLifecycle ties the subscription to the fragment's lifecycle.
        getTestApi()
                .GetOrders(SharePrefencesUtil.getUser_id(getContext()),0,""+pager,""+count)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        // Only the first load shows the overlay; refresh and load-more use the
                        // list's own header and footer indicators.
                        if (index==0){
                            showLoading();
                        }
                    }
                    @Override
                    public void onCompleted() {
                        hideLoading();
                        // Once the stream completes, an empty list switches the loading view to
                        // its empty state and a filled one to the content.
                        if (data!=null&&data.size()==0&& loadingView!=null){
                            loadingView.showEmpty();
                        }else {
                            loadingView.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (index == 1) {
                            lvOrder.stopRefresh();
                        } else if (index == 2) {
                            lvOrder.stopLoadMore();
                            // onLoadMore raised pager before the request, so a failure lowers it
                            // and the next attempt asks for the same page.
                            pager--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        // A return code of "1" marks success; any other code shows the server's
                        // return info as a toast.
                        if (response.getReturnNo().equals("1")) {
                            // The decoded content is wrapped between start and end to form the
                            // JSON that Gson parses.
                            String json = start+ AESUtils.decode(response.getContent())+end;
                            orderListBean = new Gson().fromJson(json, OrderListBean.class);

                            // A refresh clears the old rows only after a successful response, so a
                            // failed refresh keeps the list as it was.
                            if (index == 1) {
                                if (data!=null&&data.size()!=0){
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            // Null content ends paging: load-more goes off and the list redraws,
                            // which after a refresh leaves it empty.
                            if (orderListBean.getContent() == null) {
                                lvOrder.setPullLoadEnable(false);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // A short page is the last one. With count 10, a page of 7 rows turns
                            // load-more off, while a page of 10 leaves it on.
                            if (orderListBean.getContent().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder2",data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (index == 1) {
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                                // Same rollback as in onError, so the page is retried on the next
                                // pull.
                                pager--;
                            }
                            showToast(response.getReturnInfo());
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {

        index = 1;
        // A refresh restarts from page 1.
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // pager is raised before the request; onError or a failing return code lowers it back.
        pager++;
        index = 2;

        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Maps i to data.get(i-1), the same way as the listener set in initEvent.
        Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data.get(i-1));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
