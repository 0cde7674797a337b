/*
 * Shows the signed-in user's orders queried with status argument "2" in a pull-to-refresh list
 * that loads ten rows per page. getOrders is the only load path: initView calls it first,
 * setUserVisibleHint resets to page 1 and reloads whenever the fragment becomes visible, and
 * onRefresh and onLoadMore set pager and index before calling it. The subscriber uses index to
 * pick the loading overlay or to clear rows and stop the list's indicators, then decodes and
 * parses each page into data. A click opens a detail screen chosen by order status, and a
 * MainEvent removes matching rows.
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
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.activity.InstallerOrderDetail;
import com.tortelin.goodeasy.ui.activity.OrderDetailActivity;
import com.tortelin.goodeasy.ui.adapter.installer.OrderAlearyListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstallerOrderAlrealyListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    /**
     * Inflated root, needed by initView's binding, so onCreateView assigns it first.
     */
    private View view;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    OrderListBean orderListBean;
    ArrayList<OrderListBean.ContentEntity> data;
    OrderAlearyListAdapter adapter;
    /**
     * Current one-based page; raised before a load-more request and lowered again if that request
     * fails.
     */
    int pager = 1;
    /**
     * Rows asked per page and the cut-off for enabling load-more.
     */
    int count = 10;
    /**
     * 0 means first load with overlay, 1 refresh, 2 load more; it is never reset to 0 after a
     * pull.
     */
    int index = 0;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new OrderAlearyListAdapter(getActivity(), data, this);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        lvOrder.setOnItemClickListener(this);
        initEvent();
    }

    private void initEvent() {
        getOrders();
    }

    private void getOrders() {
        // The lifecycle binding unsubscribes when the fragment ends; work runs on the io scheduler
        // and results return on the main thread.
        getTestApi().GetMyOrders(SharePrefencesUtil.getUser_id(getContext()), "2", pager + "", count + "")
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {

                    @Override
                    public void onStart() {
                        // The overlay appears only for the first load, because pulls show their
                        // own indicators.
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        // onCompleted picks the empty or content state from the rows merged so
                        // far.
                        if(data != null&&data.size()>0){
                            loadingView.showContent();
                        }else {
                            loadingView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (index == 1) {
                            lvOrder.stopRefresh();
                        } else if (index == 2) {
                            lvOrder.stopLoadMore();
                            // Returns pager to the last page that loaded, e.g. from 3 back to 2,
                            // so the next pull repeats the failed page.
                            pager--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean result) {
                        if (result.getReturnNo().equals("1")) {
                            String str = AESUtils.decode(result.getContent());
                            // The decoded text sits between the inherited start and end strings so
                            // that Gson can parse it as an OrderListBean.
                            String content = start + str + end;
                            orderListBean = new Gson().fromJson(content, OrderListBean.class);
                            if (index == 1) {
                                // A refresh clears rows only after a successful reply, so a failed
                                // refresh keeps what was shown.
                                if (data != null&&data.size()!=0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            // Fewer than count rows marks the last page: 4 rows of 10 turns
                            // load-more off, and a full 10 turns it on.
                            if(orderListBean.getContent().size()<count){
                                lvOrder.setPullLoadEnable(false);
                            }else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder2",data.toString());
                            adapter.notifyDataSetChanged();
                        }else {
                            // A returnNo other than "1" stops the indicator and undoes the page
                            // step before showing the server's message.
                            if (index == 1) {
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                                pager--;
                            }
                            showToast(result.getReturnInfo());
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

            pager++;
            index = 2;
            getOrders();

    }

    @Override
    public void onStart() {
        Log.e("onStart","InstallerOrderAlrealyListFragment");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.e("onResume","InstallerOrderAlrealyListFragment");
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            pager = 1;
            // Clearing here matters because onNext clears only for index 1; in mode 0, page 1
            // would otherwise be appended after old rows.
            if(data != null&&data.size()!=0){
                data.clear();
                adapter.notifyDataSetChanged();
            }
            Log.e("isVisibleToUser","InstallerOrderAlrealyListFragment");
            getOrders();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position is one ahead of data here, so position 1 reads data index 0.
        if(data != null&&data.size()!=0){
            Log.e("adapterView", position + "");
            // Status 2 goes to InstallerOrderDetail with row, id and data index; any other status
            // goes to OrderDetailActivity with the row alone.
            if (data.get(position - 1).getOrderStatus() == 2) {
                Intent it = new Intent(getActivity(), InstallerOrderDetail.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("data", data.get(position - 1));
                it.putExtra("id",data.get(position-1).getId());
                it.putExtra("index", position-1);
                it.putExtras(bundle);
                startActivity(it);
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
    public void onEventMainThread(MainEvent mainEvent) {
        if(mainEvent.msg.equals("installorder")){
            // The installed order's row leaves this list of taken jobs.
            for (int i = data.size() - 1; i >= 0; i--) {
                if (data.get(i).getId().equals(mainEvent.data1.getId())) {
                    // The loop runs from the end, so removing index i does not shift rows not yet
                    // checked, and every row with the matching id goes.
                    data.remove(i);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


}
