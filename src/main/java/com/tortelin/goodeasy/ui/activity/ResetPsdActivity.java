/*
 * Lets a user set a new password for the phone number passed in the launching intent. Once
 * onClick's checks pass, resetPsd encodes the phone and password with AESUtils.encode and sends
 * them through getTestApi on an IO thread. The reply is handled on the main thread: success closes
 * the screen and failure shows the server's message.
 */
package com.tortelin.goodeasy.ui.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.utils.AESUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 找回密码，重置密码
 */

public class ResetPsdActivity extends BaseActivity {
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("找回密码");
        // Replaces the empty default; getStringExtra yields null when the launcher set no "phone"
        // extra.
        phone = getIntent().getStringExtra("phone");
    }

    String phone = "";

    @Override
    protected int contentView() {
        return R.layout.activity_reset_psd;
    }

    @BindView(R.id.et_resetpsd_psd)
    EditText etResetpsdPsd;//密码
    @BindView(R.id.et_resetpsd_psdtrue)
    EditText etResetpsdPsdtrue;//确认密码
    @BindView(R.id.btn_resetpsd_commit)
    Button btnResetpsdCommit;

    @OnClick(R.id.btn_resetpsd_commit)
    public void onClick() {
        // The checks run in this order and stop at the first failure: empty password, then empty
        // confirmation, then mismatch. For example, "abc" and "abd" pass both emptiness checks and
        // get the mismatch toast.
        if (TextUtils.isEmpty(etResetpsdPsd.getText().toString())) {
            showToast("密码不能为空");
        } else if (TextUtils.isEmpty(etResetpsdPsdtrue.getText().toString())) {
            showToast("确认密码不能为空");
        } else if (!etResetpsdPsd.getText().toString().equals(etResetpsdPsdtrue.getText().toString())) {
            showToast("两次密码输入不相同");
        } else {
            resetPsd();
        }
    }

    /**
     * 重置密码
     */
    private void resetPsd() {
        String encodedPhone = AESUtils.encode(phone);
        // The confirmation field is the one sent, and it equals the first field once onClick's
        // checks have passed.
        String psd = AESUtils.encode(etResetpsdPsdtrue.getText().toString());
        // bindToLifecycle ties the request to the activity's lifecycle, so a reply that arrives
        // after the screen is destroyed is not delivered to the subscriber.
        getTestApi().resetPsd(encodedPhone, psd)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常");
                        hideLoading();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        hideLoading();
                        // Only a returnNo of "1" counts as success. Any other value shows the
                        // server's returnInfo and keeps the screen open for another try.
                        if (bean.getReturnNo().equals("1")) {
                            showToast("密码重置成功");
                            finish();
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }
                });
    }
}
