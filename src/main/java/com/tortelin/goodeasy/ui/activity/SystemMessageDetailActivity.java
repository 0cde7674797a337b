/*
 * Displays one notice in a WebView and reports it as read. initView reads the notice id and read
 * flag from the extras "key" and "hasRead". It then loads the notice-info page for that id with
 * JavaScript and wide viewport enabled, and calls setRead only when the flag is false. setRead
 * posts the id, the constant "2" and the user id through SetRead while showing the loader. A reply
 * other than "1" only shows its return info.
 */
package com.tortelin.goodeasy.ui.activity;

import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemMessageDetailActivity extends BaseActivity{
    @BindView(R.id.message_detail)
    WebView message_detail;
    String id;
    boolean hasRead;

    @Override
    protected int contentView() {
        return R.layout.activity_message_detail;
    }


    @Override
    protected void initView() {
        id = getIntent().getStringExtra("key");
        // Defaults to false when the extra is missing, so opening this screen without it always
        // triggers setRead.
        hasRead = getIntent().getBooleanExtra("hasRead",false);
        // Must run before the WebView settings are read below, because message_detail is null
        // until bound.
        ButterKnife.bind(this);
        initToolbar("消息详情");
        Log.e("getIntent",id+"     http://app.service.example/Home/NoticeInfo?id="+id);
        WebSettings webSettings = message_detail.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        message_detail.loadUrl("http://app.service.example/Home/NoticeInfo?id="+id);
        // Skipping the call for already-read notices avoids a second server request when an item
        // is opened again.
        if(!hasRead)
        {
            setRead();
        }
    }

    public void setRead()
    {
                getTestApi().SetRead(id,"2",SharePrefencesUtil.getUser_id(this))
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
                                hideLoading();
                                showToast("网络异常");
                            }

                            @Override
                            public void onNext(PostBean postBean) {
                                // Success is silent, and the screen stays open whatever the reply
                                // is.
                                if(!postBean.getReturnNo().equals("1"))
                                {
                                    showToast(postBean.getReturnInfo());
                                }
                            }
                        });
    }


}
