/*
 * Screen for redeeming a points-mall item. It shows the item passed in the launching Intent and
 * asks the server for an SMS verification code. It submits the exchange only when the typed code
 * matches the code returned by that request. Both network calls run on the io scheduler, deliver
 * their results on the main thread and are bound to the activity lifecycle. A successful code
 * request stores the decoded code in msgCode and starts the timer, and the exchange button reads
 * msgCode, so a code request must succeed before any exchange is sent.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.WXRedBean;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.utils.TimeCountUtil;
import com.tortelin.goodeasy.view.CircleBar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeRedAct extends BaseActivity {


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
    @BindView(R.id.tv_w)
    TextView tvW;
    @BindView(R.id.tv_r_number)
    TextView tvRNumber;
    @BindView(R.id.tv_red_name)
    TextView tvRedName;
    @BindView(R.id.tv_jf_number)
    TextView tvJfNumber;
    @BindView(R.id.line_red_bg)
    LinearLayout lineRedBg;
    @BindView(R.id.tv_c_time)
    TextView tvCTime;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.edt_msg_code)
    EditText edtMsgCode;
    /**
     * Goods id in text form, taken from goodsEntity in initView and sent with the exchange
     * request.
     */
    String id;
    String TipAmount;
    String GoodsName;
    String Integral;
    /**
     * Decoded code from the last successful getVerificationCode response. It stays null until
     * then, and each later successful request overwrites it.
     */
    String msgCode;
    TimeCountUtil timeCountUtil;

    @Override
    protected int contentView() {
        return R.layout.activity_exchange_red;
    }

    /**
     * Item being redeemed, as passed by the launching screen.
     */
    WXRedBean.GoodsEntity goodsEntity;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("积分商城");
        TipAmount = getIntent().getStringExtra("TipAmount");
        GoodsName = getIntent().getStringExtra("GoodsName");
        Integral = getIntent().getStringExtra("Integral");
        // The Intent must carry the "exchange" extra, because the next line dereferences it
        // without a null check.
        goodsEntity = (WXRedBean.GoodsEntity) getIntent().getSerializableExtra("exchange");
        // Concatenating with an empty string turns the id into its text form before it is sent.
        id=goodsEntity.getId()+"";
        tvRNumber.setText(goodsEntity.getTipAmount() + "");
        tvRedName.setText(goodsEntity.getGoodsName());
        tvJfNumber.setText(goodsEntity.getIntegral() + "积分");
        // Built with 60000 and 1000 ms and the tvCTime view. It is started only from
        // getVerificationCode, after the server accepts a code request.
        timeCountUtil = new TimeCountUtil(ExchangeRedAct.this, 60000, 1000, tvCTime);
        // Tapping the time label requests a new code. This is the same view that was handed to the
        // timer.
        tvCTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerificationCode();
            }
        });
        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typedCode = edtMsgCode.getText().toString();
                // Checks run in a fixed order: no code fetched and nothing typed, then nothing
                // typed, then a mismatch. If msgCode is still null but text was typed, equals
                // returns false and the user sees the wrong-code message.
                if (msgCode == null && TextUtils.isEmpty(typedCode)) {
                    showToast("请获取短信验证码");
                    return;
                }
                if (TextUtils.isEmpty(typedCode)) {
                    showToast("请输入短信验证码");
                    return;
                }
                if (typedCode.equals(msgCode)) {
                    exchangeWeixinTip();
                } else {
                    showToast("输入验证码有误");
                    return;
                }

            }
        });
    }

    /**
     * Sends the exchange for the stored user id and this goods id. The loading indicator shows
     * from subscription until the call completes or fails.
     */
    public void exchangeWeixinTip() {
        getTestApi()
                .exchangeWeixinTip(SharePrefencesUtil.getUser_id(this), id + "")
                .compose(bindToLifecycle())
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
                        showToast("网络错误");
                        hideLoading();
                    }


                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A return number of "1" counts as success: the user is sent to
                        // MyExchangeAct, and finish removes this screen from the back stack. Any
                        // other value shows the server's returnInfo text.
                        if (baseBean.getReturnNo().equals("1")) {
                            showToast("兑换成功!");
                            startActivity(new Intent(ExchangeRedAct.this, MyExchangeAct.class));
                            finish();
                        } else {
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Requests an SMS code. The plain text is the stored phone number, a pipe and the current time
     * in milliseconds, as in "<phone>|<millis>". It is passed through AESUtils.encode and sent
     * with the user id.
     */
    public void getVerificationCode() {
        String data = SharePrefencesUtil.getUserPhone(this) + "|" + System.currentTimeMillis();
        data = AESUtils.encode(data);
        getTestApi()
                .getVerificationCode(SharePrefencesUtil.getUser_id(this), data)
                .compose(bindToLifecycle())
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
                        showToast("网络错误");
                        hideLoading();
                    }


                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getReturnNo().equals("1")) {
                            // The response content is passed through AESUtils.decode and kept as
                            // the code the exchange button compares against. The timer starts only
                            // here, so a failed request leaves it idle.
                            msgCode = AESUtils.decode(baseBean.getContent());
                            timeCountUtil.start();
                        } else {
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }

}
