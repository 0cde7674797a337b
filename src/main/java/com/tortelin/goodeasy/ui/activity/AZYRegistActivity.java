/*
 * Runs a registration form for the user types chosen by the "type" intent extra: 1 (shopping
 * guide), 2 (distributor) and 4 (installer). Entering a phone number first fetches a verification
 * code from the server. That code is kept in result and starts a one-second countdown thread,
 * which posts to handler to relabel the send button. City and photo choices come back from other
 * screens as MainEvent messages and are stored in citys and photos. regist validates the form,
 * photoAsyn Base64-encodes the photos in the background, and then registGuide or registNet
 * submits; on success the returned user is saved to the "user" preferences and RegistingActivity
 * opens.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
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
import com.tortelin.goodeasy.netutil.TestApi;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.BitmapUtil;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.TokenUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Listens for clicks on the code, city and register buttons; the photo row is wired separately
 * through the no-argument onClick method.
 */
public class AZYRegistActivity extends BaseActivity implements View.OnClickListener {

    //上传照片
    @BindView(R.id.ll_uploadphoto)
    LinearLayout llUploadphoto;
    //获取验证码
    @BindView(R.id.btn_getcode)
    Button btnGetCode;
    //选择城市
    @BindView(R.id.ll_choose_city)
    LinearLayout llChooseCity;
    //注册
    @BindView(R.id.btn_regist)
    Button btnRegist;
    //姓名
    @BindView(R.id.et_regist_name)
    EditText etRegistName;
    //手机号
    @BindView(R.id.et_regist_phone)
    EditText etRegistPhone;
    //验证码
    @BindView(R.id.et_regist_code)
    EditText etRegistCode;
    //地区
    @BindView(R.id.tv_regist_city)
    TextView tvRegistCity;
    //详细地址
    @BindView(R.id.et_regist_address)
    EditText etRegistAddress;
    //经销商姓名
    @BindView(R.id.et_regist_jxsname)
    EditText etRegistJxsname;
    //密码
    @BindView(R.id.et_regist_psd)
    EditText etRegistPsd;
    //确认密码
    @BindView(R.id.et_regist_psdtrue)
    EditText etRegistPsdtrue;
    //分销商名称
    @BindView(R.id.et_regist_fxsname)
    EditText etRegistFxsname;

    /**
     * Row holding the distributor-name field; initView shows it only for type 1, matching regist's
     * type 1 check on etRegistFxsname.
     */
    @BindView(R.id.fxs_linear)
    LinearLayout fxs_linear;


    //用户类型
    int type;
    //延迟时间
    private int delaytime;
    //验证码有效倒计时
    private int dtime;

    ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Bitmaps from the photo screen; the registphoto event replaces the whole list, and photoAsyn
     * reads it.
     */
    ArrayList<Bitmap> photos = new ArrayList<>();
    /**
     * Holds each encoded photo followed by "|"; photoAsyn rebuilds it, and both register methods
     * strip the final separator.
     */
    StringBuffer stringBuffer = new StringBuffer();
    /**
     * Province, city and district ids at indexes 0 to 2, passed to both register calls; it stays
     * null until a citychoseover event arrives.
     */
    String[] citys;
    /**
     * Raw split of an installer's city id string; only its first two parts are copied into citys.
     */
    String[] azgCitys;
    /**
     * Starts empty, so regist rejects every typed code until getCode stores the server's code
     * here.
     */
    String result = "";
    /**
     * Replaced by the parsed server reply when registration succeeds.
     */
    RegistBean registBean = new RegistBean();

    /**
     * Runs on the main thread, where widgets may be changed, and handles the what=88 ticks posted
     * by ThreadShow. Each tick shows the remaining seconds; at zero the button becomes clickable
     * again and reads "发送".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 88) {
                btnGetCode.setText(delaytime + "s");
                if (delaytime == 0) {
                    btnGetCode.setClickable(true);
                    btnGetCode.setText("发送");
                }
                // Blanking result once the validity counter is zero makes regist reject every
                // entered code.
                if (dtime == 0) {
                    result = "";
                }
            }
        }
    };

    @Override
    protected int contentView() {
        return R.layout.activity_azyregist;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A missing extra gives 0, which matches no branch below: the layout's default visibility
        // stays, no toolbar title is set, and photoAsyn later routes to registNet.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            fxs_linear.setVisibility(View.VISIBLE);
            initToolbar("导购员注册");
        } else if (type == 2) {
            fxs_linear.setVisibility(View.GONE);
            initToolbar("分销商注册");
        } else if (type == 4) {
            fxs_linear.setVisibility(View.GONE);
            initToolbar("安装员注册");
        }
        // Listeners are attached after ButterKnife.bind so that the button fields are already
        // non-null.
        initEvent();
    }

    @Override
    protected void initEvent() {
        btnGetCode.setOnClickListener(this);
        llChooseCity.setOnClickListener(this);
        btnRegist.setOnClickListener(this);
    }

    /**
     * Results from the photo and city screens arrive here as MainEvent messages, keyed by msg.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        if (event.msg.equals("registphoto")) {
            // Replaces the earlier photo list rather than adding to it.
            photos = event.photos;
        } else if (event.msg.equals("citychoseover")) {
            tvRegistCity.setText(event.city);
            String cityIds = event.cityId;
            // Installers pick two levels, so "11-1101" gives citys {"11","1101",""}. Other types
            // must supply three dash-separated parts, because index 2 is read by the log line and
            // by the register calls.
            if (type == 4) {
                azgCitys = cityIds.split("-");
                citys = new String[]{azgCitys[0], azgCitys[1], ""};
            } else {
                citys = cityIds.split("-");
            }
            Log.e("citys", citys[0] + "  " + citys[1] + "   " + citys[2]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                // Here only emptiness and an exact length of 11 are checked; regist also applies
                // TokenUtils.notMoblie to the same field.
                if (TextUtils.isEmpty(etRegistPhone.getText().toString()))
                    showToast("手机号不能为空");
                else if (etRegistPhone.getText().toString().length() != 11)
                    showToast("手机号格式不正确");
                else
                    getCode();
                break;
            case R.id.btn_regist:
                regist();
                break;
            case R.id.ll_choose_city:
                Intent intent = new Intent(this, ProviceListActivity.class);
                // The extra index=1 is sent only for installers, whose returned city id is then
                // split into two parts.
                if (type == 4) intent.putExtra("index", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Requests a code for the typed phone and sends a token that TokenUtils derives from the same
     * number. The network call runs on the io scheduler and the reply on the main thread, and
     * bindToLifecycle drops the subscription when the activity's lifecycle ends.
     */
    private void getCode() {
        getTestApi().getCodeWithCheck(etRegistPhone.getText().toString(), TokenUtils.getToken(etRegistPhone.getText().toString()))
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows the exception text; the button stays clickable, so
                        // the user can retry.
                        showToast(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // ReturnNo "1" marks success: the content is AES-decoded into the expected
                        // code, which is also copied into MyConst.code.
                        if (baseBean.getReturnNo().equals("1")) {
                            result = AESUtils.decode(baseBean.getContent());
                            MyConst.code = result;
                            // The button stays disabled for 60 ticks of one second; dtime counts
                            // down alongside it from 600.
                            delaytime = 60;
                            dtime = 600;
                            // The button is disabled before the countdown thread starts, so no
                            // second request can be made while the countdown runs.
                            btnGetCode.setClickable(false);
                            new Thread(new ThreadShow()).start();
                        } else {
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 注册
     */
    private void regist() {
        // Checks run in order and stop at the first failure with a toast. Name: non-empty and at
        // most 8 characters. Phone: present and valid. Code: equal to result. Then city, address,
        // dealer name, distributor name (type 1 only), and both passwords present and equal.
        if (TextUtils.isEmpty(etRegistName.getText().toString()))
            showToast("姓名不能为空");
        else if (etRegistName.getText().toString().length() > 8)
            showToast("姓名不能超过8位");
        else if (TextUtils.isEmpty(etRegistPhone.getText().toString()))
            showToast("手机号不能为空");
        else if (TokenUtils.notMoblie(etRegistPhone, this))
            showToast("手机号格式不正确");
        else if (TextUtils.isEmpty(etRegistCode.getText().toString()))
            showToast("验证码不能为空");
        else if (!etRegistCode.getText().toString().equals(result))
            showToast("验证码错误");
        else if (TextUtils.isEmpty(tvRegistCity.getText().toString()))
            showToast("地址不能为空");
        else if (TextUtils.isEmpty(etRegistAddress.getText().toString()))
            showToast("地址不能为空");
        else if (TextUtils.isEmpty(etRegistJxsname.getText().toString()))
            showToast("上级经销商姓名不能为空");
        else if (type == 1 && TextUtils.isEmpty(etRegistFxsname.getText().toString()))
            showToast("您的上级分销商不能为空");
        else if (TextUtils.isEmpty(etRegistPsd.getText().toString()))
            showToast("密码不能为空");
        else if (TextUtils.isEmpty(etRegistPsdtrue.getText().toString()))
            showToast("确认密码不能为空");
        else if (!etRegistPsd.getText().toString().equals(etRegistPsdtrue.getText().toString()))
            showToast("两次密码输入不相同");
        else {
            // Only a fully valid form reaches this point; photo encoding and the network call
            // follow in photoAsyn.
            new photoAsyn().execute();
        }
    }

    /**
     * 分销商注册、安装员注册
     */
    public void registNet() {
        // Drops the trailing "|" that photoAsyn adds after each photo, so "A|B|" becomes "A|B";
        // with no photos the string stays empty.
        String photo_json = "";
        if (stringBuffer.length() > 0) {
            photo_json = stringBuffer.substring(0, stringBuffer.length() -
                    1);
        }
        // Sends the confirmation password, phone, name, address, type, the three ids from citys,
        // the dealer name and the photo string; citys must already be set by the city picker.
        getTestApi().register(etRegistPsdtrue.getText().toString(), etRegistPhone.getText().toString(),
                etRegistName.getText().toString(), etRegistAddress.getText().toString(), type, citys[0], citys[1], citys[2], etRegistJxsname.getText().toString(), photo_json)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // The loading indicator shown by photoAsyn is hidden here after a
                        // completed call and in onError after a failure.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.toString());
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // On success the AES-decoded content is parsed into a RegistBean, and its
                        // fields are written to the private "user" preferences.
                        if (baseBean.getReturnNo().equals("1")) {
                            String content = AESUtils.decode(baseBean.getContent());
                            registBean = new Gson().fromJson(content, RegistBean.class);
                            SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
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
                            // Only the first image's path is stored, and only when the list is
                            // non-empty.
                            if (registBean.getImageList().size() != 0)
                                editor.putString("photo", registBean.getImageList().get(0).getFilePath());
                            // commit writes synchronously, so the values are stored before the
                            // next screen starts.
                            editor.commit();
                            showToast("注册成功");
                            // The user id serves as the alias and, once parsed and cast to int, as
                            // the JPush sequence number; the cast keeps the low 32 bits, so
                            // 4294967297 gives 1.
                            JPushInterface.setAlias(getApplicationContext(), (int) Long.parseLong(registBean.getId()), registBean.getId());
                            Intent intent = new Intent(AZYRegistActivity.this, RegistingActivity.class);
                            startActivity(intent);
                            // Finishing removes the form, so Back does not return to it.
                            finish();
                        } else
                            showToast(baseBean.getReturnInfo());
                    }
                });
    }

    /**
     * 导购员注册
     */
    public void registGuide() {
        String photo_json = "";
        if (stringBuffer.length() > 0) {
            photo_json = stringBuffer.substring(0, stringBuffer.length() -
                    1);
        }
        // Guide registration also sends the distributor name and this device's JPush registration
        // id, and it passes name, phone and password in a different order than register.
        getTestApi().guideRegister(etRegistName.getText().toString(), etRegistPhone.getText().toString(),
                etRegistPsdtrue.getText().toString(), citys[0], citys[1], citys[2],
                etRegistAddress.getText().toString(), etRegistJxsname.getText().toString(), etRegistFxsname.getText().toString(), photo_json, JPushInterface.getRegistrationID(getApplicationContext()))
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.toString());
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Success handling matches registNet: store the user fields, set the JPush
                        // alias, then open RegistingActivity.
                        if (baseBean.getReturnNo().equals("1")) {
                            String content = AESUtils.decode(baseBean.getContent());
                            registBean = new Gson().fromJson(content, RegistBean.class);
                            SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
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
                            if (registBean.getImageList().size() != 0)
                                editor.putString("photo", registBean.getImageList().get(0).getFilePath());
                            editor.commit();
                            showToast("注册成功");
                            JPushInterface.setAlias(getApplicationContext(), (int) Long.parseLong(registBean.getId()), registBean.getId());
                            Intent intent = new Intent(AZYRegistActivity.this, RegistingActivity.class);
                            startActivity(intent);
                            finish();
                        } else
                            showToast(baseBean.getReturnInfo());
                    }
                });
    }

    /**
     * Encodes the photos off the main thread, then picks the endpoint back on the main thread:
     * type 1 goes to registGuide, every other type to registNet.
     */
    public class photoAsyn extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected String doInBackground(String... strings) {
            // 重新注册时不重复拼接照片
            stringBuffer.setLength(0);
            // A null or empty photo list leaves the buffer empty, so an empty photo string is
            // sent.
            if (photos != null) {
                for (int i = 0; i < photos.size(); i++) {
                    // Each bitmap becomes a PNG data URI plus a separator; two photos give
                    // "data:image/png;base64,...|data:image/png;base64,...|".
                    String phot = "data:image/png;base64," + BitmapUtil.bitmapToBase64(photos.get(i));
                    stringBuffer.append(phot).append("|");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (type == 1) registGuide();
            else registNet();
        }
    }

    /**
     * Bound with a debounced listener by AZYRegistActivity_ViewBinding; it uses request code 12,
     * and the chosen bitmaps come back through the registphoto event.
     */
    @OnClick(R.id.ll_uploadphoto)
    public void onClick() {
        startActivityForResult(new Intent(this, PhotoUploadActivity.class), 12);
    }

    /**
     * Ticks once a second while delaytime is positive, decrementing both counters and posting
     * what=88 to handler; after 60 ticks delaytime reaches 0 and the loop ends.
     */
    class ThreadShow implements Runnable {
        public void run() {
            while (delaytime > 0) {
                try {
                    // Any exception, such as an interrupt during sleep, is ignored, and the loop
                    // tests delaytime again.
                    Thread.sleep(1000);
                    delaytime--;
                    dtime--;
                    Message msg = new Message();
                    msg.what = 88;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Puts an empty "code" entry into the saved state before the superclass saves its own.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putString("code", "");
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
