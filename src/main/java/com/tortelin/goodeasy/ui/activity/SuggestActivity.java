/*
 * Collects free-text feedback and posts it to the server. initView binds the views and gives the
 * submit button a listener that rejects empty input with a toast and otherwise calls
 * submitSuggest. submitSuggest sends the stored user id and the text through FeedBack on an IO
 * thread and handles the reply on the main thread. A loading indicator is shown when the
 * subscription starts and hidden on completion or error. A reply whose return number is "1" shows
 * a toast and closes the screen; any other reply shows its return info.
 */
package com.tortelin.goodeasy.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuggestActivity extends BaseActivity{
    @BindView(R.id.ed_suggest)
    EditText ed_suggest;
    @BindView(R.id.submit_suggest)
    Button submit_suggest;

    @Override
    protected int contentView() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initView() {
        // Binding must come before the listener is attached, because ed_suggest and submit_suggest
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        initToolbar("投诉意见");
        submit_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty string is rejected, so text made only of spaces passes
                // and is sent.
                if(TextUtils.isEmpty(ed_suggest.getText().toString()))
                {
                    showToast("内容不能为空");
                }
                else
                {
                    submitSuggest();
                }
            }
        });
    }

    public void submitSuggest()
    {
        // bindToLifecycle ties the request to this activity's lifecycle, so the callbacks stop
        // once the screen is destroyed instead of touching dead views.
        getTestApi().
                FeedBack(SharePrefencesUtil.getUser_id(this),ed_suggest.getText().toString())
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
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
                        Log.e("error",e.toString());
                        hideLoading();
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        Log.e("result",postBean.toString());
                        // Success is decided only by the string "1". After finish() the user must
                        // reopen the screen to send another suggestion.
                        if(postBean.getReturnNo().equals("1"))
                        {
                            showToast("提交成功");
                            finish();
                        }
                        else
                        {
                            showToast(postBean.getReturnInfo());
                        }
                    }
                })
        ;
    }

}
