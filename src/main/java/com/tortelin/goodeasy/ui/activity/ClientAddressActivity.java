/*
 * Lists the current user's client addresses and lets the user open AddAddressActivity through the
 * "添加" text shown in the toolbar. The addresses are requested again on every onResume, so an
 * address added on that screen shows once the user comes back. The response is decrypted and
 * parsed into AddressBean, and its entries are copied into the list that the adapter displays.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.AddressBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.ui.adapter.AddressAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClientAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left_text)
    TextView left_text;
    @BindView(R.id.list)
    ListView list;
    private ArrayList<AddressBean.ContentBean> data;
    private AddressAdapter addressAdapter;
    private AddressBean addressBean;

    @Override
    protected void initView() {
        // The adapter and the request callback share this one list instance, so each load refills
        // it in place instead of replacing it.
        data = new ArrayList<>();
        ButterKnife.bind(this);
        initEvent();
        initToolbar("客户地址");
        left_text.setText("添加");
        left_text.setVisibility(View.VISIBLE);
        left_text.setOnClickListener(this);
        // The activity is passed as the adapter's click listener as well as its context.
        addressAdapter = new AddressAdapter(this, data,this);
        list.setAdapter(addressAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, not only on first display.
        getAddress();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_address;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_text:
                startActivity(new Intent(this,AddAddressActivity.class));
                break;
        }
    }

    private void getAddress(){
        getTestApi().GetCustomAddress(SharePrefencesUtil.getUser_id(this)).compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // The loading indicator is hidden again in either onCompleted or onError.
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        Log.i("result",postBean.toString());
                        if (postBean.getReturnNo().equals("1")) {
                            // If decryption yields null or an empty string, the current list is
                            // kept as it is.
                            String json = AESUtils.decode(postBean.getContent());
                            if (json != null && !json.equals("")) {
                                // The decrypted text is wrapped with the inherited start and end
                                // strings to form the JSON that is parsed as AddressBean.
                                json = start + json + end;
                                Log.i("result", json);
                                // Clearing first keeps repeated reloads from onResume from adding
                                // duplicate entries.
                                data.clear();
                                addressBean = new Gson().fromJson(json, AddressBean.class);
                                data.addAll(addressBean.getContent());
                                Log.i("result",addressBean.getContent().toString());
                                addressAdapter.notifyDataSetChanged();
                            }
                        }else {
                            showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }
}
