/*
 * Shows the current user's orders from GetJXSMyOrders, always with type "1", one page at a time in
 * a pull-to-refresh XListView. The fields pager, count and index are shared state. onRefresh and
 * onLoadMore set the page number and the request mode, and getOrders sends the request. The
 * subscriber then reads index to decide whether to replace or append rows and which indicator to
 * stop. Becoming visible again restarts at page 1, and tapping a row opens JXSOrderDetailAct
 * carrying that row's entry.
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
import com.tortelin.goodeasy.ui.adapter.myOrder.MyOrderCancleListAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerOrderCancleListFragments extends BaseFragment implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener{
    private View view;
    ArrayList<OrderListNewBean.ListEntity> data;
    int pager = 1;
    int count = 10;
    /**
     * Request mode read by the subscriber: 0 for the first load, 1 for pull-to-refresh, 2 for
     * load-more. Nothing resets it to 0 once a gesture has set it.
     */
    int index = 0;
    OrderListNewBean orderListBean;
    MyOrderCancleListAdapter adapter;
    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView needs view to be assigned first, because it binds the list and loading views
        // from it and uses them straight away.
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so a hint that arrives earlier fetches
        // nothing and initEvent makes the first request instead.
        if (isVisibleToUser && isVisible()) {
            pager = 1;
            if (data != null && data.size() != 0) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
            // index is not changed here, so the reply is handled in whatever mode the last gesture
            // left.
            getOrders();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    private void initView()
    {
        ButterKnife.bind(this , view);
        data = new ArrayList<>();
        adapter = new MyOrderCancleListAdapter(getActivity() , data , this);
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
                if (data != null && data.size() != 0) {
                    Intent intent = new Intent(getActivity() , JXSOrderDetailAct.class);
                    Bundle bundle = new Bundle();
                    // position - 1 maps a list position to a data index, so position 1 opens
                    // data.get(0). The size check ignores taps on an empty list.
                    bundle.putSerializable("data" , data.get(position - 1));
                    Log.e("data.get(i)", data.get(position - 1).toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void getOrders() {
        // Sends the user id, type "1", and the page and size as strings, e.g. "2" and "10" for the
        // second page. The work runs on the io scheduler and the callbacks run on the main thread
        // so they can update views.
        getTestApi().GetJXSMyOrders(SharePrefencesUtil.getUser_id(getContext()) , "1" , ""+ pager , ""+ count)
                .compose(this.<BaseDataBean<OrderListNewBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<OrderListNewBean>>() {
                    @Override
                    public void onStart() {
                        // Only the first load shows the loading overlay; refresh and load-more use
                        // the list's own indicators.
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        if (data != null && data.size() > 0) {
                            loadingView.showContent();
                        } else {
                            loadingView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava delivers onError instead of onCompleted, so a failure leaves the
                        // loading layout's state as it was.
                        hideLoading();
                        stopIndicators();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseDataBean<OrderListNewBean> orderListNewBeanBaseDataBean) {
                        if(orderListNewBeanBaseDataBean.getReturnNo().equals("1"))
                        {
                            orderListBean = orderListNewBeanBaseDataBean.getContent();
                            // A refresh clears rows only once a successful reply arrives, so page
                            // 1 replaces the list and a failed refresh keeps the old rows.
                            if (index == 1) {
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                            }
                            // With count 10, a reply of 7 rows turns load-more off and a reply of
                            // 10 turns it on.
                            if (orderListBean.getList().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getList());
                            Log.e("lvOrder4" , data.toString());
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            stopIndicators();
                            showToast(orderListNewBeanBaseDataBean.getReturnInfo());
                        }
                    }
                });
    }
    /**
     * For load-more it also undoes the page increment: pager 3 drops back to 2, so the next pull
     * asks for page 3 again.
     */
    private void stopIndicators() {
        if (index == 1) {
            lvOrder.stopRefresh();
        } else if (index == 2) {
            lvOrder.stopLoadMore();
            pager--;
        }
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity() , JXSOrderDetailAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data" , data.get(position - 1));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
