/*
 * Lets the user add a new address, or edit one passed in the "data" intent extra, and save it to
 * the server. initView binds the views, fills the form in edit mode and wires two click targets.
 * Tapping the region text opens ProviceListActivity; the chosen region comes back as a
 * "citychoseover" MainEvent, which sets both the shown text and the citys id array. The save
 * button runs the form checks in order, and when all pass, saveAddress sends the ids, detail,
 * name, phone and stored user id, closing the screen on a "1" result.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.AddressBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.utils.TokenUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.add_address_name)
    EditText add_address_name;
    @BindView(R.id.add_address_phone)
    EditText add_address_phone;
    @BindView(R.id.add_address_detail)
    EditText add_address_detail;
    @BindView(R.id.add_address_address)
    TextView add_address_address;
    @BindView(R.id.add_address_btn)
    Button add_address_btn;
    /**
     * Id is filled from data only in edit mode and stays null when adding.
     */
    String Province,City,Area,Address,MobilePhone,ConsigneeName,Id;
    String CreateMemberId;
    /**
     * Region ids in the order province, city, area. saveAddress reads all three indexes, so
     * whatever fills this array must supply at least three entries.
     */
    String[] citys = new String[3];
    AddressBean.ContentBean data;
    @Override
    protected int contentView() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initEvent();
        data = new AddressBean.ContentBean();
        // A missing extra leaves data null, which means add mode; setData and the save path both
        // test data against null to choose between add and edit.
        data = (AddressBean.ContentBean) getIntent().getSerializableExtra("data");
        setData();
        add_address_btn.setOnClickListener(this);
        add_address_address.setOnClickListener(this);
    }

    private void setData() {
        if (data!=null) {
            initToolbar("编辑地址");
            add_address_name.setText(data.getConsigneeName());
            add_address_address.setText(data.getProvinceName() + "-" + data.getCityName() + "-" + data.getAreaName());
            add_address_detail.setText(data.getAddress());
            add_address_phone.setText(data.getMobilePhone());
            // Seeding the ids from the existing address means an unchanged region is saved with
            // its original ids.
            citys[0]=data.getProvince();
            citys[1]=data.getCity();
            citys[2]=data.getArea();
        }else {
            initToolbar("添加地址");
        }
    }


@Override
public void onEventMainThread(MainEvent event) {
    super.onEventMainThread(event);
    // Only the region-picker result is handled here; other messages reach just the base handler.
    if (event.msg.equals("citychoseover")){
        add_address_address.setText(event.city);
        // The id string is dash-joined, so "p-c-a" gives citys {"p","c","a"}, replacing any ids
        // set by setData.
        citys=event.cityId.split("-");
        Log.e("city",event.city);
    }
}
@Override
public void onClick(View v){
    switch (v.getId()) {
        case R.id.add_address_address:
            startActivity(new Intent(this, ProviceListActivity.class));
            break;
        case R.id.add_address_btn:
            // The checks run in this order, and the first failure shows its toast and skips the
            // save. The region text is non-empty only after setData or a picker event, which are
            // also the two places that fill citys.
            if (TextUtils.isEmpty(add_address_name.getText().toString())) {
                showToast("姓名不能为空");
            } else if (TextUtils.isEmpty(add_address_phone.getText().toString())) {
                showToast("手机号不能为空");
            } else if(TokenUtils.notMoblie(add_address_phone,this)){
                showToast("手机号格式不正确");
            }else if (TextUtils.isEmpty(add_address_address.getText().toString())) {
                showToast("地址不能为空");
            } else if (TextUtils.isEmpty(add_address_detail.getText().toString())) {
                showToast("地址详情不能为空");
            } else {
                if (data != null) {
                    Id = data.getId();
                }
                saveAddress();
            }
            break;
        default:
            break;
    }
}

    private void saveAddress() {
        Log.i("saveAddress",citys[0]+"  "+citys[1]+"  "+citys[2]);
        // The request runs on the io scheduler and its results arrive on the main thread;
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        getTestApi().SaveCustomAddress( Id, citys[0],citys[1],citys[2], add_address_detail.getText().toString(), add_address_name.getText().toString(), add_address_phone.getText().toString(), SharePrefencesUtil.getUser_id(this))
            .compose(this.<PostBean>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn (AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<PostBean>() {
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
                    showToast("网络异常");
                }

                @Override
                public void onNext(PostBean bean) {
                    Log.i("result", bean.toString());
                    // A ReturnNo of "1" marks success. Any other value shows the server's
                    // ReturnInfo and keeps the form open for another try.
                    if (bean.getReturnNo().equals("1")) {
                        // The decoded content is only logged; the screen closes whether or not it
                        // is empty.
                        String context = AESUtils.decode(bean.getContent());
                        showToast("保存成功");
                        finish();
                        if (context != null && !context.equals("")) {
                            Log.i("result", start + context + end);
                        }
                    }else {
                        showToast(bean.getReturnInfo());
                    }
                }
            });
}
}
