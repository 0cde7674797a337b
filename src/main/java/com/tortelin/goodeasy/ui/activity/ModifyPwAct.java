/*
 * Screen for changing the signed-in user's password. The submit button checks the three fields
 * against each other and against the password from SharePrefencesUtil, and only when every check
 * passes does it call setModifyPw. setModifyPw sends the phone number and the old and new
 * passwords, each passed through AESUtils.encode, on an io thread. On return code "1" it saves the
 * new password and closes the screen.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.ModifyPwBean;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPwAct extends BaseActivity {
    @BindView(R.id.old_pw)
    EditText old_pw;
    @BindView(R.id.new_one_pw)
    EditText new_one_pw;
    @BindView(R.id.new_two_pw)
    EditText new_two_pw;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected int contentView() {
        return R.layout.act_modify_pw;
    }

    @Override
    protected void initView() {
        // Binding has to run before the listener is attached below, because btn_submit is only
        // filled in by ButterKnife.
        ButterKnife.bind(this);
        initToolbar("修改密码");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty stored password counts as not logged in, so no field check runs
                // and the "log in first" toast is shown instead.
                if (SharePrefencesUtil.getUser_pw(ModifyPwAct.this) != null && !SharePrefencesUtil.getUser_pw(ModifyPwAct.this).equals("")) {
                    // Checks run in this order and stop at the first failure: empty old password,
                    // old password unlike the stored one, empty new or confirm field, new and
                    // confirm differing, new equal to old. For example, with the right old
                    // password, new "x1" and confirm "x2", it stops at the mismatch toast.
                    if (TextUtils.isEmpty(old_pw.getText().toString())) {
                        showToast("旧密码不能为空");
                    } else if (!(old_pw.getText().toString()).equals(SharePrefencesUtil.getUser_pw(ModifyPwAct.this))) {
                        showToast("旧密码错误");
                    } else if (TextUtils.isEmpty(new_one_pw.getText().toString())) {
                        showToast("新密码不能为空");
                    } else if (TextUtils.isEmpty(new_two_pw.getText().toString())) {
                        showToast("新密码不能为空");
                    } else if (!(new_one_pw.getText().toString()).equals(new_two_pw.getText().toString())) {
                        showToast("两次密码输入不一致");
                    } else if ((new_one_pw.getText().toString()).equals(old_pw.getText().toString())) {
                        showToast("新旧密码不能相同");

                    } else {
                        setModifyPw();
                    }
                } else {
                    showToast("请先登录");

                }

            }
        });


    }

    /**
     * Field text is read again here, so the request carries what the fields hold when the button
     * is tapped.
     */
    private void setModifyPw() {
        getTestApi().setModifyPw(SharePrefencesUtil.getUserPhone(ModifyPwAct.this), AESUtils.encode(old_pw.getText().toString()), AESUtils.encode(new_one_pw.getText().toString()))
                .compose(this.<ModifyPwBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModifyPwBean>() {
                    @Override
                    public void onStart() {

                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    // In RxJava 1 onCompleted does not follow onError, so the loading indicator
                    // has to be hidden here as well.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("postBean", e.toString());
                        hideLoading();
                        showToast("网络异常");

                    }

                    @Override
                    public void onNext(ModifyPwBean bean) {
                        // Only return code "1" counts as success; any other code shows the
                        // server's getReturnInfo text and keeps the screen open.
                        if (bean.getReturnNo().equals("1")) {
                            showToast("密码修改成功");
                            // Mode 0 is Context.MODE_PRIVATE, and commit writes synchronously, so
                            // the new password is stored before finish closes the screen.
                            SharedPreferences.Editor sharedata = getSharedPreferences("user", 0).edit();
                            sharedata.putString("password", new_one_pw.getText().toString());
                            sharedata.commit();
                            finish();
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });

    }
}
