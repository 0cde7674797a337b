/*
 * Base for the app's screens. onCreate sets the layout from contentView(), records the activity in
 * FinishUtil, registers it on the default EventBus and then calls initView(); onDestroy closes the
 * loading dialog and undoes the registrations before calling super. Subclasses get a TestApi built
 * on first use, a toolbar helper, and the BaseView callbacks for toasts, errors and one reusable
 * progress dialog.
 */
package com.tortelin.goodeasy.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.netutil.TestApi;
import com.tortelin.goodeasy.utils.FinishUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import de.greenrobot.event.EventBus;

/**
 * 所有界面的基类：加载布局、标题栏、网络接口、提示和进度框。
 * 界面在整个生命周期内注册 EventBus，并登记到 FinishUtil 以便退出时全部关闭。
 * initEvent() 由子类在需要时自己调用。
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {

    /** 把解密后的 Content 包成 {"content": …} 的返回结构再交给 Gson（这些 bean 的字段是小写 content） */
    protected String start = "{\"content\":";
    /**
     * Closes the wrapper opened by start: start + payload + end turns a payload such as [1] into
     * {"content":[1],"ReturnNo":"1","ReturnInfo":"成功"}.
     */
    protected String end = ",\"ReturnNo\":\"1\",\"ReturnInfo\":\"成功\"}";

    protected Toolbar mToolbar;
    private TestApi testApi;
    private ProgressDialog progressDialog;

    /**
     * Must return a layout resource id; onCreate passes it to setContentView before initView runs.
     */
    protected abstract int contentView();

    protected abstract void initView();

    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that findViewById calls in initView and initToolbar
        // can resolve views.
        setContentView(contentView());
        FinishUtil.addActivity(this);
        // Balanced by unregister in onDestroy. The empty onEventMainThread below gives every
        // subclass a subscriber method for this registration.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it is not left attached to a window that is being
        // destroyed.
        hideLoading();
        EventBus.getDefault().unregister(this);
        FinishUtil.removeActivity(this);
        super.onDestroy();
    }

    /** 子类覆盖处理自己的事件；这里不读 msg，它可能为 null */
    public void onEventMainThread(MainEvent event) {
    }

    /**
     * Passes flag 0, so the back icon gets the default listener that finishes this activity.
     */
    protected void initToolbar(String title) {
        initToolbar(title, 0);
    }

    /** flag 为 1 时不装默认的返回（finish），由调用者自己设置导航点击 */
    protected void initToolbar(String title, int flag) {
        // The layout must contain R.id.toolbar, because mToolbar is used below without a null
        // check; title_tv is optional and is skipped when absent.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
        // The toolbar's own title is blanked so that only title_tv shows the text.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        if (flag != 1) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Built once per activity on first call, then the same instance is returned.
     */
    protected TestApi getTestApi() {
        if (testApi == null) {
            testApi = new MyRetrofit().getApi();
        }
        return testApi;
    }

    @Override
    public void setData(String data) {
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showLoading() {
        // Returns early while the activity is finishing, so no dialog opens over a window that is
        // going away.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused; the isShowing check keeps repeated calls from
        // showing it twice.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading was never called or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
