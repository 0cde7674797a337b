/*
 * Shows a paged, pull-to-refresh list of orders requested with the fixed filter value 2, and opens
 * OrderDetailActivity for a tapped row. onCreateView inflates the layout, binds lvOrder, builds
 * the adapter over the shared data list and fires the first getOrders call. onRefresh and
 * onLoadMore set the index mode and pager, then call getOrders. Its subscriber decodes and parses
 * the reply, clears or appends data, and stops the matching indicator. pager and index are shared
 * state, so they must be set before each request.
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
import com.tortelin.goodeasy.ui.adapter.distributor.DistributorOrderJieDanListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistributorOrderJieDanListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    /**
     * Holds the same data list, so edits to data show after notifyDataSetChanged.
     */
    DistributorOrderJieDanListAdapter adapter;
    /**
     * Backing rows. onNext is the only place that adds rows, and a successful refresh is the only
     * place that clears them.
     */
    ArrayList<OrderListBean.ContentEntity> data;
    /**
     * One-based page number sent as a string. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    int pager = 1;
    /**
     * Page size. A reply shorter than this means there are no more pages, so pull-to-load is
     * disabled.
     */
    int count = 10;
    OrderListBean orderListBean;

    private View view;
    /**
     * Subscriber mode: 0 for the first load, 1 for refresh, 2 for load more. Once the user pulls,
     * it never returns to 0.
     */
    int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // Runs after inflation because ButterKnife binds lvOrder from this view.
        initView();
        return view;
    }

    private void initView() {
        // Must precede every use of lvOrder, which is null before binding.
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new DistributorOrderJieDanListAdapter(getActivity(), data);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Stays off until a reply proves the page was full.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    private void initEvent() {
        // Runs with index 0, so the loading dialog shows and rows append to the empty list.
        getOrders();

        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (data == null || data.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // Position minus one gives the data index, so position 1 maps to row 0. The row is
                // passed as a Serializable extra named "data".
                bundle.putSerializable("data", data.get(position - 1));
                Log.e("data.get(i)", data.get(position - 1).toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getOrders() {
        // Sends the fixed filter value 2 with pager and count as strings. The work runs on the io
        // scheduler and callbacks arrive on the main thread so the list can be updated.
        getTestApi().GetOrders(SharePrefencesUtil.getUser_id(getContext()), 2, pager + "", count + "").compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        // The loading dialog appears only for the first load; later requests use
                        // the list's header or footer indicator.
                        if (index == 0)
                            showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast("网络异常");
                        if (index == 1) {
                            lvOrder.stopRefresh();
                        } else if (index == 2) {
                            lvOrder.stopLoadMore();
                            // Undoes the page advance so a retry asks for the same page. For
                            // example, 3 goes back to 2, and the next pull requests 3 again.
                            pager = pager - 1;
                        }
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Any returnNo other than "1" shows returnInfo and stops the indicator,
                        // and the list is left as it was.
                        if (bean.getReturnNo().equals("1")) {

                            // Decodes the content with AESUtils and frames it with the inherited
                            // start and end strings before Gson parses it into OrderListBean.
                            String decode = AESUtils.decode(bean.getContent());
                            String json = start + decode + end;
                            orderListBean = new Gson().fromJson(json, OrderListBean.class);
                            // A refresh clears old rows only after page 1 arrives, so a failed
                            // refresh leaves the list intact.
                            if (index == 1) {
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            // With count 10, 9 rows turn load-more off and 10 turn it on. If no
                            // rows remain, a following empty reply switches it off.
                            if (orderListBean.getContent().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            // The first load and a refresh fill an empty list; load more appends
                            // at the end.
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder3", data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(bean.getReturnInfo());
                            if (index == 1) {
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                                // The same rollback as onError, here for a rejected load-more
                                // reply.
                                pager = pager - 1;
                            }

                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The mode must be set before the call so the subscriber clears data and stops the refresh
        // header.
        index = 1;
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; a failure or a rejected reply steps it back.
        pager = pager + 1;
        index = 2;
        getOrders();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(getActivity(), OrderDetailActivity.class));
    }
}
