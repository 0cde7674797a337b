/*
 * Shows the current user's orders, requested from the API with the fixed type argument 0, in an
 * XListView with pull-to-refresh and paged load-more. onCreateView inflates and binds the layout,
 * gives the shared data list to the adapter and starts the first request. getOrders fetches a page
 * on an IO thread and handles the reply on the main thread. The index field tells the reply
 * whether the request was the first load (0), a refresh (1) or a load-more (2). Failed refreshes
 * and load-mores stop their indicator, and a failed load-more rolls the page number back. Tapping
 * a row opens OrderDetailActivity.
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
import com.tortelin.goodeasy.ui.adapter.mydealer.DealerOrderNoInstallListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerOrderNoInstallListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    /**
     * Bound by ButterKnife in initView and null before then.
     */
    @BindView(R.id.lv_vedio)                    XListView                         lvOrder;

    private View                                view;
    /**
     * The same list instance the adapter was built with. Replies clear or extend it in place and
     * then call notifyDataSetChanged.
     */
    ArrayList<OrderListNewBean.ListEntity>      data;
    DealerOrderNoInstallListAdapter adapter;
    /**
     * 1-based page number. Refresh resets it to 1, load-more increments it first, and a failed
     * load-more decrements it again.
     */
    int                                         pager        = 1;
    int                                         count        = 10;
    /**
     * 0 first load, 1 refresh, 2 load-more. Nothing sets it back to 0, so later requests never
     * show the loading dialog.
     */
    int                                         index        = 0;
    OrderListNewBean                              orderListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        // initView needs view to be inflated first, because ButterKnife.bind looks up lvOrder
        // inside it.
        initView();
        return view;
    }

    private void initView() {
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new DealerOrderNoInstallListAdapter(getActivity(),data);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        // Load-more stays disabled until a reply delivers a full page.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    private void initEvent() {
        // Runs while index is 0, so the reply neither clears rows nor stops a pull indicator.
        getOrders();

        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap while the list is empty is ignored.
                if (data==null||data.size()==0){

                }else {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Position i maps to data[i-1], so position 1 is the first order.
                    bundle.putSerializable("data", data.get(i-1));
                    Log.e("data.get(i)",data.get(i-1).toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void getOrders() {
        // Same request as the other order list except for the type argument 0. The page number and
        // page size are sent as strings.
        getTestApi().GetOrders(SharePrefencesUtil.getUser_id(getContext()), 0 ,pager+"",count+"")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        // Only closes the loading dialog; pull indicators are stopped in onNext or
                        // onError.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A failed load-more turns pager from 4 back to 3, so the next load-more
                        // asks for page 3 again.
                        if(index==1){
                            lvOrder.stopRefresh();
                        }else if(index==2){
                            lvOrder.stopLoadMore();
                            pager--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A return code of "1" means success. Any other code shows returnInfo and
                        // undoes the pull the same way onError does.
                        if (baseBean.getReturnNo().equals("1")) {
                            String decrypt = AESUtils.decode(baseBean.getContent());
                            // The decrypted content is placed between the inherited start and end
                            // strings to form the JSON that Gson parses.
                            String s = start+decrypt+end;
                            orderListBean = new Gson().fromJson(s , OrderListNewBean.class);
                            // A refresh replaces all rows. The list is cleared only after a
                            // successful reply, so a failed refresh leaves the old rows on screen.
                            if(index==1){
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvOrder.stopRefresh();
                            }else if(index==2){
                                lvOrder.stopLoadMore();
                            }
                            // Fewer than `count` rows is taken as the last page and turns
                            // load-more off.
                            if(orderListBean.getList()==null||orderListBean.getList().size()<count){
                                lvOrder.setPullLoadEnable(false);
                            }else{
                                lvOrder.setPullLoadEnable(true);
                            }
                            // A null list appends nothing, but the adapter is still notified, so a
                            // refresh whose reply has no list leaves the screen empty.
                            if(orderListBean.getList()!=null){
                                data.addAll(orderListBean.getList());
                            }
                            Log.e("lvOrder2",data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A load-more that the server rejects also gives back its page number:
                            // pager 4 returns to 3.
                            if(index==1){
                                lvOrder.stopRefresh();
                            }else if(index==2){
                                lvOrder.stopLoadMore();
                                pager--;
                            }
                            showToast(baseBean.getReturnInfo());
                        }
                    }

                    @Override
                    public void onStart() {
                        // Only the first load shows the loading dialog; refresh and load-more use
                        // the list's own indicators.
                        if (index==0){
                            showLoading();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 with index 1, so the reply replaces every loaded row instead of
        // appending.
        index=1;
        pager=1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting: with pager 2 the request asks for page 3.
        pager++;
        index=2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Opens OrderDetailActivity with data[i-1] as the serializable extra "data".
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data.get(i-1));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
