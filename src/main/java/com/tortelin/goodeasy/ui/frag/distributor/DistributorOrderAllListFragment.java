/*
 * Shows a paged, pull-to-refresh list of orders fetched with GetOrders using status -1. Each
 * response body is AES-decoded, wrapped and parsed with Gson, then appended to the list the
 * adapter renders. getOrders shares pager, count and index with its subscriber: 0 marks the first
 * load with a loading indicator, 1 a refresh that replaces the rows, and 2 a load-more that
 * appends them. onRefresh and onLoadMore set these fields before each fetch, and a failed
 * load-more steps pager back.
 */
package com.tortelin.goodeasy.ui.frag.distributor;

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
import com.tortelin.goodeasy.ui.adapter.distributor.DistributorOrderAllListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistributorOrderAllListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private View view;
    DistributorOrderAllListAdapter adapter;
    /**
     * Rows rendered by the adapter; pages are appended to it, and it is cleared only when a
     * refresh succeeds.
     */
    ArrayList<OrderListBean.ContentEntity> data;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    /**
     * Last parsed response, replaced on each success; only its content list is read.
     */
    OrderListBean orderListBean;
    /**
     * 1-based page sent to the server; onLoadMore raises it and a failure lowers it again.
     */
    int pager = 1;
    int count = 10;
    /**
     * Mode the subscriber acts on: 0 initial load, 1 refresh, 2 load-more.
     */
    int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        return view;
    }

    private void initView() {
        // Binding must come first because every following line uses lvOrder.
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new DistributorOrderAllListAdapter(getActivity(), data, this);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    private void initEvent() {
        // The first fetch runs with index 0, so it shows the loading indicator.
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Empty lists ignore taps. Position i maps to data.get(i - 1), so position 1 opens
                // the first order.
                if (data != null && data.size() != 0) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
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
        // Status is fixed at -1. Pager and count go as strings, for example "2" and "10" for the
        // second page.
        getTestApi().GetOrders(SharePrefencesUtil.getUser_id(getContext()), -1, pager + "", count + "")
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onStart() {
                // The full loading indicator appears only for the initial load.
                if (index == 0) {
                    showLoading();
                }
            }

            @Override
            public void onCompleted() {
                // Only hides the loading indicator; nothing here switches to an empty view when no
                // rows arrived.
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Stops only the animation of the current mode. A failed load-more lowers pager so
                // the same page is requested next time; in mode 0 nothing is stopped.
                hideLoading();
                if (index == 1) {
                    lvOrder.stopRefresh();
                } else if (index == 2) {
                    lvOrder.stopLoadMore();
                    pager -= 1;
                }
                showToast("\u7f51\u7edc\u5f02\u5e38");
            }

            @Override
            public void onNext(BaseBean response) {
                if (response.getReturnNo().equals("1")) {
                    // The content string is decoded with AESUtils and placed between start and end
                    // to form the JSON text that Gson maps onto OrderListBean.
                    String content = AESUtils.decode(response.getContent());
                    String s = start + content + end;
                    Gson gson = new Gson();
                    orderListBean = gson.fromJson(s, OrderListBean.class);

                    // Old rows are dropped only once a refresh has succeeded, so a failed refresh
                    // leaves them in place.
                    if (index == 1) {
                        if (data != null && data.size() != 0) {
                            data.clear();
                        }
                        lvOrder.stopRefresh();
                    } else if (index == 2) {
                        lvOrder.stopLoadMore();
                    }

                    // Fewer than count rows marks the last page, so 4 rows turns pull-to-load
                    // off.
                    if (orderListBean.getContent().size() < count) {
                        lvOrder.setPullLoadEnable(false);
                    } else {
                        lvOrder.setPullLoadEnable(true);
                    }
                    // After the clear above, a refresh shows exactly the new page, while a
                    // load-more extends the list.
                    data.addAll(orderListBean.getContent());
                    Log.e("lvOrder", data.toString());

                    adapter.notifyDataSetChanged();
                } else {
                    // On a rejected response, the pending animation stops and a load-more gives
                    // back its page, so a retry requests it again.
                    if (index == 1) {
                        lvOrder.stopRefresh();
                    } else if (index == 2) {
                        lvOrder.stopLoadMore();
                        pager -= 1;
                    }
                    showToast(response.getReturnInfo());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 in refresh mode. Pull-to-load stays as the last response left it
        // until onNext runs.
        index = 1;
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // Advances the page without checking a total. If the request fails or is rejected, the
        // subscriber lowers pager again, for example from 3 back to 2.
        pager += 1;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        startActivity(new Intent(getActivity(), OrderDetailActivity.class));
    }
}
