/*
 * Shows the current user's dealer orders in a paged XListView, ten per page, and opens
 * JXSOrderDetailAct with the tapped order. getOrders requests page pager with status "-1" for the
 * stored user id. onNext checks the return code and either appends the page or rolls back the page
 * counter. index records what started the request (0 for the first load, 1 for refresh, 2 for
 * load-more); it decides which indicator to stop and whether the list is cleared first.
 * setUserVisibleHint reloads from page 1 when the fragment becomes visible while already shown.
 */
package com.tortelin.goodeasy.ui.frag.dealorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.OrderListNewBean;
import com.tortelin.goodeasy.ui.activity.JXSOrderDetailAct;
import com.tortelin.goodeasy.ui.adapter.myOrder.MyOrderAllListAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 经销商订单
 */

public class DealerOrderAllListFragments extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private View view;

    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    OrderListNewBean orderListBean;
    ArrayList<OrderListNewBean.ListEntity> data;
    MyOrderAllListAdapter adapter;
    /**
     * pager is the one-based page being requested, and count is the page size sent with it.
     */
    int pager = 1;
    int count = 10;
    int index = 0;//判断刷新1 还是加载更多2 还是首次进入页面0

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView binds the views itself before using lvOrder, because it runs ahead of the bind
        // call below.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is shown, so the first load comes from initEvent
        // rather than from here. Later visibility changes reload page 1.
        if (isVisibleToUser && isVisible()) {
            pager = 1;
            if (data != null && data.size() != 0) {
                // Cleared here because onNext appends unless index is 1, so reloading page 1 would
                // otherwise duplicate entries.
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
        adapter = new MyOrderAllListAdapter(getActivity(), data, this);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Load-more starts off and is turned on only after a full page arrives.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    private void initEvent() {
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ignores taps that arrive while no orders are held.
                if (data == null || data.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), JXSOrderDetailAct.class);
                Bundle bundle = new Bundle();
                // The list position is shifted down by one to index data, so position 1 reads the
                // first order. The order is stored as a Serializable under "data".
                bundle.putSerializable("data", data.get(position - 1));
                Log.e("data.get(i)", (data.get(position - 1)).toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getOrders() {
        getTestApi()
                .GetJXSMyOrders(SharePrefencesUtil.getUser_id(getContext()),"-1",""+pager,""+count)
                .compose(this.<BaseDataBean<OrderListNewBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<OrderListNewBean>>() {
                    @Override
                    public void onStart() {
                        // Only the first load shows the loading dialog; refresh and load-more rely
                        // on the list's own indicators.
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        // Shows content or the empty state depending on whether any orders are
                        // held, including those from earlier pages.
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
                            // Undoes the increment from onLoadMore, so the next load-more asks for
                            // the same page again.
                            pager--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseDataBean<OrderListNewBean> dataBean) {
                        // Return code "1" is the only success case; any other code shows the
                        // server's returnInfo as a toast.
                        if (dataBean.getReturnNo().equals("1")) {
                            orderListBean = dataBean.getContent();
                            if (index == 1) {
                                // A refresh replaces the list, so old orders are dropped before
                                // page 1 is appended.
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            // A page with fewer than count orders is taken as the last one. E.g.
                            // 7 orders turns load-more off.
                            if (orderListBean.getList().size() < count) {
                                Log.e("orderListBean", "orderListBean");
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getList());
                            Log.e("lvOrder", data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (index == 1) {
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                                pager--;
                            }
                            showToast(dataBean.getReturnInfo());

                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Setting index before the request lets the callbacks stop the refresh indicator and clear
        // old orders.
        index = 1;
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // For example, after pages 1 and 2, load-more requests page 3; a failure or a non-"1" code
        // sets it back to 2.
        pager++;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), JXSOrderDetailAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data.get(position - 1));
        Log.e("data.get(i)", (data.get(position - 1)).toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
