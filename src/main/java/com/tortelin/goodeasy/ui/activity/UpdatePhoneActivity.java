/*
 * Changes the account's phone number after a code check. Tapping btn_code validates the number and
 * calls getCode, which requests a code for it. On success getCode stores the decoded code and the
 * number, disables the button, and starts ThreadShow. ThreadShow counts down on a background
 * thread and sends message 88 to handler each second to relabel the button. Tapping btn_submit
 * checks the number, the typed code against result, and the number against codePhone, then calls
 * updatePhone. On success updatePhone saves the new phone in the "user" preferences and closes.
 */
package com.tortelin.goodeasy.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.utils.TokenUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The last decoded code. Empty means no code has been received, which the submit check treats
     * as a wrong code.
     */
    String result = "";
    /**
     * The number the current code was requested for. Submit rejects a number edited after the
     * request.
     */
    String codePhone = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_code)
    Button btn_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * delaytime is the seconds left before btn_code works again and starts at 60. dtime starts at
     * 600 and is decremented alongside it.
     */
    private int delaytime,dtime;
    /**
     * Created with the activity on the main thread, so handleMessage may change btn_code even
     * though ThreadShow sends from a background thread.
     */
    Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 88){
                btn_code.setText(delaytime+"s");
                // At zero the "0s" label set just above is replaced at once, and the button is
                // clickable again.
                if (delaytime == 0){
                    btn_code.setClickable(true);
                    btn_code.setText("发送");

                }
                if(dtime ==0){
                    result = "";
                }
            }

        }
    };

    @Override
    protected int contentView() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("修改手机号");
        btn_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

    }

    private void getCode()
    {
        // Captured when the request starts, so codePhone records the number the code was requested
        // for even if the field changes before the reply.
        final String phone = et_phone.getText().toString();
        getTestApi().getCodeWithCheck(et_phone.getText().toString(),TokenUtils.getToken(et_phone.getText().toString()))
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
                    public void onNext(BaseBean baseBean) {
                        if(baseBean.getReturnNo().equals("1")) {
                            // The returned content is decoded with AESUtils and kept in result for
                            // the submit comparison, and also copied into MyConst.code.
                            result = AESUtils.decode(baseBean.getContent());
                            codePhone = phone;
                            MyConst.code = result;
                            delaytime = 60;
                            dtime = 600;
                            btn_code.setClickable(false);
                            // A new thread is started for each successful request. Because the
                            // button stays unclickable until delaytime reaches 0, countdowns do
                            // not overlap through the button.
                            new Thread(new ThreadShow()).start();
                        }
                        else
                        {
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }

    class ThreadShow implements Runnable{

        @Override
        public void run() {
            // Sleeps first and then decrements, so starting at 60 gives 60 ticks about a second
            // apart, showing "59s" down to "1s" and then the send label.
            while(delaytime>0){
                try {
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

    private void updatePhone()
    {
        getTestApi()
                .UpdateMemberPhone(AESUtils.encode(SharePrefencesUtil.getUser_id(this)),AESUtils.encode(et_phone.getText().toString()))
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
        .        observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean postBean) {
                        if(postBean.getReturnNo().equals("1"))
                        {
                            showToast("修改成功");
                            // Writes the new number under "phone" in the "user" preferences file,
                            // and commit completes before finish() closes the screen.
                            getSharedPreferences("user", MODE_PRIVATE).edit().putString("phone", et_phone.getText().toString()).commit();
                            finish();
                        }
                        else
                        {
                            showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_code:
                // TokenUtils.notMoblie returning true means the number is rejected.
                if(TextUtils.isEmpty(et_phone.getText().toString()))
                {
                    showToast("手机号不能为空");
                }
                else if(TokenUtils.notMoblie(et_phone,this))
                {
                    showToast("手机号格式不正确");
                }
                else {
                    getCode();
                }
                break;
            case R.id.btn_submit:

                if(TextUtils.isEmpty(et_phone.getText().toString()))
                {
                    showToast("手机号不能为空");
                }
                else if(TokenUtils.notMoblie(et_phone,this))
                {
                    showToast("手机号格式不正确");
                }
                else if(TextUtils.isEmpty(result) || !et_code.getText().toString().equals(result) || !et_phone.getText().toString().equals(codePhone))
                {
                    showToast("验证码错误");
                }
                else {
                    updatePhone();
                }
                break;
        }
    }
}
