/*
 * Shows a paged, pull-to-refresh list of the dealer's orders fetched with GetJXSMyOrders, and
 * opens JXSOrderDetailAct with the tapped order. Every fetch goes through getOrders, whose
 * main-thread subscriber reads the shared fields pager, count and index: index 0 is the first load
 * with a loading indicator, 1 a refresh that replaces the rows, and 2 a load-more that appends
 * rows and rolls pager back on failure. onRefresh, onLoadMore and setUserVisibleHint set these
 * fields before calling getOrders. data is the list the adapter renders, and each change to it is
 * followed by notifyDataSetChanged.
 */
package com.tortelin.goodeasy.ui.frag.dealorder;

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
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.OrderListNewBean;
import com.tortelin.goodeasy.ui.activity.JXSOrderDetailAct;
import com.tortelin.goodeasy.ui.adapter.myOrder.MyOrderNoInstallerListAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerOrderNoInstallListFragments extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private View view;
    MyOrderNoInstallerListAdapter adapter;
    /**
     * Backing list shared with the adapter; each page is appended to it, and it is cleared only on
     * a successful refresh or when the tab becomes visible again.
     */
    ArrayList<OrderListNewBean.ListEntity> data;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    /**
     * Last successfully parsed page; onLoadMore reads its total page count, and it stays null
     * until the first success.
     */
    OrderListNewBean orderListBean;
    /**
     * 1-based page number sent to the server; raised before a load-more and lowered again if that
     * load fails.
     */
    int pager = 1;
    /**
     * Page size sent with every request, and also the threshold for deciding that a page was the
     * last one.
     */
    int count = 10;
    /**
     * Request mode read by the subscriber: 0 initial, 1 refresh, 2 load-more. Nothing here sets it
     * back to 0, so after the first refresh or load-more no later fetch shows the loading
     * indicator.
     */
    int index = 0;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached and shown, so a hint that arrives before
        // onCreateView only reaches the superclass, and the first load comes from initView.
        // Otherwise the list restarts at page 1 and is emptied before refetching, while index
        // keeps whatever mode was used last.
        if (isVisibleToUser && isVisible()) {
            pager = 1;
            if (data != null && data.size() != 0) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
            getOrders();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Views are bound first because the adapter and listener setup below dereference lvOrder.
     * Pull-to-load starts off and stays off until a full page arrives.
     */
    private void initView() {
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new MyOrderNoInstallerListAdapter(getActivity(), data, this);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    /**
     * Starts the first fetch while index is still 0, then sets the list's click listener.
     */
    private void initEvent() {
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Taps are ignored while data is empty. Position i opens data.get(i - 1), so
                // tapping position 1 opens the first order.
                if (data != null && data.size() != 0) {
                    Intent intent = new Intent(getActivity(), JXSOrderDetailAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data.get(i - 1));
                    Log.e("data.get(i)", data.get(i - 1).toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

    }

    private void getOrders() {
        // User type 3 sends status 4 and every other type sends 0. With pager 1 and count 10, the
        // request carries "1" and "10" as strings.
        int status = 0;
        if (SharePrefencesUtil.getUserType(getActivity()) == 3){
            status = 4;
        }
        // The subscription is bound to the fragment lifecycle, the call runs on the io scheduler,
        // and callbacks arrive on the main thread, so the view calls below run on the UI thread.
        getTestApi().GetJXSMyOrders(SharePrefencesUtil.getUser_id(getContext()), status + "", pager + "", count + "")
                .compose(this.<BaseDataBean<OrderListNewBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataBean<OrderListNewBean>>() {
            @Override
            public void onStart() {
                // Only the initial load shows the loading indicator.
                if (index == 0) {
                    showLoading();
                }

            }

            @Override
            public void onCompleted() {
                // Runs after onNext, so the choice between content and empty state sees the list
                // with this page already added. A response whose returnNo is not "1" still ends
                // here.
                hideLoading();
                if (data != null && data.size() > 0) {
                    loadingView.showContent();
                } else {
                    loadingView.showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a transport failure both list animations stop, whatever the mode, and a
                // failed load-more undoes its pager increment so the next attempt asks for the
                // same page. loadingView is left unchanged.
                hideLoading();
                lvOrder.stopRefresh();
                lvOrder.stopLoadMore();
                if (index == 2) {
                    pager--;
                }
                showToast("\u7f51\u7edc\u5f02\u5e38");
            }

            @Override
            public void onNext(BaseDataBean<OrderListNewBean> response) {

                // A returnNo of "1" means success; any other value shows the server's returnInfo.
                if (response.getReturnNo().equals("1")) {


                    orderListBean = response.getContent();
                    // A refresh clears the old rows only after the new page has arrived, so a
                    // failed refresh keeps the previous list on screen.
                    if (index == 1) {
                        if (data != null && data.size() != 0) {
                            data.clear();
                        }
                        lvOrder.stopRefresh();
                    } else if (index == 2) {
                        lvOrder.stopLoadMore();
                    }

                    // A page shorter than count counts as the last one: with count 10, 7 rows
                    // disable pull-to-load and 10 rows enable it.
                    if (orderListBean.getList().size() < count) {
                        lvOrder.setPullLoadEnable(false);
                    } else {
                        lvOrder.setPullLoadEnable(true);
                    }
                    // Because the clear runs first, a refresh ends with exactly the new page,
                    // while a load-more extends the list.
                    data.addAll(orderListBean.getList());
                    Log.e("lvOrder2", data.toString());

                    adapter.notifyDataSetChanged();
                } else {
                    lvOrder.stopRefresh();
                    lvOrder.stopLoadMore();
                    // Undoes the page advance made by onLoadMore, so a rejected load-more can be
                    // retried.
                    if (index == 2) {
                        pager--;
                    }
                    showToast(response.getReturnInfo());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Starts over from page 1 in refresh mode. The response is delivered on the main thread
        // after this method returns, so on success the pull-to-load setting from onNext replaces
        // the true set here.
        index = 1;
        pager = 1;
        getOrders();
        lvOrder.setPullLoadEnable(true);
    }

    @Override
    public void onLoadMore() {
        // Advances only while a next page exists. With pager 2 and total page 3 it loads page 3;
        // with pager 3 it disables pull-to-load instead. Before any success orderListBean is null,
        // so loading is disabled.
        if (orderListBean != null && pager + 1 <= orderListBean.getTotalPage()) {
            pager++;
            index = 2;
            getOrders();
        } else {
            lvOrder.setPullLoadEnable(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        Intent intent = new Intent(getActivity(), JXSOrderDetailAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data.get(i - 1));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
