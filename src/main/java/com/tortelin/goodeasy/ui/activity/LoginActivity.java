/*
 * Runs the login screen: it validates the typed phone and password, AES-encodes both and sends
 * them with the JPush registration ID to the login API, then routes by the reply code. On a "1"
 * reply the decoded user record is saved to the "user" shared preferences with "login" set to 1
 * and MainActivity starts, a status of -1 opens RegistingActivity, and a "00" reply hands the
 * credentials to EquipmentVerificationAct. When the stored "login" value is already 1, initView
 * repeats the same request through setlogin with the saved phone and password. Every start of the
 * screen also fetches point values into the "interal" preferences through getInteral.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseLoginActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.InteralBean;
import com.tortelin.goodeasy.bean.RegistBean;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.utils.TokenUtils;
import com.google.gson.Gson;

import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录界面
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {


    @BindView(R.id.et_login_username)
    EditText etLoginUsername;
    @BindView(R.id.et_login_psd)
    EditText etLoginPsd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_forgetpsd)
    TextView tvForgetpsd;
    /**
     * Holds the last decoded login reply; each successful "1" response replaces it before any of
     * its getters are read.
     */
    RegistBean registBean=new RegistBean();

    /**
     * Value stored under the "login" key; a successful login in this class writes 1 under that
     * key, and only 1 here starts the automatic login.
     */
    int index;
    String userId;

    @Override
    protected int contentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        index = SharePrefencesUtil.getUserIntData(this, "login");
        Log.e("index", index + "");
        userId = SharePrefencesUtil.getUser_id(this);

        //获取积分
        getInteral();

        // Any stored value other than exactly 1 leaves the form for manual entry and sends no
        // login request.
        if (index == 1) {
            //登录操作
            setlogin(SharePrefencesUtil.getUserPhone(this), SharePrefencesUtil.getUser_pw(this));

        }
        // The field is filled after setlogin is called, but the request is asynchronous and its
        // callbacks are posted to the main thread, so the text is already set when a "00" reply in
        // setlogin reads it back.
        etLoginUsername.setText(SharePrefencesUtil.getUserPhone(this));
        initEvent();

    }

    @Override
    protected void initEvent() {
        tvLogin.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
        tvForgetpsd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: only the login button sends a request, while the other two open
        // RegistActivity or ForgetPsdActivity with no extras.
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_forgetpsd:
                startActivity(new Intent(this, ForgetPsdActivity.class));
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: empty phone, then phone
     * format through TokenUtils.notMoblie, then empty password; the request is sent only when all
     * three pass.
     */
    private void login() {
        if (TextUtils.isEmpty(etLoginUsername.getText().toString())) {
            showToast("用户名不能为空");
        } else if (TokenUtils.notMoblie(etLoginUsername, LoginActivity.this)) {
            showToast("手机格式错误");
        } else if (TextUtils.isEmpty(etLoginPsd.getText().toString())) {
            showToast("登录密码不能为空");
        } else {
            // Both values are AES-encoded before sending, and the same encoded strings are reused
            // as extras if the server asks for device verification, next to the raw typed text.
            final String userName = AESUtils.encode(etLoginUsername.getText().toString());
            final String psd = AESUtils.encode(etLoginPsd.getText().toString());
            Log.e("AESUtils", JPushInterface.getRegistrationID(getApplicationContext()));
            // The last argument is true for this manual login and false in setlogin. The request
            // runs on the io scheduler and the callbacks on the main thread, so they can update
            // views and start activities.
            getTestApi()
                    .login(userName, psd, JPushInterface.getRegistrationID(getApplicationContext()), true)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseBean>() {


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
                            // RxJava does not call onCompleted after onError, so the loading
                            // indicator has to be hidden here as well.
                            showToast("网络错误");
                            Log.e("error", e.toString());
                            hideLoading();

                        }

                        @Override
                        public void onNext(BaseBean bean) {
                            Log.e("result", bean.toString());
                            // Any reply code other than "1" or "00" only shows the server's
                            // message and stays on this form.
                            if (bean.getReturnNo().equals("1")) {
                                // The content is an AES-encoded JSON string; it is decoded first
                                // and then parsed into RegistBean.
                                String s = AESUtils.decode(bean.getContent());
                                registBean = new Gson().fromJson(s, RegistBean.class);
                                // For a status of -1 nothing is saved and this screen is not
                                // finished, so it stays under RegistingActivity on the back stack.
                                if (registBean.getStatus() == -1) {
                                    //账号未审核
                                    startActivity(new Intent(LoginActivity.this, RegistingActivity.class));
                                } else {
                                    //存储用户信息,包括用户类型
                                    SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                                    // Ids and display names of province, city and district go
                                    // under separate keys, and the numeric point and ranking
                                    // values are stored as strings by appending an empty string.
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
                                    // Both writes use the "password" key in one editor, so the
                                    // typed password replaces the value taken from the reply.
                                    editor.putString("password", etLoginPsd.getText().toString());
                                    editor.putBoolean("BoolSalesman", registBean.isBoolSalesman());

                                    // This flag is written through the same editor, so it is saved
                                    // only by the commit below, together with the user data.
                                    editor.putInt("login", 1);
                                    // Registers the user id as the JPush alias; the callback only
                                    // logs the result code, and the login goes on without waiting
                                    // for it.
                                    JPushInterface.setAlias(getApplicationContext(), registBean.getId(), new TagAliasCallback() {
                                        @Override
                                        public void gotResult(int i, String s, Set<String> set) {
                                            Log.e("gotResult", i + "");
                                        }
                                    });
                                    // Only the first image's path is stored as "photo"; with an
                                    // empty list the key is not touched, so an earlier value stays
                                    // in place.
                                    if (registBean.getImageList().size() != 0) {
                                        editor.putString("photo", registBean.getImageList().get(0).getFilePath());
                                    }
                                    // commit writes synchronously, so every value above is stored
                                    // before MainActivity starts.
                                    editor.commit();

                                    // A salesman with user type 1 gets local type 5 only while the
                                    // stored local type is 0; anyone else gets the server type.
                                    // Example: salesman, type 1, stored 0 gives 5; the same user
                                    // with stored 5 keeps 5; a user of type 2 gets 2.
                                    if (registBean.isBoolSalesman() && registBean.getUserType() == 1) {
                                        //经销商兼用户
                                        if (SharePrefencesUtil.getCUserType(LoginActivity.this) == 0) {
                                            //判断是否是第一次登录
                                            SharePrefencesUtil.setCUserType(LoginActivity.this, 5);
                                        }
                                    } else {
                                        SharePrefencesUtil.setCUserType(LoginActivity.this, registBean.getUserType());
                                    }


                                    showToast("登录成功");
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    // Finishing removes the login form, so pressing back in
                                    // MainActivity does not return here.
                                    finish();
                                }
                            } else if (bean.getReturnNo().equals("00")) {
                                //设备号码不一致需要重新验证验证码
                                startActivity(
                                        new Intent(LoginActivity.this, EquipmentVerificationAct.class)
                                                .putExtra("WuserName", etLoginUsername.getText().toString())
                                                .putExtra("Wpsd", etLoginPsd.getText().toString())
                                                .putExtra("userName", userName)
                                                .putExtra("psd", psd));
                                // This screen is closed, so leaving the verification screen does
                                // not come back to this form.
                                finish();
                            } else {
                                showToast(bean.getReturnInfo());
                            }
                        }
                    });
        }


    }

    /**
     * Fetches the check-in, comment, post and study point values and stores each as an int in the
     * "interal" preferences. It runs on every start whether or not a login follows, and a failure
     * only shows a toast without blocking login.
     */
    public void getInteral() {
        getTestApi()
                .GetIntegral()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InteralBean>() {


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
                        showToast("网络错误");
                        Log.e("error", e.toString());
                        hideLoading();

                    }

                    @Override
                    public void onNext(InteralBean bean) {
                        Log.e("result", bean.toString());
                        // On any code other than "1" nothing is written, so values from an earlier
                        // successful fetch remain.
                        if (bean.getReturnNo().equals("1")) {

                            SharedPreferences.Editor editor = getSharedPreferences("interal", MODE_PRIVATE).edit();
                            editor.putInt("CheckinIntegral", bean.getContent().getCheckinIntegral());
                            editor.putInt("CommentIntegral", bean.getContent().getCommentIntegral());
                            editor.putInt("PostIntegral", bean.getContent().getPostIntegral());
                            editor.putInt("StudyIntegral", bean.getContent().getStudyIntegral());

                            editor.commit();
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });


    }

    //自登录
    public void setlogin(final String userName, final String psd) {

        // Called with the stored phone and password; unlike login it does not check the phone
        // format, and it AES-encodes both values itself inside the request call.
        if (TextUtils.isEmpty(userName)) {
            showToast("用户名不能为空");
        } else if (TextUtils.isEmpty(psd)) {
            showToast("登录密码不能为空");
        } else {

            // Passes false as the last argument, where the manual login passes true.
            getTestApi()
                    .login(AESUtils.encode(userName), AESUtils.encode(psd), JPushInterface.getRegistrationID(getApplicationContext()), false)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseBean>() {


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
                            showToast("网络错误");
                            Log.e("error", e.toString());
                            // As in login, onCompleted does not follow an error, so the loading
                            // indicator is hidden here.
                            hideLoading();
                        }

                        @Override
                        public void onNext(BaseBean bean) {
                            Log.e("result", bean.toString());
                            // Replies are handled as in login, but on success this path sets no
                            // JPush alias, stores no "BoolSalesman" and does not update the local
                            // user type, so values from an earlier manual login stay as they were.
                            if (bean.getReturnNo().equals("1")) {
                                String s = AESUtils.decode(bean.getContent());
                                registBean = new Gson().fromJson(s, RegistBean.class);
                                if (registBean.getStatus() == -1) {
                                    //账号未审核
                                    startActivity(new Intent(LoginActivity.this, RegistingActivity.class));
                                } else {
                                    //存储用户信息,包括用户类型
                                    SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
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
                                    // The psd argument overwrites the reply's password under the
                                    // same "password" key.
                                    editor.putString("password", psd);
                                    editor.putInt("login", 1);
                                    if (registBean.getImageList().size() != 0) {
                                        editor.putString("photo", registBean.getImageList().get(0).getFilePath());
                                    }
                                    editor.commit();
                                    showToast("登录成功");
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                }

                            } else if (bean.getReturnNo().equals("00")) {
                                //设备号码不一致需要重新验证验证码
                                startActivity(
                                        new Intent(LoginActivity.this, EquipmentVerificationAct.class)
                                                .putExtra("WuserName", etLoginUsername.getText().toString())
                                                .putExtra("Wpsd", psd)
                                                .putExtra("userName", AESUtils.encode(userName))
                                                .putExtra("psd", AESUtils.encode(psd)));
                                // The extras pass the field text and plain psd together with
                                // freshly encoded copies of both arguments before this screen
                                // closes.
                                finish();
                            } else {
                                showToast(bean.getReturnInfo());
                            }
                        }
                    });
        }
    }


}
