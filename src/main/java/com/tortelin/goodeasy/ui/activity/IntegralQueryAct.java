/*
 * Shows the user's point total and a paged list of point entries. Pulling down refreshes the list
 * and pulling up extends it. onRefresh and onLoadMore set the shared page counter and call
 * getIntegralDetails; its response replaces the list on page 1 and appends to it otherwise. An
 * info button opens a web page explaining points.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.IntegralDBean;
import com.tortelin.goodeasy.ui.adapter.IntegralQuerAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralQueryAct extends BaseActivity implements XListView.IXListViewListener {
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_sm)
    Button btnSm;
    @BindView(R.id.xlv_integral)
    XListView recyBalanceC;
    @BindView(R.id.tv_jf_number)
    TextView tvJfNumber;

    IntegralQuerAdapter integralQuerAdapter;
    List<IntegralDBean.ListEntity> listEntities;
    /**
     * The current page number. It is 1 after onRefresh, and onError undoes a failed load-more.
     */
    int page = 0;

    @Override
    protected int contentView() {
        return R.layout.activity_integral_query_fmt;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("积分查询");
        btnSm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebAct with a title and a page address as extras.
                Intent intent = new Intent(IntegralQueryAct.this, WebAct.class);
                intent.putExtra("Name", "积分说明");
                intent.putExtra("Url", "http://app.example/Home/Page?id=325");
                startActivity(intent);
            }
        });
        listEntities = new ArrayList<>();
        integralQuerAdapter = new IntegralQuerAdapter(listEntities, this);
        recyBalanceC.setAdapter(integralQuerAdapter);
        recyBalanceC.setXListViewListener(this);
        // Loading more stays off until the first successful response turns it on, so no later page
        // can be asked for before page 1 arrives.
        recyBalanceC.setPullLoadEnable(false);
        recyBalanceC.setPullRefreshEnable(true);
        // Loads the first page as soon as the screen is built.
        onRefresh();
    }

    /**
     * Page index and page size are sent as strings. The subscription is bound to the activity
     * lifecycle, and results arrive on the main thread.
     */
    public void getIntegralDetails(String uid, String pageIndex, String pageSize) {
        getTestApi().getIntegralDetails(uid, pageIndex, pageSize)
                .compose(this.<BaseDataBean<IntegralDBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseDataBean<IntegralDBean>>() {

                    @Override
                    public void onCompleted() {
                        // Both indicators are stopped on completion and in onError.
                        recyBalanceC.stopRefresh();
                        recyBalanceC.stopLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        recyBalanceC.stopRefresh();
                        recyBalanceC.stopLoadMore();
                        // A failed load-more undoes its increment, so the next pull asks for the
                        // same page again. For example, page 3 fails, page drops back to 2, and
                        // the next pull requests 3 again. A failed refresh leaves page at 1.
                        if (page > 1) {
                            page--;
                        }
                        showToast("网络异常");
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(BaseDataBean<IntegralDBean> integralD) {
                        Log.e("onNext", String.valueOf(integralD.getContent()));
                        if (integralD.getReturnNo().equals("1")) {
                            if (integralD.getContent() != null) {
                                // Only page 1 clears the list, so a refresh replaces the old rows
                                // while later pages are appended.
                                if (page == 1) {
                                    listEntities.clear();
                                }
                                recyBalanceC.setPullLoadEnable(true);
                                // The total from each successful response overwrites the shown
                                // total.
                                tvJfNumber.setText(integralD.getContent().getTotalIntegral() + "");
                                listEntities.addAll(integralD.getContent().getList());
                                integralQuerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any code other than "1" shows the server's message and leaves the
                            // list unchanged.
                            showToast(integralD.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets page to 1 and asks for ten entries per page.
        page = 1;
        getIntegralDetails(SharePrefencesUtil.getUser_id(this), "" + page, "10");
    }

    @Override
    public void onLoadMore() {
        // Advances page before the request. onError rolls this step back if the request fails.
        page++;
        getIntegralDetails(SharePrefencesUtil.getUser_id(this), "" + page, "10");
    }


}
