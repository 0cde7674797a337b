/*
 * Checks the user by SMS code, then completes login with credentials passed in the launching
 * intent. The phone field is filled from the WuserName extra and locked. The get-code button asks
 * the server for a code, stores its decoded form in the shared MyConst.code and starts a 60-second
 * lock on the button. The confirm button compares the typed code with MyConst.code on the device
 * and, on a match, calls the login API, whose response either opens registration or saves the
 * profile and opens the main screen. A worker thread and the main-thread handler share delaytime:
 * the thread counts it down and the handler redraws the button.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.RegistBean;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.utils.TokenUtils;
import com.tortelin.goodeasy.view.CircleBar;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EquipmentVerificationAct extends BaseActivity implements View.OnClickListener {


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
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.et_forget_code)
    EditText etForgetCode;
    @BindView(R.id.btn_forgetpsd)
    Button btnForgetpsd;

    /**
     * Holds an empty RegistBean until a successful login response replaces it with the decoded
     * profile.
     */
    RegistBean registBean = new RegistBean();

    /**
     * Seconds left before the get-code button is clickable again; getCode and the ThreadShow
     * worker write it, and the handler reads it on the main thread.
     */
    private int delaytime;

    @Override
    protected int contentView() {
        return R.layout.activity_equipment_verification;
    }

    /**
     * Intent values: WuserName fills the locked phone field and Wpsd is what ends up saved under
     * "password"; userName and psd are the credentials sent to the login API.
     */
    String WuserName;
    String Wpsd;
    String userName;
    String psd;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        WuserName = getIntent().getStringExtra("WuserName");
        Wpsd = getIntent().getStringExtra("Wpsd");
        userName = getIntent().getStringExtra("userName");
        psd = getIntent().getStringExtra("psd");

        initToolbar("设备验证");
        initEvent();

        // The phone cannot be edited here, so the checks in onClick only catch an absent or
        // malformed extra, which leaves the field empty or of the wrong length.
        etForgetPhone.setEnabled(false);
        etForgetPhone.setText(WuserName);
    }

    @Override
    protected void initEvent() {
        btnGetcode.setOnClickListener(this);
        btnForgetpsd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the length is checked: any 11 characters pass, digits or not.
            case R.id.btn_getcode:
                if (TextUtils.isEmpty(etForgetPhone.getText().toString())) {
                    showToast("手机号不能为空");
                } else if (etForgetPhone.getText().toString().length() != 11) {
                    showToast("手机号格式不正确");
                } else {
                    getCode();
                }
                break;
            case R.id.btn_forgetpsd:
                if (TextUtils.isEmpty(etForgetPhone.getText().toString())) {
                    showToast("手机号不能为空");
                } else if (etForgetPhone.getText().toString().length() != 11) {
                    showToast("手机号格式不正确");
                } else if (TextUtils.isEmpty(etForgetCode.getText().toString())) {
                    showToast("验证码不能为空");
                } else if (etForgetCode.getText().toString().equals(MyConst.code)) {
                    login();
                } else {
                    showToast("验证码不正确");
                }
                break;
        }
    }

    private void login() {
        // The JPush registration id is read twice, once for the log and once as the third login
        // argument; the final false is passed as given.
        Log.e("AESUtils", JPushInterface.getRegistrationID(getApplicationContext()));
        // bindToLifecycle ties the subscription to the activity lifecycle; the request runs on the
        // io scheduler and callbacks arrive on the main thread, so they may touch views.
        getTestApi().login(userName, psd, JPushInterface.getRegistrationID(getApplicationContext()), false).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                showToast("网络错误");
                Log.e("error", throwable.toString());
                hideLoading();
            }

            @Override
            public void onNext(BaseBean bean) {
                Log.e("result", bean.toString());
                // ReturnNo "1" is success; any other value shows the server's ReturnInfo and
                // leaves the user on this screen.
                if (bean.getReturnNo().equals("1")) {
                    // Content arrives AES-encoded and must be decoded before Gson can parse it as
                    // RegistBean JSON.
                    String json = AESUtils.decode(bean.getContent());
                    registBean = new Gson().fromJson(json, RegistBean.class);

                    // Status -1 opens RegistingActivity without saving anything and without
                    // finishing this screen.
                    if (registBean.getStatus() == -1) {
                        startActivity(new Intent(EquipmentVerificationAct.this, RegistingActivity.class));
                    } else {
                        SharedPreferences userSP = getSharedPreferences("user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = userSP.edit();
                        editor.putString("user_id", registBean.getId());
                        editor.putInt("usertype", registBean.getUserType());
                        editor.putString("userName", registBean.getMemberName());
                        editor.putString("phone", registBean.getMemberPhone());
                        editor.putString("password", registBean.getPassword());
                        editor.putString("proviceId", registBean.getProvince());
                        editor.putString("cityId", registBean.getCity());
                        editor.putString("areaId", registBean.getDistrict());
                        editor.putString("provice", registBean.getProvinceName());
                        editor.putString("city", registBean.getCityName());
                        editor.putString("area", registBean.getDistrictName());
                        editor.putString("address", registBean.getAddress());
                        editor.putString("Integral", registBean.getIntegral() + "");
                        editor.putString("StudyIntegral", registBean.getStudyIntegral() + "");
                        editor.putString("ProductIntegral", registBean.getProductIntegral() + "");
                        editor.putString("Ranking", registBean.getRanking() + "");
                        editor.putString("Avatar", registBean.getAvatar());
                        // This second put under "password" replaces the server's value above
                        // before commit, so the stored password is Wpsd.
                        editor.putString("password", Wpsd);
                        editor.putBoolean("BoolSalesman", registBean.isBoolSalesman());

                        editor.putInt("login", 1);
                        // The id string is the alias and, parsed as long and narrowed to int, the
                        // numeric first argument; a non-numeric id throws NumberFormatException
                        // here, before commit.
                        JPushInterface.setAlias(getApplicationContext(), (int) Long.parseLong(registBean.getId()), registBean.getId());
                        // Only the first image's file path is kept as "photo"; with an empty list
                        // that key is left unchanged.
                        if (registBean.getImageList().size() != 0) {
                            editor.putString("photo", registBean.getImageList().get(0).getFilePath());
                        }
                        // commit writes every key above in one synchronous write before the next
                        // screen is opened.
                        editor.commit();
                        // Salesmen of user type 1 get CUserType 5, but only while it is still 0,
                        // so a value set earlier is kept; every other account gets its userType
                        // copied.
                        if (registBean.isBoolSalesman() && registBean.getUserType() == 1) {
                            if (SharePrefencesUtil.getCUserType(EquipmentVerificationAct.this) == 0) {
                                SharePrefencesUtil.setCUserType(EquipmentVerificationAct.this, 5);
                            }
                        } else {
                            SharePrefencesUtil.setCUserType(EquipmentVerificationAct.this, registBean.getUserType());
                        }
                        showToast("登录成功");
                        startActivity(new Intent(EquipmentVerificationAct.this, MainActivity.class));
                        // Finishing removes this screen so Back from MainActivity does not return
                        // to verification.
                        finish();
                    }


                } else {
                    showToast(bean.getReturnInfo());
                }
            }
        });
    }


    private void getCode() {
        // The code is sent to the number shown in the locked field, with a token that TokenUtils
        // builds from that same number.
        getTestApi().getCodeForPsd(etForgetPhone.getText().toString(), TokenUtils.getToken(etForgetPhone.getText().toString())).compose(this.<BaseBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // Only the exception text is shown; the button was never locked, so the user can
                // tap again.
                showToast(throwable.toString());
            }

            @Override
            public void onNext(BaseBean bean) {

                if (bean.getReturnNo().equals("1")) {
                    // Saved in the shared MyConst.code, which the confirm branch of onClick
                    // compares against.
                    MyConst.code = AESUtils.decode(bean.getContent());
                    // The button stays locked for 60 seconds; ThreadShow counts down and the
                    // handler unlocks it at zero.
                    delaytime = 60;
                    btnGetcode.setClickable(false);
                    new Thread(new ThreadShow()).start();
                } else {
                    showToast(bean.getReturnInfo());
                }
            }
        });
    }


    /**
     * Created on the activity's thread, so its messages run on the main thread and may change
     * btnGetcode. On each message 88 the label shows the remaining seconds, e.g. "59s"; at 0 it is
     * at once replaced by the send label and clicks work again.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 88) {
                btnGetcode.setText(delaytime + "s");
                if (delaytime == 0) {
                    btnGetcode.setClickable(true);
                    btnGetcode.setText("发送");
                }
            }
        }
    };


    /**
     * Each pass sleeps one second, decrements delaytime and posts message 88; starting from 60 it
     * posts 60 ticks, showing 59 down to 0, then ends.
     */
    class ThreadShow implements Runnable {


        @Override
        public void run() {
            while (delaytime > 0) {
                try {
                    Thread.sleep(1000);
                    delaytime--;
                    Message m = new Message();
                    m.what = 88;
                    handler.sendMessage(m);
                } catch (Exception e) {
                }
            }
        }

    }
}
