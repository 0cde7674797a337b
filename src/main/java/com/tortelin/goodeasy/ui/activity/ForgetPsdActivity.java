/*
 * Password-recovery screen: the user enters a phone number and requests a code. Once the typed
 * code equals the one kept in MyConst.code, the user moves on to ResetPsdActivity with the phone
 * number. A successful code request stores the decoded code, sets delaytime to 60 and disables the
 * send button. A background ThreadShow then lowers delaytime once a second and posts message 88 to
 * the handler, which redraws the button and re-enables it at zero. The destroyed flag, set in
 * onDestroy, stops both the thread loop and further button updates.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.TokenUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 忘记密码
 */

public class ForgetPsdActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.btn_forgetpsd)
    Button btnForgetpsd;
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.et_forget_code)
    EditText etForgetCode;
    /**
     * Seconds left before the send button is usable again. getCode writes it, and ThreadShow
     * decrements it off the main thread.
     */
    private int delaytime;
    /**
     * Volatile so the counting thread sees the value onDestroy sets and leaves its loop.
     */
    private volatile boolean destroyed;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);

            // Only message 88 is handled, and only while the activity is alive. For example, at
            // delaytime 59 the button reads "59s"; at 0 the text is replaced by the send label and
            // the button becomes clickable again.
            if(msg.what == 88 && !destroyed){
                btnGetcode.setText(delaytime + "s");
                if (delaytime == 0){
                    btnGetcode.setClickable(true);
                    btnGetcode.setText("发送");
                }
            }

        }
    };
    @Override
    protected int contentView() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("找回密码");
        initEvent();
    }

    @Override
    protected void initEvent() {
        btnGetcode.setOnClickListener(this);
        btnForgetpsd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Checks run in order: phone empty, phone not exactly 11 characters, code empty, code
            // unequal to MyConst.code. Only when all pass is the phone passed to ResetPsdActivity
            // as the "phone" extra and this screen finished.
            case R.id.btn_forgetpsd:
                if (TextUtils.isEmpty(etForgetPhone.getText().toString())){
                    showToast("手机号不能为空");
                }else if (etForgetPhone.getText().toString().length() != 11){
                    showToast("手机号格式不正确");
                }else {
                    if (TextUtils.isEmpty(etForgetCode.getText().toString())){
                        showToast("验证码不能为空");
                    }else {
                        if (!etForgetCode.getText().toString().equals(MyConst.code)){
                            showToast("验证码不正确");
                        }else{
                            Intent intent = new Intent(ForgetPsdActivity.this, ResetPsdActivity.class);
                            intent.putExtra("phone",etForgetPhone.getText().toString());
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                break;
            // Runs the same phone checks before requesting a code, so no request goes out for an
            // empty or wrong-length number.
            case R.id.btn_getcode:
                if (TextUtils.isEmpty(etForgetPhone.getText().toString())){
                    showToast("手机号不能为空");
                }else if (etForgetPhone.getText().toString().length() != 11){
                    showToast("手机号格式不正确");
                }else {
                    getCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the phone number together with TokenUtils.getToken of that same number. Errors are
     * shown as the exception's text, and nothing happens on completion.
     */
    private void getCode() {
        getTestApi()
                .getCodeForPsd(etForgetPhone.getText().toString(), TokenUtils.getToken(etForgetPhone.getText().toString()))
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean s) {
                        if (s.getReturnNo().equals("1")){
                            // The decoded content becomes the code the confirm branch compares
                            // against. The button is made unclickable before the counting thread
                            // starts, and only the handler makes it clickable again at zero.
                            MyConst.code = AESUtils.decode(s.getContent());
                            delaytime = 60;
                            btnGetcode.setClickable(false);
                            new Thread(new ThreadShow()).start();
                        }else {
                            showToast(s.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Setting destroyed first keeps the counting thread from posting more updates that would
        // be acted on. removeCallbacksAndMessages(null) then drops any messages already queued.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Counts delaytime down once a second. Starting from 60 it sends 60 messages over about 60
     * seconds, the last after delaytime reaches 0. It exits early once destroyed is set.
     */
    class ThreadShow implements Runnable {

        @Override
        public void run() {

            while (delaytime > 0 && !destroyed) {
                try {
                    // If the sleep is interrupted, the catch below swallows it and this pass skips
                    // the decrement, so the loop simply tries again.
                    Thread.sleep(1000);
                    delaytime--;
                    Message msg = new Message();
                    msg.what = 88;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                }
            }
        }
    }
}
