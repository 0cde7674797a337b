/*
 * Shows the signed-in user's orders in a pull-to-refresh list that loads page by page, querying
 * with user id, status argument "-1", page number and page size. Every load goes through
 * getOrders: initView makes the first call, setUserVisibleHint reloads page 1 when the fragment
 * becomes visible, and onRefresh and onLoadMore set pager and index before calling it. The
 * subscriber reads index to choose between the loading overlay, clearing the list, or stopping the
 * list's refresh or load-more indicator. Each response is AES-decoded and parsed into data. A
 * click opens a detail screen chosen by order status, and a MainEvent updates matching rows in
 * place.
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
import com.tortelin.goodeasy.ui.adapter.installer.OrderAllListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstallerOrderAllListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    /**
     * Root view inflated in onCreateView; initView binds against it, so it must be assigned before
     * initView runs.
     */
    private View view;
    OrderListBean orderListBean;
    ArrayList<OrderListBean.ContentEntity> data;
    OrderAllListAdapter adapter;
    /**
     * One-based page sent to the server; onLoadMore raises it before the request and failures
     * lower it again.
     */
    int pager = 1;
    /**
     * Page size, also the threshold that decides whether another page may exist.
     */
    int count = 10;
    /**
     * Load mode read by the subscriber: 0 first load, 1 refresh, 2 load more. Nothing sets it back
     * to 0, so after a pull-to-refresh every later visibility reload takes the refresh path.
     */
    int index = 0;
    int flag = 0;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view exists, so an early call does not fetch here and
        // the first load is left to initView.
        if (isVisibleToUser && isVisible()) {
            pager = 1;
            Log.e("isVisibleToUser","InstallerOrderAllListFragment");
            // onNext clears rows only for index 1, so this clear stops a reload in mode 0 from
            // appending page 1 onto old rows.
            if(data != null&&data.size()!=0){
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
        adapter = new OrderAllListAdapter(getActivity(), data,this);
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
        // bindToLifecycle ends the subscription with the fragment's lifecycle; the request runs on
        // the io scheduler and callbacks run on the main thread.
        getTestApi().GetMyOrders(SharePrefencesUtil.getUser_id(getContext()),"-1",  pager + "", count + "")
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {

                    @Override
                    public void onStart() {
                        // Only the first load shows the overlay; pull gestures rely on the list's
                        // own header and footer indicators.
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        // Empty or content state is chosen from data after onNext has merged the
                        // page.
                        if(data != null&&data.size()>0){
                            loadingView.showContent();
                        }else {
                            loadingView.showEmpty();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast("网络异常");
                        // A failed load-more drops pager back to the last page that loaded, so
                        // with pager 3 it becomes 2 and the next pull asks for page 3 again.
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
                    public void onNext(PostBean result) {
                        if (result.getReturnNo().equals("1")) {
                            String str = AESUtils.decode(result.getContent());
                            // The decoded text is wrapped between the inherited start and end
                            // strings before Gson parses it.
                            String content = start + str + end;
                            orderListBean = new Gson().fromJson(content, OrderListBean.class);
                            if (index == 1) {
                                // Rows are cleared only once a refresh succeeds, so a failed
                                // refresh leaves the old list on screen.
                                if (data != null&&data.size()!=0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            // A short page is treated as the last one: with count 10, a page of 7
                            // rows turns load-more off and a page of 10 leaves it on.
                            if(orderListBean.getContent().size()<count){
                                lvOrder.setPullLoadEnable(false);
                            }else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder1212",data.toString());
                            adapter.notifyDataSetChanged();
                        }else {
                            showToast(result.getReturnInfo());
                            if (index == 1) {
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                                if (pager > 1) {
                                    pager--;
                                }
                            }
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
        Log.e("onStart","InstallerOrderAllListFragment");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.e("onResume","InstallerOrderAllListFragment");
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of data here, so position 1 reads data index 0.
        if(data != null&&data.size()!=0){

            //用户订单
            Log.e("adapterView", position + "");
            // Status 2 opens InstallerOrderDetail with the row, its data index and its id; any
            // other status opens OrderDetailActivity with the row only.
            if (data.get(position - 1).getOrderStatus() == 2) {
                Intent it = new Intent(getActivity(), InstallerOrderDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data.get(position - 1));
                it.putExtra("index",position-1);
                it.putExtra("id",data.get(position-1).getId());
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
            // The installed order's row stays in the list and only its status becomes 3.
            for (OrderListBean.ContentEntity row : data) {
                // Rows are matched by id, so every row sharing that id is updated.
                if (row.getId().equals(mainEvent.data1.getId())) {
                    row.setOrderStatus(3);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
