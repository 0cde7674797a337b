/*
 * Shows a list of dealers for the logged-in user and lets the user filter it with a search term.
 * initView binds the views, attaches DealerAdapter to the list with pull-to-refresh and load-more
 * turned off, and calls reqDate once for the unfiltered list. The keyboard search action and the
 * search icon both copy the field text into the shared phone and jName fields and call reqDate
 * again. reqDate fetches on an IO thread and replaces the adapter's contents on the main thread.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.YWDealerBean;
import com.tortelin.goodeasy.ui.adapter.DealerAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

import java.util.List;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 经销商列表
 */

public class DealerListAct extends BaseActivity {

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
    @BindView(R.id.lv_vedio)
    XListView lvVedio;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    @BindView(R.id.edt_sreach)
    EditText edtSreach;
    @BindView(R.id.img_sreach)
    ImageView imgSreach;
    /**
     * Holds the whole current result; each successful response replaces its contents rather than
     * adding to them.
     */
    DealerAdapter dealerAdapter;

    @Override
    protected int contentView() {
        return R.layout.activity_dealer_list;
    }

    @Override
    protected void initView() {
        initToolbar("经销商列表");
        ButterKnife.bind(this);
        dealerAdapter = new DealerAdapter(this);
        lvVedio.setAdapter(dealerAdapter);
        lvVedio.setPullLoadEnable(false);
        lvVedio.setPullRefreshEnable(false);
        // The first load runs before any search, so phone and jName are still null here.
        reqDate();
        edtSreach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action key starts a query; other editor actions pass through,
                // and returning false leaves the default handling of the action in place.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String s = textView.getText().toString();
                    // The same text is sent as both phone and name, so one box searches by either.
                    phone = s;
                    jName = s;
                    reqDate();
                }
                return false;
            }
        });
        imgSreach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //请求接口
                String s = edtSreach.getText().toString();
                phone = s;
                jName = s;
                reqDate();
            }
        });
    }

    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * Search filters written by both search triggers and read by reqDate; they keep the last
     * entered text between requests.
     */
    String phone;
    String jName;

    public void reqDate() {
        // The user id comes from stored preferences, and bindToLifecycle ends the subscription
        // with this activity's lifecycle.
        getTestApi().getEditionDistributors(SharePrefencesUtil.getUser_id(this), phone, jName)
                .compose(this.<BaseDataBean<List<YWDealerBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<List<YWDealerBean>>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        // Both end paths hide the loading view, because onStart showed it for
                        // every request.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable o) {
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseDataBean<List<YWDealerBean>> s) {
                        // A return code of "1" marks success and the list is replaced with the
                        // content; any other code shows the server's message and leaves the
                        // current list as it was.
                        if (s.getReturnNo().equals("1")) {
                            dealerAdapter.replace(s.getContent());
                        } else {
                            showToast(s.getReturnInfo());
                        }
                    }
                });
    }
}
