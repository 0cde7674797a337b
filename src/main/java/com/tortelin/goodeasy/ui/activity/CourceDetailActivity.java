/*
 * Shows an article or a video page for the item key passed in the intent, using a web view, and
 * lets the user add or remove that item from their collection through the toolbar menu. The menu
 * listener picks add or delete from the static MyConst.courseHasCollect flag; a successful
 * response flips that flag and the menu title. Reading is reported to the server once the page
 * bottom is reached, checked both on scroll and one second after a page load. Both checks share
 * hasRead and set it before calling setRead, so the report is sent at most once per activity, and
 * never if the intent already marked the item read.
 */
package com.tortelin.goodeasy.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.TestWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourceDetailActivity extends BaseActivity {

    @BindView(R.id.webview)
    TestWebView webview;

    /**
     * key identifies the item in the page request and server calls; index is "1" for a video and
     * "0" for everything else.
     */
    String key, index;

    /**
     * hasCollected only sets the initial menu title; the add-or-delete choice later reads
     * MyConst.courseHasCollect.
     */
    boolean hasCollected;
    /**
     * Guards the read report: starts from the intent value and becomes true before the first
     * setRead call.
     */
    boolean hasRead;
    int studyIntegral;

    @Override
    protected int contentView() {
        return R.layout.activity_cource_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        key = getIntent().getStringExtra("key");
        index = getIntent().getStringExtra("index");
        hasRead = getIntent().getBooleanExtra("hasRead",false);
        hasCollected = getIntent().getBooleanExtra("hasCollected",false);
        studyIntegral = getIntent().getIntExtra("studyIntegral",0);

        // The constant-first comparison also copes with a missing extra: a null index takes the
        // else branch and is set to "0", the same as any value other than "1".
        if("1".equals(index)){
            initToolbar("视频详情");
        }else {
            index = "0";
            initToolbar("文章详情");
        }

        // The menu has to be inflated before findItem, which would otherwise return null and fail
        // on setTitle.
        mToolbar.inflateMenu(R.menu.menu_collection);
        if (hasCollected) {
            mToolbar.getMenu().findItem(R.id.action_addtalk).setTitle("取消收藏");
        }
        initEvent();
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // The page is chosen only by key; the web view loads it directly.
        webview.loadUrl("http://app.newsportal.example/Home/NewsInfo?id=" + key);
        Log.e("BASEURL", "http://app.newsportal.example/Home/NewsInfo?id=" + key);
        WebSettings webSettings = webview.getSettings();
        // Wide viewport with overview mode makes pages sized for wider screens fit the view's
        // width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置支持JS
        webSettings.setJavaScriptEnabled(true);
        // The client keeps link navigation inside this view, shows a loading dialog, and runs the
        // short-page read check.
        webview.setWebViewClient(new MyWebViewClient(this));
        webViewScroolChangeListener();

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Log.e("loadingBar", webview.getContentHeight() +"       " +
                        webview.getScale()+"       " +
                        webview.getHeight()+"          " +
                        webview.getScrollY());
                // The branch depends on the shared static flag, which the success handlers below
                // flip, so consecutive taps alternate between adding and removing.
                if (MyConst.courseHasCollect) {
                    deleteCollection();
                } else {
                    collection();
                }
                return false;
            }
        });

    }

    private void webViewScroolChangeListener() {
        webview.setOnCustomScrollChangeListener(new TestWebView.ScrollInterface() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
              //  判断webview是否到底部
                    float webViewContentHeight = webview.getContentHeight() * webview.getScale();
                    // Content height is in page units, so it is multiplied by the zoom scale to
                    // get screen pixels; the visible bottom is the view height plus the vertical
                    // scroll offset.
                    float webViewCurrentHeight =(webview.getHeight() +webview.getWebScrollY());
                Log.e("webViewCurrentHeight",webview.getY()+"    "+webview.getScrollY()+"     "+webview.getWebScrollY());
                System.out.println("webViewContentHeight="+webViewContentHeight);
                System.out.println("webViewCurrentHeight="+webViewCurrentHeight);
                    // Example: content 2000 at scale 1.5 gives 3000; view height 1200 plus scroll
                    // 1800 also gives 3000; the difference 0 is below 1, so the bottom is reached.
                    if (webViewContentHeight - webViewCurrentHeight < 1) {
                       // The flag is set before the request, so scroll events arriving while it is
                       // in flight do not send it again; it is not reset on failure, so a failed
                       // report is not retried here.
                       if(!hasRead){
                           hasRead = true;
                           setRead();
                       }
                    }
            }
        });
    }

    private void collection() {
        // index tells the server whether the collected item is an article or a video.
        getTestApi().addCollection(key, SharePrefencesUtil.getUser_id(this),index)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                        showToast("网络错误");
                        hideLoading();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // On success, both the menu title and the shared flag change, so the next
                        // tap takes the delete path.
                        if (bean.getReturnNo().equals("1")) {
                            showToast("收藏成功");
                            mToolbar.getMenu().findItem(R.id.action_addtalk).setTitle("取消收藏");
                            MyConst.courseHasCollect = true;
                        }else{
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    public void setRead() {
        getTestApi().SetRead(key, "0", SharePrefencesUtil.getUser_id(this))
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
                    public void onNext(PostBean bean) {
                        Log.e("PostBean", bean.toString());
                        if (bean.getReturnNo().equals("1")) {
                            MyConst.hasRead = true;
                            // The points shown come from the "StudyIntegral" value held in shared
                            // preferences.
                            showToast("获取"+SharePrefencesUtil.getInteralData(CourceDetailActivity.this,"StudyIntegral")+"积分");
                        }  else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    public void deleteCollection() {
        getTestApi().deleteCollection(key, SharePrefencesUtil.getUser_id(this),"0")
                .compose(this.<BaseBean>bindToLifecycle())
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
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getReturnNo().equals("1")) {
                            // Success clears both static collection flags and resets the menu
                            // title, so the next tap takes the add path.
                            MyConst.hasCollect = false;
                            showToast("取消收藏");
                            mToolbar.getMenu().findItem(R.id.action_addtalk).setTitle("收藏");
                            MyConst.courseHasCollect = false;
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Handles page-load events for the detail web view and reads the enclosing activity's webview
     * and hasRead fields.
     */
    public class MyWebViewClient extends WebViewClient {

        private Context context;
        private ProgressDialog loadingBar;

        public MyWebViewClient(Context context) {
            this.context = context;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Any dialog still showing from an earlier load is dismissed first, so redirects or
            // followed links do not stack dialogs.
            if (loadingBar != null && loadingBar.isShowing())
                loadingBar.dismiss();
            loadingBar = ProgressDialog.show(context, null, "正在加载…");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps every followed link inside this web
            // view.
            view.loadUrl(url);// 使用当前WebView处理跳转
            return true;// true表示此事件在此处被处理，不需要再广播
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (loadingBar.isShowing())
                loadingBar.dismiss();
            super.onPageFinished(view, url);

            // A page shorter than the view never scrolls, so the scroll listener would never fire;
            // this check one second after load, once content height is known, marks such pages
            // read. The Handler posts to the looper of the thread running this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    float webViewContentHeight = webview.getContentHeight() * webview.getScale();
                    float webViewCurrentHeight =(webview.getHeight() +webview.getWebScrollY());
                    Log.e("loadingBar", webview.getContentHeight() +"       " +
                            webview.getScale()+"       " +
                            webview.getHeight()+"          " +
                            webview.getScrollY());
                    if(webViewContentHeight - webViewCurrentHeight < 1){
                        if(!hasRead){
                            hasRead = true;
                            setRead();
                        }
                    }
                }
            }, 1000);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Load errors show a long toast and an alert carrying the error description; the
            // alert's button only dismisses it.
            Toast.makeText(context, "加载出错！", Toast.LENGTH_LONG).show();
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setTitle("ERROR");
            alertDialog.setMessage(description);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }
}
