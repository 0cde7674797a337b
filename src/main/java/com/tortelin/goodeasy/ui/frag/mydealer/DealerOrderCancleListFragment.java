/*
 * Shows a paged list of the current user's orders, requested with 1 as the second argument, and
 * opens the detail screen for a tapped row. getOrders asks for page pager of count rows, then
 * decrypts and parses the reply, appends it to data and refreshes the adapter. onRefresh and
 * onLoadMore set pager and index before calling it, and the subscriber reads index to pick which
 * pull indicator to stop. setUserVisibleHint also reloads from page 1 whenever the fragment
 * becomes visible to the user while its view is already showing.
 */
package com.tortelin.goodeasy.ui.frag.mydealer;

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
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.OrderListNewBean;
import com.tortelin.goodeasy.ui.activity.OrderDetailActivity;
import com.tortelin.goodeasy.ui.adapter.mydealer.DealerOrderAllListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerOrderCancleListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {


    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    private View view;
    int pager = 1;
    int count = 10;
    // 0 = first load, 1 = pull-down refresh, 2 = load more
    int index = 0;
    DealerOrderAllListAdapter adapter;
    ArrayList<OrderListNewBean.ListEntity> data;
    OrderListNewBean orderListBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached and shown, so the very first load comes
        // from initEvent rather than from this hint.
        if (isVisibleToUser && isVisible()) {
            pager = 1;
            // Stale rows are cleared before the request so page 1 is not appended to them. index
            // is left as it was, so the reply is handled in the last mode, e.g. after a load-more
            // the success path stops the load-more indicator.
            if (data != null && data.size() != 0) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
            getOrders();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        // lvOrder is only assigned by this binding, so it must precede every use below.
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new DealerOrderAllListAdapter(getActivity(), data);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Load-more is enabled later, only once a reply returns a full page.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);


        initEvent();

    }

    private void initEvent() {
        // The first request runs with index 0, so onStart shows the loading indicator.
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (data != null && data.size() != 0) {

                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Position i opens entry i - 1, so position 1 opens the first order, passed as
                    // a Serializable under "data".
                    bundle.putSerializable("data", data.get(i - 1));
                    Log.e("data.get(i)", data.get(i - 1).toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    private void getOrders() {
        // The network call runs on the io scheduler; results, errors and completion are delivered
        // on the main thread.
        getTestApi().GetOrders(SharePrefencesUtil.getUser_id(getContext()), 1, pager + "", count + "").compose(this.<BaseBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // On failure the list is untouched; a failed load-more also steps pager back, e.g.
                // from 3 to 2, so a retry asks for the same page.
                if (index == 1) {
                    lvOrder.stopRefresh();
                } else if (index == 2) {
                    lvOrder.stopLoadMore();
                    pager--;
                }
                showToast("网络异常");
            }

            @Override
            public void onStart() {
                if (index == 0) {
                    showLoading();
                }

            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Only return code "1" leads to parsing; any other code ends in the server's
                // return info being shown.
                if (baseBean.getReturnNo().equals("1")) {
                    String str = AESUtils.decode(baseBean.getContent());
                    // The decrypted content is wrapped in the inherited start and end strings
                    // before Gson reads it.
                    String json = start + str + end;
                    orderListBean = new Gson().fromJson(json, OrderListNewBean.class);
                    if (index == 1) {   // 下拉刷新

                        // A refresh drops the old rows only after the new page has arrived.
                        if (data != null && data.size() != 0) {
                            data.clear();
                        }

                        lvOrder.stopRefresh();

                    } else if (index == 2) {  // 上拉加载更多
                        lvOrder.stopLoadMore();
                    }

                    // A reply shorter than count means no further page, e.g. 4 rows out of 10
                    // turns load-more off.
                    if (orderListBean.getList().size() < count) {
                        lvOrder.setPullLoadEnable(false);
                    } else {
                        lvOrder.setPullLoadEnable(true);
                    }
                    data.addAll(orderListBean.getList());
                    Log.e("lvOrder4", data.toString());
                    adapter.notifyDataSetChanged();
                } else {

                    if (index == 1) {
                        lvOrder.stopRefresh();
                    } else if (index == 2) {
                        lvOrder.stopLoadMore();
                        pager--;
                    }
                    showToast(baseBean.getReturnInfo());

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh mode from page 1; the existing rows stay visible until the reply arrives.
        index = 1;
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // Advances pager before requesting; a failure rolls it back.
        pager++;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Same position-to-entry mapping as the listener registered in initEvent.
        if (data != null && data.size() != 0) {

            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data.get(i - 1));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
