/*
 * Shows the tracking of one shipment: initView reads the "orderId" and "logisticsNumber" extras,
 * builds an empty list shared with TimeLineAdapter, and calls setLogisticsQuery once. That request
 * sends both values to the order-logistics API; on a "1" reply the courier company and tracking
 * number fill the header and the log entries go to the adapter, while any other code shows the
 * server's message.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.LogisticQueryBean;
import com.tortelin.goodeasy.ui.adapter.TimeLineAdapter;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 物流查询界面
 */
public class LogisticsQueryAct extends BaseActivity {


    @BindView(R.id.xlv_lg)
    XListView xlvLg;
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
    @BindView(R.id.tv_yj_name)
    TextView tvYjName;
    @BindView(R.id.tv_lg_number)
    TextView tvLgNumber;

    String orderId;
    String logisticsNumber;
    TimeLineAdapter timeLineAdapter;
    /**
     * Same list instance the adapter is built with; entries reach it only through setAddAll in the
     * reply handler.
     */
    List<LogisticQueryBean.LogsEntity> list;

    @Override
    protected int contentView() {
        return R.layout.activity_logistics_query;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("物流信息");
        orderId = getIntent().getStringExtra("orderId");
        logisticsNumber = getIntent().getStringExtra("logisticsNumber");
        list = new ArrayList<>();
        timeLineAdapter = new TimeLineAdapter(this, list);
        xlvLg.setAdapter(timeLineAdapter);
        // Pull-to-load and pull-to-refresh are both off, so the single query below is the only
        // source of entries.
        xlvLg.setPullLoadEnable(false);
        xlvLg.setPullRefreshEnable(false);
        setLogisticsQuery();

    }

    /**
     * 物流查询
     */
    public void setLogisticsQuery() {
        // The extras are sent as read; getStringExtra gives null for a missing one, and that null
        // is passed on to the API call.
        getTestApi()
                .getOrderLogistics(orderId, logisticsNumber)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<LogisticQueryBean>>() {


                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("postBean", e.toString());
                        // onCompleted does not follow onError, so the loading indicator is hidden
                        // here as well.
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseDataBean<LogisticQueryBean> bean) {
                        Log.e("PostBean", bean.toString());
                        if (bean.getReturnNo().equals("1")) {
                            tvYjName.setText(bean.getContent().getLogisticsCompany());
                            // The label shows the tracking number from the reply, not the orderId
                            // extra.
                            tvLgNumber.setText("订单号：" + bean.getContent().getLogisticsNumber());
                            timeLineAdapter.setAddAll(bean.getContent().getLogs());
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });

    }
}
