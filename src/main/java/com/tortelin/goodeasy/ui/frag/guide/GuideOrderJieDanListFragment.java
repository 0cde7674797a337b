/*
 * Shows the current user's orders of type "2" in a pull-to-refresh list, fetched one page of count
 * items at a time. onCreateView builds the list and loads the first page. Showing the fragment,
 * pulling to refresh and loading more each adjust pager and call getOrders. Replies come back on
 * the main thread, are decrypted and parsed, and change data, the list the adapter displays. The
 * index field tells the callbacks whether a refresh or a load-more indicator is running, and
 * whether to step pager back after a failure.
 */
package com.tortelin.goodeasy.ui.frag.guide;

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
import com.tortelin.goodeasy.ui.adapter.guide.GuideOrderJieDanListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已接单订单列表
 */
public class GuideOrderJieDanListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * Inflated root view, which initView binds against.
     */
    private View view;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    /**
     * Adapter rows. They are changed only in place by clear and addAll, followed by a notify call.
     */
    ArrayList<OrderListBean.ContentEntity> data;
    GuideOrderJieDanListAdapter adapter;
    OrderListBean orderListBean;

    /**
     * One-based page number for the next request; refresh and visibility set it back to 1.
     */
    int pager = 1;
    /**
     * Page size per request. onNext also tests it for the last page.
     */
    int count = 10;
    /**
     * 0 before any gesture, 1 after pull-to-refresh, 2 after load-more. Nothing resets it to 0, so
     * a visibility load reuses the last value.
     */
    int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView does its own binding first, since it needs lvOrder before this bind runs.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 设置fragment可见时加载界面
     *
     * @param isVisibleToUser if fragment is visible to user
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() stays false until the view is attached, so an early hint does nothing and
        // initEvent performs the first load.
        if (isVisibleToUser && isVisible()) {
            pager = 1;
            // Old rows are dropped now because onNext clears only for a refresh; without this,
            // page 1 would be appended after them.
            if (data != null && data.size() != 0) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
            getOrders();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 初始化view
     */
    private void initView() {
        ButterKnife.bind(this, view);
        data = new ArrayList<>();

        adapter = new GuideOrderJieDanListAdapter(getActivity(), data);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Load-more stays off until a full page proves there may be more.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    /**
     * 初始化数据
     */
    private void initEvent() {
        getOrders();
        /**
         * item条目的点击事件
         */
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int i, long arg3) {
                // Clicks on an empty list are ignored.
                if (data == null || data.size() == 0) {

                } else {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The click position is reduced by one before indexing, so position 3 opens
                    // data.get(2).
                    bundle.putSerializable("data", data.get(i - 1));
                    Log.e("data.get(i)", data.get(i - 1).toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取订单
     */
    private void getOrders() {
        // Arguments are the stored user id, order type "2", the page and the page size, all as
        // strings. The request runs on an IO thread and its results arrive on the main thread.
        getTestApi().GetMyOrders(SharePrefencesUtil.getUser_id(getContext()), "2", pager + "", count + "")
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // The full-screen loader appears only when index is 0.
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Chooses between the content and empty layouts by the row count after a
                        // successful stream.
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
                        // Stops the running indicator after a network failure.
                        if (index == 1) {
                            lvOrder.stopRefresh();
                        } else if (index == 2) {
                            lvOrder.stopLoadMore();
                            // The page is stepped back only while above 1, so it never drops below
                            // 1; for example, page 3 becomes 2.
                            if (pager > 1) {
                                pager--;
                            }
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // "1" is the success code; other codes show the server's message.
                        if (postBean.getReturnNo().equals("1")) {
                            String content = AESUtils.decode(postBean.getContent());
                            // The inherited start and end strings wrap the decrypted text so Gson
                            // can parse it as an OrderListBean.
                            String jsonContent = start + content + end;
                            Gson gson = new Gson();
                            orderListBean = gson.fromJson(jsonContent, OrderListBean.class);
                            // Old rows are cleared only after a successful refresh reply, so a
                            // failed refresh keeps them.
                            if (index == 1) {
                                if (data == null || data.size() == 0) {

                                } else {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            // With count 10, a reply of 4 rows turns load-more off. A reply of 10
                            // keeps it on, and the next page may come back empty.
                            if (orderListBean.getContent().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder2", data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failing return code stops the indicator just as a network error
                            // does, and also steps the page back with the same floor of 1.
                            if (index == 1) {
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                                if (pager > 1) {
                                    pager--;
                                }
                            }
                            showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1; onNext replaces the rows once the reply is in.
        index = 1;
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request goes out and stepped back if it fails.
        pager++;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // Uses the same shift by one as the listener registered in initEvent.
        bundle.putSerializable("data", data.get(position - 1));
        startActivity(intent);
    }
}
