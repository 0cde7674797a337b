/*
 * Shows a user's orders as a paged pull-to-refresh list, fetched from GetMyOrders with the fixed
 * second argument "-1". onCreateView inflates the layout, and initView builds the adapter, passing
 * this fragment to it, and sends the first request. setUserVisibleHint, onRefresh and onLoadMore
 * each set pager and index, then call getOrders. The three share data with every response: index
 * decides whether the response replaces the list (1) or is appended (0 and 2), and which list
 * indicator stops. Tapping a row opens OrderDetailActivity for that order.
 */
package com.tortelin.goodeasy.ui.frag.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.tortelin.goodeasy.ui.adapter.guide.GuideOrderAllListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuideOrderAllListFragment extends BaseFragment implements XListView.IXListViewListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    private View view;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;


    GuideOrderAllListAdapter adapter;
    OrderListBean orderListBean;
    /**
     * Backing list given to the adapter in initView; it is only cleared and refilled in place,
     * never reassigned.
     */
    ArrayList<OrderListBean.ContentEntity> data;
    /**
     * Page number sent with each request, starting at 1; onLoadMore raises it first, and a failed
     * load-more lowers it again.
     */
    int pager = 1;
    /**
     * Page size sent to the server. onNext also uses it for the last-page check.
     */
    int count = 10;
    /**
     * Action behind the latest request: 0 before any gesture, 1 refresh, 2 load-more. Nothing sets
     * it back to 0.
     */
    int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView binds views from view, so the inflate has to come first.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads page 1 only when the fragment is already visible. The rows are cleared first so
        // the fresh page is not appended to old ones.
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

    private void initView() {
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new GuideOrderAllListAdapter(getActivity(), data, this);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Pull-to-load stays off until onNext sees a full page.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    private void initEvent() {
        // The first request is sent while index is 0, so the loading indicator appears.
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps are ignored while nothing is loaded.
                if (data == null || data.size() == 0) {
                    return;
                }
                Log.e("AdapterView", i + "");
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // Positions are shifted by one: position 1 maps to data.get(0). The order is
                // passed as a Serializable extra named "data".
                bundle.putSerializable("data", data.get(i - 1));
                Log.e("data.get(i)", data.get(i - 1).toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    private void getOrders() {
        // Sends the stored user id, "-1", and the page and page size as strings. The work runs on
        // the IO scheduler, and the callbacks are delivered on the main thread so they can update
        // views.
        getTestApi().GetMyOrders(SharePrefencesUtil.getUser_id(getContext()), "-1", pager + "", count + "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        if (index == 0) {//首次加载时显示loading
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Reached only on a normal end, never after onError. An empty data, as
                        // from a first page of zero orders, shows the empty state.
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
                        // A failed load-more undoes its page step so the next pull asks for the
                        // same page again: 2 becomes 1 only if it was above 1.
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
                    public void onNext(PostBean o) {
                        // ReturnNo "1" is success. Otherwise data is untouched and the server's
                        // ReturnInfo is shown.
                        if (o.getReturnNo().equals("1")) {
                            String content = AESUtils.decode(o.getContent());
                            // After AES decoding, the text is wrapped with the inherited start and
                            // end strings so Gson can read it as an OrderListBean.
                            content = start + content + end;
                            Gson gson = new Gson();
                            orderListBean = gson.fromJson(content, OrderListBean.class);
                            // On refresh the previous rows are removed before the new page is
                            // added; other actions append.
                            if (index == 1) {
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {

                                lvOrder.stopLoadMore();
                            }
                            // A short page ends paging: 4 rows against count 10 turns pull-to-load
                            // off, while a full 10 leaves it on.
                            if (orderListBean.getContent().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder", data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failure code gets the same cleanup as onError: stop the indicator,
                            // then roll back the load-more page.
                            if (index == 1) {
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                                if (pager > 1) {
                                    pager--;
                                }
                            }
                            showToast(o.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        index = 1;
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the call, so a first load-more after page 1 fetches page
        // 2.
        pager++;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e("AdapterView", i + "");
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data.get(i - 1));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
