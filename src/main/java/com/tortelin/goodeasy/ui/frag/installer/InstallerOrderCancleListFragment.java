/*
 * Shows a user's orders in a pull-to-refresh XListView and fetches them page by page through
 * GetMyOrders. The request carries the user id from SharePrefencesUtil, the literal "1", the
 * current page and a page size of ten. The fields pager, count and index are shared state:
 * onRefresh and onLoadMore set them and then call getOrders, and the subscriber reads index to
 * pick which indicator to stop and whether to clear the list first. Each successful response is
 * AES-decoded, parsed by Gson into an OrderListBean and added to data, which the adapter shows.
 * Tapping a row opens a detail screen chosen by the order's status.
 */
package com.tortelin.goodeasy.ui.frag.installer;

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
import com.tortelin.goodeasy.ui.activity.InstallerOrderDetail;
import com.tortelin.goodeasy.ui.activity.OrderDetailActivity;
import com.tortelin.goodeasy.ui.adapter.installer.OrderCancleListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstallerOrderCancleListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    private View view;
    /**
     * Page sent to the server, starting at 1; onLoadMore raises it before the request, and failed
     * load-more requests lower it again.
     */
    int pager = 1;
    /**
     * Page size, and also the threshold that decides whether load-more is offered.
     */
    int count = 10;
    /**
     * Request mode: 0 for the first load, 1 for refresh, 2 for load-more. Nothing sets it back to
     * 0, so later reloads keep the last mode.
     */
    int index = 0;
    OrderListBean orderListBean;
    /**
     * The adapter holds this same list, so responses change it in place and then call
     * notifyDataSetChanged.
     */
    ArrayList<OrderListBean.ContentEntity> data;
    OrderCancleListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView binds the views itself and fires the first request before this later bind call.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so a hint that arrives before
        // onCreateView does not fetch.
        if (isVisibleToUser && isVisible()) {
            pager = 1;
            if (data != null && data.size() != 0) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
            Log.e("isVisibleToUser","InstallerOrderInstallListFragment");
            getOrders();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new OrderCancleListAdapter(getActivity(), data);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Load-more stays off until a response returns a full page.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        lvOrder.setOnItemClickListener(this);
        initEvent();
    }

    private void initEvent() {
        getOrders();
    }

    private void getOrders() {
        // The request runs on the io scheduler and its callbacks run on the main thread.
        // bindToLifecycle ties the subscription to the fragment's lifecycle.
        getTestApi().GetMyOrders(SharePrefencesUtil.getUser_id(getContext()), "1", pager + "", count + "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    // Only the first load (index 0) shows the full-screen loading animation.
                    @Override
                    public void onStart() {
                        // 加载动画
                        if (index == 0)
                            showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        // After onNext has run, this picks the content view or the empty view from
                        // what data holds.
                        if (data != null && data.size() > 0) {
                            loadingView.showContent();
                        } else {
                            loadingView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // For a failed load-more, the requested page is given back: a failed
                        // request for page 3 leaves pager at 2. The pager > 1 check keeps it at 1
                        // or above.
                        if (index == 1) {
                            lvOrder.stopRefresh();
                        } else if (index == 2) {
                            lvOrder.stopLoadMore();
                            if (pager > 1) {
                                pager--;
                            }
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean bean) {
                        // A return number other than "1" is handled as a failure, and the server's
                        // message is shown.
                        if (bean.getReturnNo().equals("1")) {
                            String content = AESUtils.decode(bean.getContent());
                            String json = start + content + end;
                            orderListBean = new Gson().fromJson(json, OrderListBean.class);
                            // A refresh drops the old rows only once the new page has arrived, so
                            // a failed refresh keeps the current list.
                            if (index == 1) {
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            // A page shorter than count rows is taken as the last one.
                            if (orderListBean.getContent().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder3",data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (index == 1) {
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                                if (pager > 1) {
                                    pager--;
                                }
                            }
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Clearing the old rows is left to onNext.
        index = 1;
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        pager++;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position is offset by one from data, so position 1 opens data.get(0). Status 2 opens
        // InstallerOrderDetail, which also gets the id extra. Any other status opens
        // OrderDetailActivity with only the serialized order.
        if (data != null && data.size() != 0) {
            if (data.get(position - 1).getOrderStatus() == 2) {
                Intent intent = new Intent(getActivity(), InstallerOrderDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data.get(position - 1));
                intent.putExtra("id", data.get(position - 1).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data.get(position - 1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onStart() {
        Log.e("onStart","InstallerOrderCancleListFragment");
        super.onStart();
    }


    @Override
    public void onResume() {
        Log.e("onResume","InstallerOrderCancleListFragment");
        super.onResume();
    }
}
