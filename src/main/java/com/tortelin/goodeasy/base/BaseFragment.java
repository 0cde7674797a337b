/*
 * Base for the app's fragments. It provides the same helpers as BaseActivity: a TestApi built on
 * first use, toast and error display, and one reusable progress dialog. It registers the fragment
 * on EventBus for the fragment's whole lifetime.
 */
package com.tortelin.goodeasy.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.netutil.TestApi;
import com.trello.rxlifecycle.components.support.RxFragment;

import de.greenrobot.event.EventBus;

/**
 * 所有碎片的基类：网络接口、提示和进度框。碎片自己在 onCreateView 里加载布局。
 * EventBus 在 onCreate 注册、onDestroy 注销（ViewPager 会重建碎片的视图，不能在 onCreateView 注册）。
 */
public abstract class BaseFragment extends RxFragment implements BaseView {

    /** 把解密后的 Content 包成 {"content": …} 的返回结构再交给 Gson（这些 bean 的字段是小写 content） */
    protected String start = "{\"content\":";
    /**
     * Same wrapper as in BaseActivity: start + payload + end gives
     * {"content":payload,"ReturnNo":"1","ReturnInfo":"成功"}.
     */
    protected String end = ",\"ReturnNo\":\"1\",\"ReturnInfo\":\"成功\"}";

    private TestApi testApi;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before unregistering and before super.onDestroy, so it does not
        // outlive the fragment.
        hideLoading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 子类覆盖处理自己的事件；这里不读 msg，它可能为 null */
    public void onEventMainThread(MainEvent event) {
    }

    /**
     * Created on first call and then reused for the life of this fragment instance.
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
        // getActivity() is null while the fragment is detached, and a ProgressDialog needs the
        // activity as its context, so the call is skipped in both of these cases.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            // The dialog stays bound to the activity that was attached at the first call.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        // A toast requested while the fragment is detached is dropped without an error.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
