/*
 * Drives a registration form: name, phone, verification code, a region picked on another screen, a
 * warehouse address and a password entered twice. Requesting a code calls the server, keeps the
 * decoded code in result and starts a background thread that ticks once a second, posting to
 * handler so the button counts down on the main thread. A MainEvent with msg "citychoseover" fills
 * the region label and citys. Registering checks the fields in order, sends them with the region
 * ids, stores the returned profile in the "user" preferences and opens RegistingActivity.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.RegistBean;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.TokenUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JXSRegistActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.et_regist_name)
    EditText etRegistName;
    @BindView(R.id.et_regist_phone)
    EditText etRegistPhone;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.et_regist_code)
    EditText etRegistCode;
    @BindView(R.id.tv_regist_city)
    TextView tvRegistCity;
    @BindView(R.id.ll_choose_city)
    LinearLayout llChooseCity;
    @BindView(R.id.et_regist_address)
    EditText etRegistAddress;
    @BindView(R.id.et_regist_psd)
    EditText etRegistPsd;
    @BindView(R.id.et_regist_psdtrue)
    EditText etRegistPsdtrue;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    /**
     * Seconds left before the code button is re-enabled; set in getCode, decremented by ThreadShow
     * on its own thread and read by handler.
     */
    private int delaytime;
    /**
     * Second counter started at 600 alongside delaytime and decremented on the same ticks; handler
     * clears result when it reaches 0.
     */
    private int dtime;
    /**
     * Decoded code from the last successful request; regist compares the typed code to it exactly,
     * so while it is empty every non-empty entry is rejected.
     */
    String result = "";
    /**
     * Region ids from the chooser event, read as indexes 0 to 2 in the register call; null until a
     * choice has arrived.
     */
    String[] citys;
    ArrayList<String> photoUrls;
    int type;
    RegistBean registBean = new RegistBean();


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("经销商注册");
        initEvent();
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        super.onEventMainThread(event);
        if (event.msg.equals("citychoseover")) {
            tvRegistCity.setText(event.city);
            // Appending "-1" before splitting adds a trailing element: cityId "11-22" becomes
            // ["11","22","1"], so a two-part id still fills index 2, while "11-22-33" gives four
            // parts and index 2 is "33". The log line and regist both read index 2, so cityId
            // needs at least two dash-separated parts.
            citys=(event.cityId+"-1").split("-");
            Log.e("citys",citys[0]+"  "+citys[1]+"   "+citys[2]);
        }
    }

    /*获取验证码*/
    private void getCode() {


        // The phone number and a token derived from it by TokenUtils are sent; bindToLifecycle
        // ties the request to the activity's lifecycle, and results are delivered on the main
        // thread so the views can be touched.
        getTestApi().getCodeWithCheck(etRegistPhone.getText().toString(), TokenUtils.getToken(etRegistPhone.getText().toString())).compose(this.<BaseBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast(e.toString());
            }

            @Override
            public void onNext(BaseBean bean) {
                // returnNo "1" marks success; the content is decoded by AESUtils, becomes the
                // expected code and is also copied to MyConst.code.
                if (bean.getReturnNo().equals("1")) {
                    result = AESUtils.decode(bean.getContent());
                    MyConst.code=result;
                    delaytime = 60;
                    dtime = 600;
                    // The button is made unclickable before the ticker starts, so another request
                    // and a second ticker thread cannot begin while delaytime counts down.
                    btnGetcode.setClickable(false);
                    new Thread(new ThreadShow()).start();
                } else {
                    showToast(bean.getReturnInfo());
                }
            }
        });
    }
    /*注册*/

    private void regist() {
        // Checks run top to bottom and stop at the first failure, showing its message; the request
        // is sent only when all pass. The name may be at most 8 characters, the phone must pass
        // TokenUtils.notMoblie, the code must equal result exactly and the two passwords must
        // match.
        if (TextUtils.isEmpty(etRegistName.getText().toString())) {
            showToast("姓名不能为空");
            return;
        } else if (etRegistName.getText().toString().length() > 8) {
            showToast("姓名不能超过8位");
            return;
        } else if (TextUtils.isEmpty(etRegistPhone.getText().toString())) {
            showToast("手机号不能为空");
            return;
        } else if (TokenUtils.notMoblie(etRegistPhone, this)) {
            showToast("手机号格式不正确");
            return;
        } else if (TextUtils.isEmpty(etRegistCode.getText().toString())) {
            showToast("验证码不能为空");
            return;
        } else if (!etRegistCode.getText().toString().equals(result)) {
            showToast("验证码错误");
            return;
        }else if (TextUtils.isEmpty(tvRegistCity.getText().toString())) {
            showToast("地址不能为空");
            return;
        } else if (TextUtils.isEmpty(etRegistAddress.getText().toString())) {
            showToast("仓库地址不能为空");
            return;
        }else if (TextUtils.isEmpty(etRegistPsd.getText().toString())) {
            showToast("密码不能为空");
            return;
        } else if (TextUtils.isEmpty(etRegistPsdtrue.getText().toString())) {
            showToast("确认密码不能为空");
            return;
        }else if(!etRegistPsd.getText().toString().equals(etRegistPsdtrue.getText().toString())){
            showToast("两次密码输入不相同");
            return;
        }else {
            // Arguments are the confirmed password, phone, name, warehouse address, the fixed type
            // 3 and the three region ids; loading is shown in onStart and hidden on both
            // completion and error.
            getTestApi().registerJXS(etRegistPsdtrue.getText().toString(), etRegistPhone.getText().toString(),
                    etRegistName.getText().toString(), etRegistAddress.getText().toString(), 3, citys[0], citys[1], citys[2]).compose(this.<BaseBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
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
                    if (bean.getReturnNo().equals("1")) {
                        String content = AESUtils.decode(bean.getContent());
                        // The decoded content is parsed as a RegistBean, whose fields are copied
                        // one by one into the private "user" preferences.
                        registBean = new Gson().fromJson(content, RegistBean.class);
                        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
                        SharedPreferences.Editor edit = user.edit();
                        edit.putString("user_id", registBean.getId());
                        edit.putInt("usertype", registBean.getUserType());
                        edit.putString("userName", registBean.getMemberName());
                        edit.putString("phone", registBean.getMemberPhone());
                        edit.putString("password", registBean.getPassword());
                        edit.putString("proviceId", registBean.getProvince());
                        edit.putString("cityId", registBean.getCity());
                        edit.putString("areaId", registBean.getDistrict());
                        edit.putString("provice", registBean.getProvinceName());
                        edit.putString("city", registBean.getCityName());
                        edit.putString("area", registBean.getDistrictName());
                        edit.putString("address", registBean.getAddress());
                        // The photo key is written only when the image list is non-empty, and only
                        // the first image's path is kept.
                        if(registBean.getImageList().size()!=0){
                            edit.putString("photo", registBean.getImageList().get(0).getFilePath());
                        }

                        // commit writes synchronously, so the stored profile is in place before
                        // the next screen starts.
                        edit.commit();
                        // The id string is parsed as a long and cast to int for the sequence
                        // argument, while the string itself is the alias.
                        JPushInterface.setAlias(getApplicationContext(), (int) Long.parseLong(registBean.getId()), registBean.getId());
                        showToast("注册成功");
                        Intent intent=new Intent(JXSRegistActivity.this,RegistingActivity.class);
                        startActivity(intent);
                        // Finishing removes the form from the back stack once registration
                        // succeeds.
                        finish();
                    } else {
                        showToast(bean.getReturnInfo());
                    }
                }
            });
        }
    }

    @Override
    @OnClick({R.id.btn_getcode,R.id.ll_choose_city,R.id.btn_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                if (TextUtils.isEmpty(etRegistPhone.getText().toString())) {
                    showToast("手机号不能为空");
                    return;
                }
                // The code request checks only for exactly 11 characters; the notMoblie check runs
                // later in regist.
                if (etRegistPhone.getText().toString().length() != 11) {
                    showToast("手机号格式不正确");
                    return;
                }
                getCode();
                break;
            case R.id.ll_choose_city:
                Intent intent = new Intent(JXSRegistActivity.this, ProviceListActivity.class);
                // Started with startActivity rather than for a result, so the chosen region is
                // read in onEventMainThread instead of an activity result.
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.btn_regist:
                regist();
                break;
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_jxsregist;
    }


    /**
     * Created during construction on the main thread, so ThreadShow's ticks are turned into button
     * updates here; message 88 is the only code it acts on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 88) {
                // Each tick shows the remaining seconds; at 0 the button becomes clickable again
                // and its label is reset.
                btnGetcode.setText(delaytime + "s");
                if (delaytime == 0) {
                    btnGetcode.setClickable(true);
                    btnGetcode.setText("发送");
                }
                // Clearing result makes every typed code fail in regist until a new code is
                // requested.
                if (dtime == 0) {
                    result = "";
                }
            }

        }
    };

    /**
     * Sleeps one second, decrements both counters and posts message 88, looping until delaytime
     * reaches 0; any exception, including an interrupt, is swallowed and the loop continues.
     * Starting from 60, the button shows 59 down to 0 over about a minute.
     */
    class ThreadShow implements Runnable {
        @Override
        public void run() {
            while (delaytime > 0) {
                try {
                    Thread.sleep(1000);
                    delaytime--;
                    dtime--;
                    Message m = new Message();
                    m.what = 88;
                    handler.sendMessage(m);
                } catch (Exception e) {
                }
            }
        }
    }

}
