/*
 * Lists the current user's exchange orders in a list with pull-to-refresh and load-more, and opens
 * one of two follow-up screens when an order is tapped for exchange. exchangeGoodsList is the only
 * fetch path: it requests the current page, 10 rows at a time, for the stored user id. Its
 * subscriber replaces or extends ordersEntities, the list the adapter renders. Refresh resets page
 * to 1, load-more increments it, and a failure rolls the increment back. Content flagged as secure
 * is decoded with AESUtils and parsed with Gson before use.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.ExchangeOrderBean;
import com.tortelin.goodeasy.ui.adapter.MyExchangeOrderAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyExchangeAct extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.action_addtalk)
    ImageView actionAddtalk;
    @BindView(R.id.message_num)
    CircleBar messageNum;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.xlv_exchange)
    XListView xlvExchange;
    /**
     * page counts from 1 and is shared by the list listener and the fetch callback.
     */
    int page = 1;
    List<ExchangeOrderBean.OrdersEntity> ordersEntities;
    MyExchangeOrderAdapter myExchangeOrderAdapter;

    @Override
    protected int contentView() {
        return R.layout.activity_my_exchange;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("我的兑换");
        ordersEntities = new ArrayList<>();
        myExchangeOrderAdapter = new MyExchangeOrderAdapter(this, ordersEntities);
        xlvExchange.setAdapter(myExchangeOrderAdapter);
        xlvExchange.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                exchangeGoodsList();
            }

            @Override
            public void onLoadMore() {
                page++;
                exchangeGoodsList();
            }
        });
        // Both pulls start enabled; the callback later turns load-more off when the last page
        // arrives.
        xlvExchange.setPullLoadEnable(true);
        xlvExchange.setPullRefreshEnable(true);
        exchangeGoodsList();
        myExchangeOrderAdapter.setExchangeListener(new MyExchangeOrderAdapter.exchangeListener() {
            @Override
            public void onExchange(ExchangeOrderBean.OrdersEntity order, int position) {
                // An order that is not processing opens ExchangeGoodsAct with its id; a processing
                // order opens ExchangeRedAct with its id, tip amount and integral.
                if (!order.isProcessing()) {
                    startActivity(new Intent(MyExchangeAct.this, ExchangeGoodsAct.class).putExtra("Id", order.getId()));
                } else {
                    startActivity(new Intent(MyExchangeAct.this, ExchangeRedAct.class).putExtra("Id", order.getId()).putExtra("TipAmount", order.getTipAmount()).putExtra("Integral", order.getIntegral()));
                }
            }
        });


    }

    public void exchangeGoodsList() {
        getTestApi().exchangeGoodsList(SharePrefencesUtil.getUser_id(this) + "", page + "", 10 + "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        xlvExchange.stopRefresh();
                        xlvExchange.stopLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text "null"
                        // before it is logged.
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // Undoes the load-more increment so a retry asks for the same page; page 1
                        // is never lowered.
                        if (page > 1)
                            page--;
                        hideLoading();
                        xlvExchange.stopRefresh();
                        xlvExchange.stopLoadMore();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if ("1".equals(baseBean.getReturnNo())) {
                            String json = "";
                            ExchangeOrderBean exchangeOrderBean = null;
                            // Content is parsed only when secure is 1; otherwise exchangeOrderBean
                            // stays null and the list is left as it was.
                            if (baseBean.getSecure() == 1) {
                                json = AESUtils.decode(baseBean.getContent());
                                exchangeOrderBean = new Gson().fromJson(json, ExchangeOrderBean.class);
                            }
                            if (exchangeOrderBean != null) {
                                // Page 1 replaces the rows, and later pages append to them.
                                if (page == 1)
                                    ordersEntities.clear();
                                ordersEntities.addAll(exchangeOrderBean.getOrders());
                                myExchangeOrderAdapter.notifyDataSetChanged();
                                // Load-more is turned off only when page equals the reported
                                // total: with totalPage 3 it is off after page 3 and on after
                                // pages 1 and 2.
                                if (exchangeOrderBean.getTotalPage() == page) {
                                    xlvExchange.setPullLoadEnable(false);
                                } else {
                                    xlvExchange.setPullLoadEnable(true);
                                }
                            }
                        } else {
                            // A non-success return code shows the server's message and leaves the
                            // list unchanged.
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }

}
