/*
 * Loads the current user's orders from GetJXSMyOrders one page at a time into a pull-to-refresh
 * XListView, with the type argument chosen from the stored user type. onRefresh and onLoadMore set
 * pager and index, and getOrders issues the request. The subscriber uses index to replace or
 * append rows and to stop the right indicator, with its failure handling written inline in onError
 * and onNext. Showing the fragment again restarts at page 1, and tapping a row opens
 * JXSOrderDetailAct with that row's entry.
 */
package com.tortelin.goodeasy.ui.frag.dealorder;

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
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.OrderListNewBean;
import com.tortelin.goodeasy.ui.activity.JXSOrderDetailAct;
import com.tortelin.goodeasy.ui.adapter.myOrder.MyOrderJieDanListAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerOrderJieDanListFragments extends BaseFragment implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener{
    private View view;
    /**
     * Rows shown by the adapter. Each successful page is appended, and only a refresh or a
     * visibility restart clears it.
     */
    ArrayList<OrderListNewBean.ListEntity> data;
    int pager = 1;
    int count = 10;
    /**
     * Mode: 0 for the first load, 1 for refresh, 2 for load-more. Once a gesture sets it, it stays
     * until the next gesture.
     */
    int index = 0;
    OrderListNewBean orderListBean;
    MyOrderJieDanListAdapter adapter;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView runs after view is set, because it binds views from it and uses them.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() stays false until the view is attached, so an early hint does not fetch and
        // initEvent makes the first request.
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
    private void initView()
    {
        ButterKnife.bind(this , view);
        data = new ArrayList<>();
        adapter = new MyOrderJieDanListAdapter(getActivity() , data , this);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);//允许
        initEvent();
    }

    private void initEvent()
    {
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 turns a list position into a data index (position 1 opens
                // data.get(0)); the size check drops taps on an empty list.
                if (data != null && data.size() != 0) {
                    Intent intent = new Intent(getActivity() , JXSOrderDetailAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data" , data.get(position - 1));
                    Log.e("data.get(i)", data.get(position - 1).toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void getOrders() {
        int userType = SharePrefencesUtil.getUserType(getActivity());
        String type;//作为参数传入Api
        // userType 3 sends type "5"; every other value sends "2".
        if(userType == 3)
            type = "" + 5;
        else
            type = "" + 2;

        // Page and size go as strings, e.g. "1" and "10" after a refresh.
        getTestApi().GetJXSMyOrders(SharePrefencesUtil.getUser_id(getContext()) , type , ""+ pager , ""+ count)
                .compose(this.<BaseDataBean<OrderListNewBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<OrderListNewBean>>() {
                    @Override
                    public void onStart() {
                        // The overlay is shown only for the first load; later requests use the
                        // list's own indicators.
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // RxJava calls this only when no error occurred; it picks the content or
                        // empty view by row count.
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
                        if (index == 1) {
                            lvOrder.stopRefresh();
                        } else if (index == 2) {
                            lvOrder.stopLoadMore();
                            // pager-- undoes onLoadMore's increment, e.g. 3 back to 2. The guard
                            // keeps it from dropping below 1, which could happen if a visibility
                            // restart set pager to 1 while index was still 2.
                            if (pager > 1) {
                                pager--;
                            }
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseDataBean<OrderListNewBean> orderListNewBeanBaseDataBean) {
                        if(orderListNewBeanBaseDataBean.getReturnNo().equals("1"))
                        {
                            orderListBean = orderListNewBeanBaseDataBean.getContent();
                            // A refresh clears rows only when the reply succeeds, so page 1
                            // replaces the list and a failed refresh leaves it intact.
                            if (index == 1) {
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            // With count 10, a reply of 10 rows enables load-more and a reply of 6
                            // rows disables it.
                            if (orderListBean.getList().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getList());
                            Log.e("lvOrder3" , data.toString());
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            // Same rollback as in onError, here for a reply whose returnNo is not
                            // "1"; the toast then shows returnInfo.
                            if (index == 1) {
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                                if (pager > 1) {
                                    pager--;
                                }
                            }
                            showToast(orderListNewBeanBaseDataBean.getReturnInfo());
                        }
                    }
                });
    }
    @Override
    public void onRefresh() {
        index = 1;
        // Restarts at page 1; stale rows stay visible until a successful reply clears them.
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // The increment comes first so the request asks for the next page; a failure undoes it.
        pager++;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity() , JXSOrderDetailAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data" , data.get(position - 1));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
