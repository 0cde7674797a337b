/*
 * Shows the tracking history for an exchange request's shipment. initView reads the reqNo and
 * logisticsNumber extras, attaches a TimeLineAdapter to a list with both pull gestures turned off,
 * and fires one query through getTestApi. When returnNo is "1", the response's carrier name,
 * tracking number and log entries fill the header texts and the timeline. Otherwise the server's
 * returnInfo is toasted, and any error shows a generic network message.
 */
package com.tortelin.goodeasy.ui.activity;

import android.os.Bundle;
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

public class MaterialExpressActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.action_addtalk)
    ImageView actionAddtalk;
    @BindView(R.id.message_num)
    CircleBar messageNum;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.xlv_lg)
    XListView xlvLg;
    @BindView(R.id.tv_yj_name)
    TextView tvYjName;
    @BindView(R.id.tv_lg_number)
    TextView tvLgNumber;
    /**
     * Both values come from the launching intent and are passed unchanged as the query parameters.
     */
    String reqNo;
    String logisticsNumber;

    List<LogisticQueryBean.LogsEntity> list;
    TimeLineAdapter timeLineAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("物流信息");
        reqNo = getIntent().getStringExtra("reqNo");
        logisticsNumber = getIntent().getStringExtra("logisticsNumber");
        list = new ArrayList<LogisticQueryBean.LogsEntity>();
        timeLineAdapter = new TimeLineAdapter(this,list);
        xlvLg.setAdapter(timeLineAdapter);
        // With pull-to-load and pull-to-refresh off, the timeline changes only when
        // setLogisticsQuery delivers a result.
        xlvLg.setPullLoadEnable(false);
        xlvLg.setPullRefreshEnable(false);
        setLogisticsQuery();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_material_express;
    }

    /**
     * Each call sends a new request using the current reqNo and logisticsNumber. The subscription
     * is bound to the activity lifecycle and delivers callbacks on the main thread.
     */
    public void setLogisticsQuery() {
        getTestApi().getMaterialLogistics(reqNo,logisticsNumber)
                .compose(this.<BaseDataBean<LogisticQueryBean>>bindToLifecycle())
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
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseDataBean<LogisticQueryBean> bean) {
                        Log.e("PostBean", bean.toString());
                        if (bean.getReturnNo().equals("1")) {
                            tvYjName.setText(bean.getContent().getLogisticsCompany());
                            // The displayed number is the one returned by the server, after a
                            // label, not the logisticsNumber extra.
                            tvLgNumber.setText("订单号："+bean.getContent().getLogisticsNumber());
                            timeLineAdapter.setAddAll(bean.getContent().getLogs());
                        } else {
                            showToast(bean.getReturnInfo());
                        }

                    }
                });
    }
}
