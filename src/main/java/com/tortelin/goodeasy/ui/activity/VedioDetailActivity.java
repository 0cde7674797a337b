/*
 * Shows one course item in a WebView, lets the user add it to or remove it from their collection,
 * and reports it as read once the page has stayed loaded for about ten seconds. initView reads the
 * item key and flags from the Intent, then initEvent wires the toolbar menu and loads the page.
 * When the page finishes loading and the item is not yet read, MyWebViewClient starts a ThreadShow
 * countdown on delaytime. When the countdown reaches zero it posts message 2 to handler, which
 * calls setRead on the main thread. Leaving through the toolbar, or onDestroy, sets delaytime to
 * -1 so the countdown ends without posting.
 */
package com.tortelin.goodeasy.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VedioDetailActivity extends BaseActivity {


    /**
     * Item id sent with the collection, removal and read requests and placed in the page query; it
     * stays empty until initView reads the "key" extra.
     */
    String key = "";
    int studyIntegral;


    /**
     * hasRead gates the countdown: onPageFinished starts it only while this is false, then sets it
     * true so it starts at most once per activity.
     */
    boolean hasCollected, hasRead;

    @BindView(R.id.webview)
    WebView webview;
    @Override
    protected int contentView() {
        return R.layout.activity_vedio_detail;
    }

    Boolean index = false;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("视频详情");
        key = getIntent().getStringExtra("key");
        hasCollected = getIntent().getBooleanExtra("hasCollected", false);
        studyIntegral = getIntent().getIntExtra("studyIntegral", 0);
        hasRead = getIntent().getBooleanExtra("hasRead", false);
        // The collected state is copied into the shared MyConst.courseHasCollect, which the menu
        // handler and both collection requests read and update instead of hasCollected.
        MyConst.courseHasCollect = hasCollected;
        mToolbar.inflateMenu(R.menu.menu_collection);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Switching the title here makes an item that is already collected offer removal from the
        // start.
        if (hasCollected) {
            mToolbar.getMenu().findItem(R.id.action_addtalk).setTitle("取消收藏");
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("KEYCODE_BACK", "mToolbar");
                index = true;
                finish();
                // This takes the same lock ThreadShow uses for its decrement, and -1 makes the
                // loop condition fail; a pending decrement then gives -2, not 0, so no read
                // message is sent.
                synchronized (VedioDetailActivity.this) {
                    delaytime = -1;
                }
            }
        });
        Log.e("Handler", "" + hasRead);
        initEvent();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The choice follows the shared flag, which each successful request flips, so
                // repeated taps alternate between adding and removing.
                if (!MyConst.courseHasCollect) {
                    collection();
                } else {
                    deleteCollection();
                }
                return false;
            }
        });

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webview.setWebViewClient(new MyWebViewClient(this));
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webview .setWebChromeClient(new WebChromeClient());
        // The page is requested with the item key, the stored user id and a platform marker as
        // query parameters.
        webview.loadUrl("http://app.courses.example/Home/NewsInfo?id=" + key + "&memberId=" + SharePrefencesUtil.getUser_id(this)+"&plat=android");
        Log.e("BASEURL", "http://app.courses.example/Home/NewsInfo?id=" + key + "&memberId=" + SharePrefencesUtil.getUser_id(this)+"&plat=android");
    }

    //收藏
    private void collection() {
        // The add request runs on the io scheduler and its results arrive on the main thread,
        // where the toolbar can be changed; bindToLifecycle ends the subscription with this
        // activity's lifecycle.
        getTestApi().addCollection(key, SharePrefencesUtil.getUser_id(this), "1")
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
                        // A return number of "1" means success; any other value shows the server's
                        // returnInfo text and leaves the title and the flag unchanged.
                        if (bean.getReturnNo().equals("1")) {
                            showToast("收藏成功");
                            mToolbar.getMenu().findItem(R.id.action_addtalk).
                                    setTitle("取消收藏");
                            MyConst.courseHasCollect = true;
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    //删除收藏
    public void deleteCollection() {
        // Works like collection but for removal; on success it clears MyConst.hasCollect as well
        // as courseHasCollect.
        getTestApi().deleteCollection(key, SharePrefencesUtil.getUser_id(this), "1")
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
                            MyConst.hasCollect = false;
                            showToast("取消收藏");
                            mToolbar.getMenu().findItem(R.id.action_addtalk).
                                    setTitle("收藏");
                            MyConst.courseHasCollect = false;
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }


    public void setRead() {
        // Reports the item as read; the only caller is handler, once the countdown reaches zero.
        getTestApi().SetRead(key, "1", SharePrefencesUtil.getUser_id(this))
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
                            // The points in the toast come from shared preferences under
                            // StudyIntegral, not from the studyIntegral extra.
                            showToast("获取" + SharePrefencesUtil.getInteralData(VedioDetailActivity.this, "StudyIntegral") + "积分");
                        } else {
                            showToast(bean.getReturnInfo());
                        }

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown the same way the toolbar back button does, and removeMessages
        // drops a read message already queued so setRead does not start after destroy.
        synchronized (this) {
            delaytime = -1;
        }
        handler.removeMessages(2);
    }


    /**
     * Remaining countdown in 100 ms ticks: positive while counting, 0 once the read message is
     * posted, -1 after cancellation. volatile lets ThreadShow's unlocked loop check see the -1
     * written on the main thread.
     */
    private volatile int delaytime;
    Thread thread;

    /**
     * Created with the activity on the main thread, so handleMessage and therefore setRead run
     * there; what 2 is the only code it acts on.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                Log.e("postDelayed", "postDelayed");
                setRead();
            }

            super.handleMessage(msg);
        }


    };

    // Counts delaytime down in 100 ms steps and marks the item as read when it reaches zero
    class ThreadShow implements Runnable {

        @Override
        public void run() {
            // With delaytime set to 100, the loop sleeps 100 times, about 10 s; the hundredth
            // decrement reaches 0 and posts exactly one message, after which the loop ends.
            while (delaytime > 0) {
                try {
                    Thread.sleep(100);
                    // The decrement and the zero test share one lock with the -1 writes, so a
                    // cancel cannot slip between them, and the message goes out only if the count
                    // reached 0 uninterrupted.
                    synchronized (VedioDetailActivity.this) {
                        delaytime--;
                        if (delaytime == 0) {
                            Message message = new Message();
                            message.what = 2;//用来区分Handler发送的信息
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

    }


    /**
     * Shows a progress dialog while a page loads, keeps navigation inside this WebView, starts the
     * read countdown after the first finished load and reports load errors in a dialog.
     */
    public class MyWebViewClient extends WebViewClient {
        private ProgressDialog loadingBar;
        private android.content.Context context;

        public MyWebViewClient(android.content.Context context) {
            this.context = context;
        }

        //开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A redirect can start a new page while the previous dialog is still up; reusing that
            // dialog avoids stacking several.
            if (loadingBar == null || !loadingBar.isShowing()) {
                loadingBar = ProgressDialog.show(context, null, "正在加载…");
            }
            super.onPageStarted(view, url, favicon);
        }

        //在加载网页的时候不跳转外部浏览器
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links starting with intent or youku are consumed without loading; any other link is
            // loaded in this same view, and returning true stops the default handling.
            if (url.startsWith("intent") || url.startsWith("youku")) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        //加载完毕
        @Override
        public void onPageFinished(WebView view, String url) {
            if (loadingBar.isShowing()) {
                loadingBar.dismiss();
            }
            // Only the first finished load of an unread item starts the countdown; setting hasRead
            // first keeps later pages in this view from starting another thread.
            if (!hasRead) {
                hasRead = true;
                delaytime = 100;
                new Thread(new ThreadShow()).start();
            }
        }

        //如果加载出错
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Shows both a toast and a dialog with the WebView's error description; OK only closes
            // the dialog and does not reload the page.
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
