/*
 * Shows the current user's orders, requested from the API with the fixed type argument 2, in an
 * XListView that supports pull-to-refresh and paged load-more. onCreateView inflates and binds the
 * layout, hands the shared data list to the adapter and starts the first request. getOrders runs
 * the call on an IO thread and handles the reply on the main thread. The index field records which
 * gesture started the request (0 first load, 1 refresh, 2 load-more), so the reply knows whether
 * to replace or append rows and which indicator to stop. Tapping a row opens OrderDetailActivity
 * for that order.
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
import com.tortelin.goodeasy.ui.adapter.mydealer.DealerOrderJieDanListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerOrderJieDanListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    /**
     * Assigned by ButterKnife in initView, so it is null until the layout has been inflated and
     * bound.
     */
    @BindView(R.id.lv_vedio)                    XListView                         lvOrder;

    private View                                view;
    /**
     * The list given to the adapter. Replies clear or append to this same list and then call
     * notifyDataSetChanged; no new list is passed to the adapter.
     */
    ArrayList<OrderListNewBean.ListEntity>      data;
    DealerOrderJieDanListAdapter adapter;
    /**
     * 1-based page number sent as a string. Refresh resets it to 1, load-more raises it before the
     * request, and stopPulling lowers it again if that load-more fails.
     */
    int                                         pager        = 1;
    int                                         count        = 10;
    /**
     * 0 means the first load, 1 a refresh and 2 a load-more. It is never set back to 0, so only
     * the first request shows the loading dialog.
     */
    int                                         index        = 0;
    OrderListNewBean                              orderListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // Must come after inflate, because ButterKnife.bind in initView looks up lvOrder inside
        // view.
        initView();
        return view;
    }

    private void initView() {
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new DealerOrderJieDanListAdapter(getActivity(),data);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Load-more stays off until a reply brings a full page of count rows.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    private void initEvent() {
        // The first request runs with index still 0, so onStart shows the loading dialog and the
        // reply neither clears rows nor stops an indicator.
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps on an empty list do nothing.
                if (data==null||data.size()==0){

                }else {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The row at list position i is read as data[i-1], so position 1 opens
                    // data[0].
                    bundle.putSerializable("data", data.get(i-1));
                    Log.e("data.get(i)",data.get(i-1).toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void getOrders() {
        // Sends the stored user id, the type argument 2, and the page number and page size as
        // strings. bindToLifecycle ties the subscription to the fragment's lifecycle.
        getTestApi().GetOrders(SharePrefencesUtil.getUser_id(getContext()), 2 ,pager+"",count+"")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        // Only the loading dialog is closed here; the refresh and load-more
                        // indicators are stopped in onNext or onError.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Stops whichever pull indicator is active and, for a failed load-more,
                        // restores the previous page number.
                        stopPulling();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A return code of "1" means success. Any other code shows the server's
                        // returnInfo message and undoes the pull like a network error.
                        if (baseBean.getReturnNo().equals("1")) {
                            String decrypt = AESUtils.decode(baseBean.getContent());
                            // The decrypted content is wrapped in the inherited start and end
                            // strings before Gson parses it into OrderListNewBean.
                            String s = start+decrypt+end;
                            orderListBean = new Gson().fromJson(s , OrderListNewBean.class);
                            // A refresh replaces the rows. Old rows are cleared only after a
                            // successful reply, so a failed refresh keeps the current list.
                            if(index==1){
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            }else if(index==2){
                                lvOrder.stopLoadMore();
                            }
                            // A short page is taken as the last one: 10 rows enable load-more,
                            // while 7 rows disable it.
                            if(orderListBean.getList().size()<count){
                                lvOrder.setPullLoadEnable(false);
                            }else{
                                lvOrder.setPullLoadEnable(true);
                            }
                            data.addAll(orderListBean.getList());
                            Log.e("lvOrder3",data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Same rollback as onError: with pager at 4 after a load-more, a
                            // rejected reply sets it back to 3.
                            stopPulling();
                            showToast(baseBean.getReturnInfo());
                        }
                    }

                    @Override
                    public void onStart() {
                        // Refresh and load-more rely on the list's own indicators, so the dialog
                        // is shown only for the first load.
                        if (index==0){
                            showLoading();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // After pages 1 to 3 have loaded, a refresh asks for page 1 again with index 1, so the
        // reply replaces every row rather than appending.
        index=1;
        pager=1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request: from pager 2 the request asks for page 3.
        pager++;
        index=2;
        getOrders();
    }

    /**
     * Ends the active pull gesture after a failure. A failed load-more decrements pager, so the
     * next load-more asks for the same page again.
     */
    private void stopPulling() {
        if (index == 1) {
            lvOrder.stopRefresh();
        } else if (index == 2) {
            lvOrder.stopLoadMore();
            pager--;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Opens OrderDetailActivity with the order at position i-1, passed as the serializable
        // extra "data".
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data.get(i-1));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
