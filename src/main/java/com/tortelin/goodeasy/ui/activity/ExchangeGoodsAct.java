/*
 * Lets the user exchange points for the goods item passed in the "exchange" extra. The form is
 * prefilled from stored profile data. Tapping tvCTime requests an SMS code, keeps its decoded
 * value in msgCode and starts the countdown. The exchange button checks the typed code against
 * msgCode and checks the phone and address fields locally, then submits the order with the stored
 * user id and the goods id. The server's return number decides whether to open MyExchangeAct,
 * close the screen or stay on the form.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.IntegreationGoodsBean;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.utils.TimeCountUtil;
import com.tortelin.goodeasy.view.CircleBar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeGoodsAct extends BaseActivity {

    /**
     * Read from the intent in initView; its id is sent with the order, so it must be present
     * before exchangeGoods runs.
     */
    IntegreationGoodsBean.GoodsEntity goodsEntity;
    /**
     * Decoded SMS code from the last successful request; it stays null until one arrives, and
     * while null the exchange button refuses to submit.
     */
    String msgCode;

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
    @BindView(R.id.tv_c_time)
    TextView tvCTime;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_msg_code)
    EditText edtMsgCode;
    @BindView(R.id.edt_meno)
    EditText edtMeno;

    TimeCountUtil timeCountUtil;//获取验证码

    @Override
    protected int contentView() {
        return R.layout.activity_exchange_goods;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("积分商城");
        goodsEntity = (IntegreationGoodsBean.GoodsEntity) getIntent().getSerializableExtra("exchange");

        // Province, city and address are joined with no separator, e.g. parts A, B and C give ABC.
        String address = SharePrefencesUtil.getUserProvice(this) +
                SharePrefencesUtil.getUserCity(this) +
                SharePrefencesUtil.getUserAddress(this);
        if (address != null && !TextUtils.isEmpty(address)) {
            edtAddress.setText(address);
        }
        String userPhone = SharePrefencesUtil.getUserPhone(this);
        if (userPhone != null && !TextUtils.isEmpty(userPhone)) {
            edtPhone.setText(userPhone);
        }
        String userName = SharePrefencesUtil.getUserName(this);
        if (userName != null && !TextUtils.isEmpty(userName)) {
            edtName.setText(userName);
        }

        // Built with 60000, 1000 and the tvCTime label; it is started only after a code has
        // arrived, not on the tap itself.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, tvCTime);
        tvCTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerificationCode();
            }
        });

        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: code requested, code entered,
                // code matching, phone present, phone of 11 characters, address present. Name and
                // memo are sent without checks.
                String code = edtMsgCode.getText().toString();
                String userName = edtName.getText().toString();
                String phone = edtPhone.getText().toString();
                String address = edtAddress.getText().toString();
                if (msgCode == null) {
                    showToast("请输入获取短信验证码");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入短信验证码");
                    return;
                } else if (!code.equals(msgCode)) {
                    showToast("输入验证码有误");
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                } else if (phone.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    showToast("请输入地址");
                    return;
                } else {
                    exchangeGoods(userName, phone, address, edtMeno.getText().toString());
                }

            }
        });
    }


    public void exchangeGoods(String name, String phone, String address, String memo) {
        // The user id comes from stored preferences and the goods id is turned into text by
        // concatenation; results arrive on the main thread while the activity is alive.
        getTestApi().exchangeGoods(SharePrefencesUtil.getUser_id(ExchangeGoodsAct.this), "" + goodsEntity.getId(), name, phone,address,memo).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {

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
            public void onError(Throwable throwable) {
                showToast("网络错误");
                hideLoading();
            }

            @Override
            public void onNext(BaseBean bean) {
                // ReturnNo "1" opens MyExchangeAct and closes this screen; "001" shows the server
                // message and closes; any other value shows the message and keeps the form for
                // another try.
                if (bean.getReturnNo().equals("1")) {
                    showToast("兑换成功!");
                    startActivity(new Intent(ExchangeGoodsAct.this,MyExchangeAct.class));
                    ExchangeGoodsAct.this.finish();
                } else if ("001".equals(bean.getReturnNo())) {
                    showToast(bean.getReturnInfo());
                    ExchangeGoodsAct.this.finish();
                } else {
                    showToast(bean.getReturnInfo());
                }
            }
        });
    }

    /*
    * 获取短信验证码
    * */
    public void getVerificationCode() {
        // The payload is the stored phone, a bar and the current time in milliseconds, in the form
        // phone|millis, then AES-encoded; it uses the phone from preferences, not the edited
        // field.
        String key = SharePrefencesUtil.getUserPhone(ExchangeGoodsAct.this) + "|" + System.currentTimeMillis();
        String encode = AESUtils.encode(key);
        getTestApi().getVerificationCode(SharePrefencesUtil.getUser_id(ExchangeGoodsAct.this), encode)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {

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
            public void onError(Throwable throwable) {
                showToast("网络错误");
                hideLoading();
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean.getReturnNo().equals("1")) {
                    // msgCode is set only here; a later request overwrites it, so only the newest
                    // code passes the check.
                    msgCode = AESUtils.decode(bean.getContent());
                    timeCountUtil.start();
                } else {
                    showToast(bean.getReturnInfo());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields again after the base onCreate has run; initView binds them as
        // well.
        ButterKnife.bind(this);
    }
}
