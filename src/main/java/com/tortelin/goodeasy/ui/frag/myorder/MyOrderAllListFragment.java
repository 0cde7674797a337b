/*
 * Shows the user's orders, requested with status "-1", as a paged pull-to-refresh list whose rows
 * open the order detail screen. Creating the view binds the views, sets up the list and starts the
 * first fetch. Later fetches come from a pull-to-refresh, a load-more, or the tab becoming visible
 * again, which clears the rows and restarts from page 1. All fetches share getOrders, whose
 * callbacks read index to learn which action started them and call stopListState to end the
 * matching pull indicator on failure.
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
import com.tortelin.goodeasy.ui.adapter.myOrder.fxs.MyFxsOrderAllListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderAllListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    /**
     * 1-based page to request. Refresh and the visibility hook reset it to 1. Load-more bumps it
     * first and steps it back if the request fails.
     */
    private View view;
    int pager = 1;
    /**
     * Page size sent with each request; a reply shorter than this is taken as the last page.
     */
    int count = 10;
    int index = 0;//index=0代表加载页面，index=1代表下拉刷新，index=2代表上啦加载更多
    /**
     * Last parsed reply; each success replaces it.
     */
    OrderListBean orderListBean;
    /**
     * Rows shown by the adapter; they are only cleared and appended in place, each time followed
     * by notifyDataSetChanged.
     */
    ArrayList<OrderListBean.ContentEntity> data;
    MyFxsOrderAllListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView binds the views itself before using them, so the bind on the next line comes
        // after the list is already set up.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment's view is added and shown, so a hint that
        // arrives before onCreateView does not fetch; the first load then comes from initEvent.
        if (isVisibleToUser && isVisible()) {
            // Paging is reset but index is not, so the reply is handled like the last action.
            // After a load-more, index is still 2 and the page is appended to the list just
            // cleared.
            pager = 1;

                if (data != null && data.size() != 0) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }

            getOrders();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        // Binding has to come before the list calls below, which use lvOrder.
        ButterKnife.bind(this, view);
        data = new ArrayList<>();

        adapter = new MyFxsOrderAllListAdapter(getActivity(), data,this);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Load-more stays off until a reply brings a full page of count rows.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    private void initEvent() {
        // The first fetch runs with index 0 and so shows the loading overlay.
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (data == null || data.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // Item positions run one ahead of data, so position 1 opens data.get(0); the entry
                // goes to the detail screen as a Serializable extra.
                bundle.putSerializable("data", data.get(position - 1));
                Log.e("data.get(i)", data.get(position - 1).toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getOrders() {

        // Every argument goes as a string: user id, status "-1", page pager and page size count.
        // The request runs on the IO scheduler, with callbacks on the main thread, bound to the
        // fragment's lifecycle.
        getTestApi().GetMyOrders(SharePrefencesUtil.getUser_id(getContext()), -1 + "", pager + "", count + "")
                .compose(MyOrderAllListFragment.this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        // The content or empty view is chosen only here, after a successful
                        // stream; a failed stream never reaches it, as RxJava ends with onError or
                        // onCompleted, not both.
                        if (data != null && data.size() > 0) {
                            loadingView.showContent();
                        } else {
                            loadingView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        stopListState();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean s) {
                        if (s.getReturnNo().equals("1")) {
                            String content = AESUtils.decode(s.getContent());
                            // The decoded text is wrapped in the start and end strings inherited
                            // from BaseFragment before Gson parses it into OrderListBean.
                            content = start + content + end;
                            Log.e("lvOrder", content);
                            orderListBean = new Gson().fromJson(content, OrderListBean.class);
                            if (index == 1) {
                                if (data != null && data.size() != 0) {
                                    // A refresh replaces the rows instead of appending page 1 a
                                    // second time.
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            if (orderListBean.getContent().size() < count) {
                                Log.e("orderListBean", "orderListBean");
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder", data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A return number other than "1" is treated like a network failure,
                            // and then the server's message is shown.
                            stopListState();
                            showToast(s.getReturnInfo());
                        }
                    }

                });
    }


    /**
     * Ends whichever pull indicator the failed request started. A failed load-more returns pager
     * to the page already shown, but never below 1. For example, if the visibility hook reset
     * pager to 1 while index was still 2, a failure leaves it at 1.
     */
    private void stopListState() {
        if (index == 1) {
            lvOrder.stopRefresh();
        } else if (index == 2) {
            lvOrder.stopLoadMore();
            if (pager > 1) {
                pager--;
            }
        }
    }

    @Override
    public void onRefresh() {
        // index 1 makes onNext clear the old rows before adding page 1.
        index = 1;
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before fetching; index 2 makes the reply append and makes a
        // failure roll pager back.
        pager++;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen the same way as the listener set in initEvent.
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data.get(position - 1));
        Log.e("data.get(i)", data.get(position - 1).toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
