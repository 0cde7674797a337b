/*
 * Shows the current user's orders of type "3" in a pull-to-refresh list, fetched one page of count
 * items at a time. onCreateView builds the list and starts the first load. Becoming visible,
 * pulling to refresh and loading more each reset or move pager and then call getOrders. getOrders
 * fetches a page on an IO thread, then on the main thread decodes and parses it and updates data,
 * the list the adapter shows. The index field records which path started the request, so the
 * callbacks stop the matching indicator.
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
import com.tortelin.goodeasy.ui.adapter.guide.GuideOrderInstallListAdapter;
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
 * 安装订单列表
 */
public class GuideOrderInstallListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * Root view inflated in onCreateView and kept so initView can bind against it.
     */
    private View view;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    /**
     * Rows shown by the adapter. The callbacks only clear this list and add to it in place, then
     * notify the adapter.
     */
    ArrayList<OrderListBean.ContentEntity> data;
    GuideOrderInstallListAdapter adapter;
    OrderListBean orderListBean;

    /**
     * One-based page number sent with each request. It is reset to 1 on refresh or on becoming
     * visible, and raised by onLoadMore.
     */
    int pager = 1;
    /**
     * Page size sent with each request. The last-page check in onNext also compares against it.
     */
    int count = 10;
    /**
     * Origin of the current request: 0 until the first gesture, 1 after pull-to-refresh, 2 after
     * load-more. It is never set back to 0, so a later visibility-driven load reuses the last
     * value.
     */
    int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView binds the views itself before it uses lvOrder, which is why it can run ahead of
        // this bind.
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
        // isVisible() is false before the view exists, so a hint that arrives before onCreateView
        // leaves the unbound list alone; the first load then comes from initEvent.
        if (isVisibleToUser && isVisible()) {
            pager = 1;
            // Rows are cleared here because onNext clears them only when index is 1, and a
            // visibility load would otherwise append page 1 to the old rows.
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

        adapter = new GuideOrderInstallListAdapter(getActivity(), data);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Load-more starts off and is enabled only after a full page arrives.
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
                // With no rows the click does nothing.
                if (data == null || data.size() == 0) {

                } else {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Click positions are shifted down by one, so position 1 opens data.get(0).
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
        // Sends the user id from shared preferences, order type "3", and the page and page size as
        // strings. bindToLifecycle ties the subscription to the fragment's lifecycle.
        getTestApi().GetMyOrders(SharePrefencesUtil.getUser_id(getContext()), "3", pager + "", count + "")
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // The full-screen loading view appears only for index 0; refresh and
                        // load-more rely on the list's own indicators.
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // After a successful stream, the layout shows content if any rows exist
                        // and the empty state otherwise.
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
                        // On a network failure the active indicator is stopped, and for load-more
                        // the page is stepped back so the next attempt asks for the same page.
                        if (index == 1) {
                            lvOrder.stopRefresh();
                        } else if (index == 2) {
                            lvOrder.stopLoadMore();
                            pager--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // A return code of "1" marks success; any other code shows the server's
                        // message instead.
                        if (postBean.getReturnNo().equals("1")) {
                            String content = AESUtils.decode(postBean.getContent());
                            // The decrypted payload is wrapped in the inherited start and end
                            // strings to form the JSON that Gson parses into OrderListBean.
                            String jsonContent = start + content + end;
                            Gson gson = new Gson();
                            orderListBean = gson.fromJson(jsonContent, OrderListBean.class);
                            // On refresh, old rows are cleared only once a successful reply
                            // arrives, so a failed refresh keeps them on screen.
                            if (index == 1) {
                                if (data == null || data.size() == 0) {

                                } else {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            // With count 10, a page of 7 rows disables load-more as the last page.
                            // A page of exactly 10 enables it, so the next request may return no
                            // rows.
                            if (orderListBean.getContent().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder4", data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failing return code is handled like a network error: the indicator
                            // stops, and on load-more the page steps back.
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
        // Starts over from page 1; the old rows are replaced when the reply arrives.
        index = 1;
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // The page goes up before the request, and onError or a failing return code steps it back.
        pager++;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // Uses the same one-off position shift as the listener set in initEvent.
        bundle.putSerializable("data", data.get(position - 1));
        startActivity(intent);
    }
}
