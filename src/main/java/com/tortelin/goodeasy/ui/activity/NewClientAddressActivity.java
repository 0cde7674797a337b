/*
 * Shows the user's customer addresses in a pull-to-refresh list and opens AddAddressActivity from
 * the header's 添加 button. getCustomerAddresseList fetches the page set in pager, decodes and
 * parses it, and on page 1 replaces newData before appending, so reloads do not duplicate entries.
 * onResume, onRefresh and onActivityResult with request code 15 all restart at page 1. onLoadMore
 * moves to the next page, and a failed call steps pager back.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.AddressBean;
import com.tortelin.goodeasy.bean.NewAddressBean;
import com.tortelin.goodeasy.ui.adapter.NewAddressAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewClientAddressActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{

    @BindView(R.id.list)
    XListView list;
    @BindView(R.id.left_text)
    TextView left_text;
    private ArrayList<AddressBean.ContentBean> newData;
    private NewAddressAdapter newAddressAdapter;
    private AddressBean newAddressBean;

    /**
     * Current page, starting at 1; count is the page size asked for, and a page of exactly 10 rows
     * is treated as full.
     */
    int pager = 1;
    int count = 10;

    @Override
    protected int contentView() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        newData = new ArrayList<>();
        ButterKnife.bind(this);
        initEvent();
        initToolbar("客户地址");
        left_text.setText("添加");
        left_text.setVisibility(View.VISIBLE);
        left_text.setOnClickListener(this);
        // The activity is passed both as the adapter's context and as its third argument, and
        // newData is the list the adapter reads.
        newAddressAdapter = new NewAddressAdapter(this,newData, this);
        list.setAdapter(newAddressAdapter);
        list.setXListViewListener(this);
        // Load-more starts off and is only enabled after a page comes back full.
        list.setPullLoadEnable(false);
        list.setPullRefreshEnable(true);
        getCustomerAddresseList();

    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    public void onClick(View v) {
        // Only left_text is handled; clicks from any other view that reach this listener do
        // nothing.
        switch (v.getId()) {
            case R.id.left_text:
                startActivity(new Intent(NewClientAddressActivity.this, AddAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes back to the foreground, e.g. after
        // adding an address.
        pager = 1;
        getCustomerAddresseList();
    }

    private void getCustomerAddresseList() {
        Log.e("void",SharePrefencesUtil.getUser_id(this));
        getTestApi()
                .getCustomerAddresseList(SharePrefencesUtil.getUser_id(this),pager,count)
                .compose(NewClientAddressActivity.this.<NewAddressBean> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewAddressBean>() {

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
                        hideLoading();
                        Log.e("hideLoading",e.toString());
                        // Undoes the pager++ of a failed load-more so the same page is asked for
                        // next time; page 1 stays 1.
                        if (pager > 1) {
                            pager--;
                        }
                        showToast("网络异常");
                        // Both stop calls are made whichever gesture started the request, so
                        // neither indicator is left spinning.
                        list.stopRefresh();
                        list.stopLoadMore();
                    }

                    @Override
                    public void onNext(NewAddressBean result) {

                        Log.i("result",result.toString());
                        if (result.getReturnNo().equals("1")) {
                            String str = AESUtils.decode(result.getContent().getData());
                            // A null or empty decoded body leaves the list as it was, but the
                            // indicators are still stopped below.
                            if (str != null && !str.equals("")){
                                // Wraps the decoded text in the inherited start and end strings so
                                // it parses as an AddressBean.
                                String jsonStr =start+str+end;
                                Log.i("result", jsonStr);
                                // Clearing only once the new page has arrived keeps the old rows
                                // visible while page 1 reloads.
                                if (pager==1 && null != newData){
                                    newData.clear();
                                }
                                newAddressBean = new Gson().fromJson(jsonStr, AddressBean.class);
                                newData.addAll(newAddressBean.getContent());
                                Log.i("result", newAddressBean.getContent().toString());
                                // A page of exactly 10 may have a successor, so load-more is
                                // enabled; for example, 7 rows means the end and disables it.
                                if (newAddressBean.getContent().size()==10){
                                    list.setPullLoadEnable(true);
                                }else {
                                    list.setPullLoadEnable(false);
                                }
                                newAddressAdapter.notifyDataSetChanged();
                            }
                            list.stopRefresh();
                            list.stopLoadMore();
                        } else {
                            if (pager > 1) {
                                pager--;
                            }
                            showToast(result.getReturnInfo());
                            list.stopRefresh();
                            list.stopLoadMore();
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==15){
            // Clears at once instead of waiting for the reply, unlike onResume and onRefresh.
            if (null != newData && newData.size() != 0) {
                newData.clear();
            }
            pager = 1;
            getCustomerAddresseList();
        }
    }

    @Override
    public void onRefresh() {
        pager = 1;
        getCustomerAddresseList();
    }

    @Override
    public void onLoadMore() {
        pager++;
        getCustomerAddresseList();
    }
}
