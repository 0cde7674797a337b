/*
 * Shows a user's orders as a paged pull-to-refresh list, fetched from GetMyOrders with the fixed
 * second argument "0". onCreateView inflates the layout, and initView builds the adapter and sends
 * the first request. setUserVisibleHint, onRefresh and onLoadMore each set pager and index, then
 * call getOrders. Those fields and data are shared by every request: index tells the subscriber
 * whether a response replaces the list (1) or is appended (0 and 2), and which list indicator to
 * stop. Tapping a row opens OrderDetailActivity with that row's order.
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
import com.tortelin.goodeasy.ui.adapter.guide.GuideOrderNoInstallListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuideNoInstallListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private View view;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;


    GuideOrderNoInstallListAdapter adapter;
    OrderListBean orderListBean;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place and
     * never reassigned afterwards.
     */
    ArrayList<OrderListBean.ContentEntity> data;
    /**
     * Page number sent with each request, starting at 1; onLoadMore raises it before the call, and
     * a failed load-more lowers it again.
     */
    int pager = 1;
    /**
     * Page size sent to the server. onNext also uses it for the last-page check.
     */
    int count = 10;
    /**
     * Which action started the latest request: 0 before any pull gesture, 1 for refresh, 2 for
     * load-more. Nothing resets it, so it keeps the last gesture's value.
     */
    int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // The layout has to be inflated before this call, because initView binds its views from
        // view.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads from page 1 only when the fragment is already on screen. Clearing first stops
        // the new page 1 from being appended after stale rows.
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
        adapter = new GuideOrderNoInstallListAdapter(getActivity(), data,this);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Pull-to-load starts off; onNext turns it on only after a full page arrives.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    private void initEvent() {
        // The first request goes out while index is still 0, so onStart shows the loading
        // indicator.
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The guard ignores taps while the list is empty.
                if (data == null || data.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // Positions are offset by one: a tap at position 1 sends data.get(0). The order
                // travels as a Serializable extra under the key "data".
                bundle.putSerializable("data", data.get(i - 1));
                Log.e("data.get(i)", data.get(i - 1).toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getOrders() {
        // Arguments are the stored user id, the fixed "0", and the page and page size as strings.
        // The call runs on the IO scheduler, and its callbacks arrive on the main thread, where
        // views may be touched.
        getTestApi().GetMyOrders(SharePrefencesUtil.getUser_id(getContext()), "0", pager + "", count + "")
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
                        // This runs only when the stream ends normally, because an error goes to
                        // onError instead. With no rows, for example an empty first page,
                        // showEmpty is used.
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
                        // A failed load-more gives back its page advance so the next pull retries
                        // that page: pager 3 falls back to 2. The guard keeps pager at least 1.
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
                        // A ReturnNo of "1" marks success. Any other value leaves data as it is
                        // and shows the server's ReturnInfo text.
                        if (o.getReturnNo().equals("1")) {
                            String content = AESUtils.decode(o.getContent());
                            // The AES-decoded payload is wrapped in the inherited start and end
                            // strings before Gson maps it to OrderListBean.
                            content = start + content + end;
                            Gson gson = new Gson();
                            orderListBean = gson.fromJson(content, OrderListBean.class);
                            // A refresh replaces the list, so old rows are dropped before the new
                            // page is added.
                            if (index == 1) {
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {

                                lvOrder.stopLoadMore();
                            }
                            // A page shorter than count counts as the last one: 7 rows out of 10
                            // disables pull-to-load, while exactly 10 keeps it enabled.
                            if (orderListBean.getContent().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder", data.toString());
                            adapter.notifyDataSetChanged();

                        } else {
                            // A failure code is handled like onError: stop the active indicator
                            // and roll back a load-more's page.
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
        // A refresh always restarts at page 1, and onNext clears data before adding the rows.
        index = 1;
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request. For example, after page 1 this requests page 2.
        pager++;
        index = 2;
        getOrders();
    }

    @Override
    public void onResume() {
        Log.e("onResume","onResume");
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent(getActivity(),OrderDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",data.get(i-1));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
