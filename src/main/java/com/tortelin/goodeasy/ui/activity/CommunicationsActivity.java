/*
 * Shows the factory address, factory phone number and a member phone book fetched from the server
 * for the logged-in user. initView binds the views, sets the toolbar title and starts the request.
 * The response is handled on the main thread: the content string is decrypted with AESUtils,
 * parsed with Gson into a PhoneBookBean, and then setDatas fills the two text views and the list.
 * A return code other than "1" leaves the screen unchanged, and a failed request shows a
 * network-error toast.
 */
package com.tortelin.goodeasy.ui.activity;

import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.PhoneBookBean;
import com.tortelin.goodeasy.ui.adapter.CommunicationAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunicationsActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.lv_communication)
    ListView lvCommunication;

    /**
     * Stays null until a response with return code "1" arrives; setDatas reads it and is only
     * called after it is set.
     */
    PhoneBookBean phoneBookBean;

    @Override
    protected int contentView() {
        return R.layout.activity_communications;
    }

    @Override
    protected void initView() {
        // Binding must happen before the request starts, because setDatas writes to these view
        // fields when the response comes back.
        ButterKnife.bind(this);
        initToolbar("通讯信息");
        getPhoneBook();

    }

    private void getPhoneBook() {
        // The request runs on the IO scheduler and its result is delivered on the main thread so
        // views can be touched; bindToLifecycle ends the subscription with the activity's
        // lifecycle.
        getTestApi().getPhoneBook(SharePrefencesUtil.getUser_id(this))
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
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
                    public void onNext(BaseBean bean) {
                        // Only return code "1" counts as success; any other code is dropped
                        // without a message to the user.
                        if (bean.getReturnNo().equals("1")) {
                            // The payload arrives encrypted, so it is decrypted before Gson parses
                            // it.
                            String content = AESUtils.decode(bean.getContent());
                            Log.e("getReturnNo", content);
                            phoneBookBean = new Gson().fromJson(content, PhoneBookBean.class);
                            setDatas();
                        }
                    }
                });
    }

    private void setDatas() {
        // Address and phone come from the company block; the member list below goes straight to
        // CommunicationAdapter.
        tvAddress.setText("工厂地址："+phoneBookBean.getCompanyInfo().getAddress());
        tvPhone.setText("电话号码："+phoneBookBean.getCompanyInfo().getTel());
        lvCommunication.setAdapter(new CommunicationAdapter(this, phoneBookBean.getMemberPhonebook()));
    }
}
