/*
 * Shows a paged list of the current user's orders and opens an order's detail screen when a row is
 * tapped. getOrders asks the server for one page of count rows for the user id read from
 * SharePrefencesUtil. It decrypts the reply with AESUtils, wraps it in start and end, parses it
 * with Gson, appends the rows to data and tells the adapter. The fields pager and index carry
 * state between calls: onRefresh and onLoadMore set them before calling getOrders. The subscriber
 * then reads index to decide whether to clear the list, which pull indicator to stop and whether
 * to step the page back.
 */
package com.tortelin.goodeasy.ui.frag.mydealer;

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
import com.tortelin.goodeasy.bean.OrderListNewBean;
import com.tortelin.goodeasy.ui.activity.OrderDetailActivity;
import com.tortelin.goodeasy.ui.adapter.mydealer.DealerOrderAllListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerOrderAllListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {


    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    private View view;
    /**
     * 1-based page number sent with each request; onRefresh resets it to 1, onLoadMore raises it,
     * and a failed load-more lowers it again.
     */
    int pager = 1;
    /**
     * Page size sent with each request; a reply with fewer rows than this is treated as the last
     * page.
     */
    int count = 10;
    // 0 = first load, 1 = pull-down refresh, 2 = load more
    int index = 0;
    DealerOrderAllListAdapter adapter;
    /**
     * Rows shown by the adapter; getOrders appends each received page here, and a successful
     * refresh empties it first.
     */
    ArrayList<OrderListNewBean.ListEntity> data;
    /**
     * Last parsed reply; only its row list is read.
     */
    OrderListNewBean orderListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView binds the views and fires the first request, so the views must be inflated into
        // view before this call.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        // Binding has to come first: lvOrder is only assigned by the binding, and the lines below
        // call it.
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new DealerOrderAllListAdapter(getActivity(), data);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Load-more stays off until a reply brings a full page; pull-to-refresh is available from
        // the start.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();

    }

    private void initEvent() {
        // The first request runs while index is still 0, so onStart shows the full loading
        // indicator.
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (data != null && data.size() != 0) {

                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Clicked position i maps to data entry i - 1, so position 1 opens the first
                    // order; the entry travels to OrderDetailActivity as a Serializable under the
                    // key "data".
                    bundle.putSerializable("data", data.get(i - 1));
                    Log.e("data.get(i)", data.get(i - 1).toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    private void getOrders() {
        // The request runs on the io scheduler, and onNext, onError and onCompleted arrive on the
        // main thread, where they can touch the list. Paging values go as strings, e.g. page 2 of
        // 10 is sent as "2" and "10".
        getTestApi().GetOrders(SharePrefencesUtil.getUser_id(getContext()), -1, pager + "", count + "").compose(this.<BaseBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // A network failure leaves data as it was. Only the running pull indicator stops,
                // and a failed load-more undoes its pager++ so the same page is asked for next
                // time, e.g. pager 3 falls back to 2.
                if (index == 1) {
                    lvOrder.stopRefresh();
                } else if (index == 2) {
                    lvOrder.stopLoadMore();
                    pager--;
                }
                showToast("网络异常");
            }

            @Override
            public void onStart() {
                // Only index 0 shows the loading indicator; refresh and load-more rely on the
                // list's pull indicators instead.
                if (index == 0) {
                    showLoading();
                }

            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Any return code other than "1" skips parsing and shows the server's return info
                // as a toast.
                if (baseBean.getReturnNo().equals("1")) {
                    String str = AESUtils.decode(baseBean.getContent());
                    // The decrypted text is wrapped with the start and end strings inherited from
                    // the base class before Gson parses it.
                    String json = start + str + end;
                    Log.e("lvOrder", json);

                    orderListBean = new Gson().fromJson(json, OrderListNewBean.class);
                    if (index == 1) {   // 下拉刷新
                        // Old rows are cleared only now that the new page has arrived, so a failed
                        // refresh keeps the current list on screen.
                        if (data == null || data.size() == 0) {   // 没有数据

                        } else {
                            data.clear();
                        }
                        lvOrder.stopRefresh();

                    } else if (index == 2) {  // 上拉加载更多
                        lvOrder.stopLoadMore();
                    }

                    // With count 10, a reply of 10 rows turns load-more on, while 7 rows turns it
                    // off because no further page is expected.
                    if (orderListBean.getList().size() < count) {
                        lvOrder.setPullLoadEnable(false);
                    } else {
                        lvOrder.setPullLoadEnable(true);
                    }
                    data.addAll(orderListBean.getList());
                    Log.e("lvOrder", data.toString());
                    adapter.notifyDataSetChanged();
                    // After merging, the loading layout shows its empty state when no rows exist
                    // at all, otherwise the list content.
                    if (data.size() == 0) {
                        loadingView.showEmpty();
                    } else {
                        loadingView.showContent();
                    }
                } else {

                    if (index == 1) {
                        lvOrder.stopRefresh();
                    } else if (index == 2) {
                        lvOrder.stopLoadMore();
                        pager--;
                    }
                    showToast(baseBean.getReturnInfo());

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Enters refresh mode and restarts from page 1; the current rows remain until the reply
        // replaces them.
        index = 1;
        pager = 1;

        getOrders();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before the request; the subscriber lowers pager again if that
        // page fails.
        pager++;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Uses the same position-to-entry mapping as the listener set in initEvent, position i
        // opening entry i - 1.
        if (data != null && data.size() != 0) {

            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data.get(i - 1));
            Log.e("data.get(i)", data.get(i - 1).toString());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
