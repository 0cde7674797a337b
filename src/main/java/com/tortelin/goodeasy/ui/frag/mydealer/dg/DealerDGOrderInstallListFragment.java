/*
 * Loads the stored user's orders, with the second request argument fixed at 3, page by page into
 * an XListView and opens OrderDetailActivity for a tapped row. initEvent fires the first request,
 * and the list's onRefresh and onLoadMore callbacks set pager and index and then call getOrders
 * again. onNext decodes and parses the reply and merges its rows into data, the adapter's list.
 * onCompleted then picks the empty or content view from the final size of data. Every path that
 * brings no rows goes through endFailedRequest, which stops the active indicator and, for
 * load-more, takes back the page number.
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
import com.tortelin.goodeasy.ui.adapter.mydealer.dg.DealerDGOrderInstallListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerDGOrderInstallListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    /**
     * One-based page number. It is raised by onLoadMore and lowered again by endFailedRequest.
     */
    int pager = 1;
    /**
     * Page size. A shorter reply turns load-more off.
     */
    int count = 10;
    /**
     * Request mode: 0 for the first load, 1 for refresh and 2 for load-more. Nothing here sets it
     * back to 0.
     */
    int index = 0;
    ArrayList<OrderListBean.ContentEntity> data;
    DealerDGOrderInstallListAdapter adapter;
    private View view;
    OrderListBean orderListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Views are bound before lvOrder is used. Load-more stays off until a full page arrives.
     */
    private void initView() {
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new DealerDGOrderInstallListAdapter(getActivity(), data);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    private void initEvent() {
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position minus one indexes data, so list position 1 maps to
                // data.get(0).
                if (data == null || data.size() == 0) return;
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data.get(position - 1));
                Log.e("data.get(i)", data.get(position - 1).toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getOrders() {
        // Requests page pager of count orders for the stored user id and handles the reply on the
        // main thread while the fragment's lifecycle allows.
        getTestApi().GetOrders(SharePrefencesUtil.getUser_id(this.getContext()), 3, pager + "", count + "")
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())       //在主线程中操作
                .subscribe(new Subscriber<BaseBean>() {    //在主线程中操作
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the first load shows the loading dialog.
                        if (index == 0)
                            showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        // onCompleted runs after every successful reply and chooses the view from
                        // data.size(). It therefore replaces the empty view that onNext set
                        // whenever earlier rows remain.
                        if (data.size() == 0) {
                            loadingView.showEmpty();
                        } else {
                            loadingView.showContent();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is not called after an error, so the loading view is hidden
                        // here.
                        hideLoading();
                        endFailedRequest();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only return code "1" counts as success.
                        if (baseBean.getReturnNo().equals("1")) {
                            // The payload is decoded with AESUtils and wrapped between start and
                            // end before Gson parses it.
                            String content = AESUtils.decode(baseBean.getContent());
                            content = start + content + end;
                            orderListBean = new Gson().fromJson(content, OrderListBean.class);
                            // Null content shows the empty view.
                            if (orderListBean.getContent() == null) {
                                // On refresh the list is emptied. endFailedRequest then stops the
                                // indicator and, after load-more, rolls pager back (for example
                                // from 3 to 2).
                                if (index == 1)
                                    data.clear();
                                adapter.notifyDataSetChanged();
                                loadingView.showEmpty();
                                endFailedRequest();
                                return;
                            }
                            // Old rows are dropped only after a successful, non-null refresh
                            // reply.
                            if (index == 1) {
                                if (data != null && data.size() != 0)
                                    data.clear();
                                lvOrder.stopRefresh();
                            } else if (index == 2)
                                lvOrder.stopLoadMore();
                            // Fewer than count items marks the last page, so load-more is turned
                            // off.
                            if (orderListBean.getContent().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            // Rows are appended, so load-more grows the list and refresh replaces
                            // it.
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder4", data.toString());
                            adapter.notifyDataSetChanged();

                        } else {
                            // A non-success code gets the same cleanup as a network error,
                            // followed by the server's message.
                            endFailedRequest();
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }


    /**
     * Cleanup for a request that brought no rows. It stops the refresh or load-more indicator that
     * index names. After a load-more it lowers pager, so the same page is asked for next time.
     * With index 0 it does nothing.
     */
    private void endFailedRequest() {
        if (index == 1) {
            lvOrder.stopRefresh();
        } else if (index == 2) {
            lvOrder.stopLoadMore();
            pager -= 1;
        }
    }

    @Override
    public void onRefresh() {
        index = 1;
        // Restarts at page 1. The rows are cleared only when the new first page arrives.
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting. endFailedRequest undoes the step.
        pager += 1;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty list returns early. Otherwise the tapped order is sent as the Serializable
        // extra "data".
        if (data == null || data.size() == 0) return;
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data.get(position - 1));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
