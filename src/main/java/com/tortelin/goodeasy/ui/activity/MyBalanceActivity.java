/*
 * Shows a member's two wallet balances and a paged record list in a pull-to-refresh XListView.
 * initView takes the title name and member id from intent extras, falling back to the logged-in
 * user's id, then loads page 1 with 10 rows. onRefresh and onLoadMore set the shared page counter
 * before calling getWallet. getWallet's observer reads that counter to choose between replacing
 * and appending rows, and steps it back after a failed load.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BalanceBean;
import com.tortelin.goodeasy.ui.adapter.BalanceRecordAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyBalanceActivity extends BaseActivity implements XListView.IXListViewListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.tv_cz_balance)
    TextView tvCzBalance;
    @BindView(R.id.tv_lab_cz_balance)
    TextView tvLabCzBalance;
    @BindView(R.id.tv_fl_balance)
    TextView tvFlBalance;
    @BindView(R.id.tv_lab_fl_balance)
    TextView tvLabFlBalance;
    @BindView(R.id.lv_forum)
    XListView recyBalanceC;
    BalanceRecordAdapter balanceRecordAdapter;
    /**
     * getWallet changes this list in place, clearing or appending, and then calls
     * notifyDataSetChanged on the adapter.
     */
    List<BalanceBean.ContentEntity.ListEntity> listEntities;

    @Override
    protected int contentView() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Mname = getIntent().getStringExtra("Mname");
        if (Mname == null || TextUtils.isEmpty(Mname)) {
            initToolbar("我的余额");
        } else
            initToolbar(Mname + "的余额");
        // The adapter is built over the list here, and the XListView listener is this activity, so
        // pull gestures come back to onRefresh and onLoadMore.
        listEntities = new ArrayList<>();
        balanceRecordAdapter = new BalanceRecordAdapter(this, listEntities);
        recyBalanceC.setAdapter(balanceRecordAdapter);
        recyBalanceC.setXListViewListener(this);
        recyBalanceC.setPullLoadEnable(true);
        recyBalanceC.setPullRefreshEnable(true);
        // A missing or empty "MemberId" extra means the user's own wallet, using the id
        // SharePrefencesUtil returns.
        MemberId = getIntent().getStringExtra("MemberId");
        if (MemberId == null || TextUtils.isEmpty(MemberId)) {
            MemberId = SharePrefencesUtil.getUser_id(MyBalanceActivity.this);
        }

        // The literal "1" matches page's starting value, so the first response clears the list
        // before filling it.
        getWallet(MemberId, "1", "10");

    }

    String MemberId;
    String Mname;
    /**
     * 1-based index of the page last requested, shared by onRefresh, onLoadMore and the observer
     * in getWallet.
     */
    int page = 1;

    public void getWallet(String MemberId, String PageIndex, String PageSize) {
        getTestApi().Wallet(MemberId, PageIndex, PageSize).compose(this.<BalanceBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BalanceBean>() {
                    @Override
                    public void onCompleted() {
                        // Both indicators are stopped, whichever gesture started the request.
                        recyBalanceC.stopRefresh();
                        recyBalanceC.stopLoadMore();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("onError", String.valueOf(throwable.getMessage()));
                        recyBalanceC.stopRefresh();
                        recyBalanceC.stopLoadMore();
                        // Undoes onLoadMore's increment so the next pull asks for the same page
                        // again: if loading page 3 fails, page goes back to 2 and the next
                        // load-more requests 3. The guard keeps page at 1 or above.
                        if (page > 1) {
                            page--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BalanceBean o) {
                        Log.e("onNext", String.valueOf(o.getContent()));
                        if (o.getReturnNo().equals("1")) {
                            // With success but null content, the balances and list stay as they
                            // were.
                            if (o.getContent() != null) {
                                tvCzBalance.setText("" + o.getContent().getPurseBalance());
                                tvFlBalance.setText("" + o.getContent().getRebateBalance());
                                // Page 1 replaces the rows and later pages append, so a refresh
                                // after page 3 resets page to 1 and drops the old rows.
                                if (page == 1) {
                                    listEntities.clear();
                                }
                                listEntities.addAll(o.getContent().getList());
                                balanceRecordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(o.getReturnInfo());
                        }

                    }
                });
    }

    @Override
    public void onRefresh() {

        page = 1;
        getWallet(MemberId, page + "", "10");
    }

    @Override
    public void onLoadMore() {

        page++;
        getWallet(MemberId, page + "", "10");
    }
}
