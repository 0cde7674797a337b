/*
 * Runs the splash screen: it loads a start image from the server, shows an agreement dialog on
 * first launch, then checks the server's latest version and either shows an update prompt or moves
 * on to LoginActivity after two seconds. getUpdata runs straight from findview on later launches,
 * or through continueDone, which also records that the first launch is over. getUpdata fills the
 * updatase field, which DialogUpdata, checkReadPermission and onRequestPermissionsResult all read.
 * Depending on the link the server returns, an update downloads an APK through
 * DownloadManagerUtil, opens a web link or opens the store page, after storage read permission is
 * granted.
 */
package com.tortelin.goodeasy.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.Updatas;
import com.tortelin.goodeasy.ui.dialog.AgreementDialog;
import com.tortelin.goodeasy.utils.DownloadManagerUtil;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
public class WelcomeActivity extends BaseActivity {
    private ImageView mImageView;
    DownloadManagerUtil downloadManagerUtil;
    /**
     * Replaced with the parsed server response in getUpdata, which runs before any dialog or
     * permission handler reads it.
     */
    private Updatas updatase;
    /**
     * Id of the last enqueued download; 0 means none. Otherwise the earlier task is cleared
     * through clearCurrentTask before a new one is enqueued.
     */
    long downloadId = 0;
    protected static final String TAG = "WelcomeActivity";

    @Override
    protected void initView() {
        downloadManagerUtil = new DownloadManagerUtil(this);
        // If other activities already sit below this one in its task, the splash flow is skipped
        // and the activity closes.
        if (!isTaskRoot()) {
            finish();
        } else {
            findview();
        }
    }

    public void findview() {
        mImageView = findViewById(R.id.welcome_img);
        updatase = new Updatas();
        // The start-image request runs asynchronously next to the agreement dialog or update
        // check; its result only changes the image.
        getStartDiagram();
        // On first launch the update check is not started here; continueDone starts it instead.
        if (isFirstOpen()) {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.setActivity(this);
            agreementDialog.show();
        } else {
            getUpdata();
        }
    }

    public void continueDone() {
        // The flag is written before the update check so that later launches go straight to
        // getUpdata.
        setFirstOpen();
        getUpdata();
    }

    /*
    是否第一次登陆*/
    private boolean isFirstOpen() {
        // getPreferences uses a file private to this activity class; a missing key reads as true,
        // which means first launch.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        return preferences.getBoolean("isFirstOpen", true);
    }

    private void setFirstOpen() {
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putBoolean("isFirstOpen", false);
        editor.apply();
    }

    private void init() {

        // Posting on the image view runs the switch to LoginActivity on the main thread two
        // seconds later, and the splash then closes.
        mImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }, 2000);

    }

    /**
     * Returns the installed versionCode, which getUpdata compares with the server's version
     * number.
     */
    public int getVersion() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionCode;
    }

    /**
     * getUpdata places the decrypted content between start and end, so a content of {...} becomes
     * {"Content":{...},"ReturnNo":"1",...} and parses as a whole Updatas object.
     */
    final String start = "{\"Content\":";
    final String end = ",\"ReturnNo\":\"1\",\"ReturnInfo\":\"成功\"}";


    //获取启动图
    public void getStartDiagram() {
        // bindToLifecycle ends the subscription at the matching lifecycle event; the request runs
        // on the io scheduler and its callbacks run on the main thread.
        getTestApi().getStartDiagram()
                .compose(this.bindToLifecycle())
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

                        // A failure here only shows a toast; navigation depends on getUpdata, not
                        // on this request.
                        showToast("网络错误");
                        Log.e("onError", String.valueOf(e.getLocalizedMessage()));
                        hideLoading();
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        Log.e("result", result.toString());
                        // A ReturnNo of "1" marks success; the content is then passed to
                        // ImageLoaderUtil.displayBGImage along with the splash image view.
                        if (result.getReturnNo().equals("1")) {
                            String decrypt = result.getContent();
                            Log.i("AESUtils", decrypt);

                            ImageLoaderUtil.displayBGImage(decrypt, mImageView);


                        } else {
                            showToast(result.getReturnInfo());
                        }
                    }
                });
    }

    //获取升级设置
    public void getUpdata() {
        getTestApi().GetLatestEdittion()
                .compose(this.bindToLifecycle())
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
                        hideLoading();
                        // A failed check still calls init, so the user goes on to LoginActivity.
                        init();

                    }

                    @Override
                    public void onNext(BaseBean result) {
                        Log.e("result", result.toString());
                        if (result.getReturnNo().equals("1")) {
                            String decrypt = result.getContent();
                            Log.i("AESUtils", decrypt);
                            String data = start + decrypt + end;
                            updatase = new Gson().fromJson(data, Updatas.class);
                            int version = getVersion();
                            // The server sends the version as text; it is parsed as a Double and
                            // compared with the int versionCode, so an installed 12 against "13"
                            // opens the update dialog, while "12" goes on to init.
                            Double versionc = Double.parseDouble(updatase.getContent().getNo());
                            if (version < versionc) {
                                // The force flag decides whether the dialog gets a cancel button.
                                DialogUpdata(updatase.getContent().getIsForceUpgrade());
                            } else {
                                init();
                            }
                        } else {
                            showToast(result.getReturnInfo());
                            init();
                        }
                    }
                });
    }

    /**
     * Shows the update prompt; its positive button starts the permission check and the update, and
     * a cancel button is added only when isForceUpgrade is not 1.
     */
    public void DialogUpdata(int isForceUpgrade) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("软件有更新，请更新使用");
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                checkReadPermission();
            }
        });
        if (isForceUpgrade != 1) {
            builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // In the cancel handler a flag of 0 moves on to LoginActivity; any other value
                    // other than 1 only closes the splash.
                    if (updatase.getContent().getIsForceUpgrade() == 0) {
                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                    finish();
                    dialog.dismiss();
                }
            });
        }
        // With cancel off, back or a tap outside cannot dismiss the dialog, so the user must pick
        // a button.
        builder.setCancelable(false);
        AlertDialog dia = builder.create();
        dia.show();
    }

    /*
     * 启动到应用商店app详情界面
     */
    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void checkReadPermission() {
        // Request code 222 ties the answer to onRequestPermissionsResult, which repeats the same
        // update steps once the permission is granted.
        if (ContextCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(WelcomeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
        else {
            // A flag of 0 also opens LoginActivity when it downloads an APK or falls back to the
            // store. Any other value only performs the update. Both branches then close the
            // splash.
            if (updatase.getContent().getIsForceUpgrade() == 0) {
                if (updatase.getContent().getLink() != null && !TextUtils.isEmpty(updatase.getContent().getLink())) {
                    // A link containing .apk is treated as a path on the update host and fetched
                    // through DownloadManagerUtil, with the version name in the download title.
                    if (updatase.getContent().getLink().contains(".apk")) {
                        if (downloadId != 0) {
                            downloadManagerUtil.clearCurrentTask(downloadId);
                        }
                        downloadId = downloadManagerUtil.download("https://updates.example" + updatase.getContent().getLink(), "好易管更新" + updatase.getContent().getName() + "版", updatase.getContent().getContent());
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));

                    } else {
                        // A link with no "http" anywhere in it gets the update host prefixed, so a
                        // bare path becomes a full address; any link containing "http" is used as
                        // it is.
                        if (!updatase.getContent().getLink().contains("http") && !updatase.getContent().getLink().contains("https")) {
                            updatase.getContent().setLink("http://updates.example" + updatase.getContent().getLink());
                        }
                        Uri uri = Uri.parse(updatase.getContent().getLink());
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                } else {
                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                    // With no link, the app's own store page is opened as the update source.
                    goToMarket(WelcomeActivity.this, "com.tortelin.goodeasy");
                }
                finish();
            } else {
                // The forced branch never opens LoginActivity; after the download or link is
                // started the splash closes.
                if (updatase.getContent().getLink() != null && !TextUtils.isEmpty(updatase.getContent().getLink())) {
                    if (updatase.getContent().getLink().contains(".apk")) {
                        if (downloadId != 0) {
                            downloadManagerUtil.clearCurrentTask(downloadId);
                        }
                        downloadId = downloadManagerUtil.download("https://updates.example" + updatase.getContent().getLink(), "好易管更新" + updatase.getContent().getName() + "版", updatase.getContent().getContent());
                    } else {
                        if (!updatase.getContent().getLink().contains("http") && !updatase.getContent().getLink().contains("https")) {
                            updatase.getContent().setLink("http://updates.example" + updatase.getContent().getLink());
                        }
                        Uri uri = Uri.parse(updatase.getContent().getLink());

                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                } else {
                    goToMarket(WelcomeActivity.this, "com.tortelin.goodeasy");
                }
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the answer to the request made in checkReadPermission is handled here.
        if (requestCode == 222) {
            // an interrupted request delivers no results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Repeats checkReadPermission's granted branch step for step, so any change to the
                // update flow must be made in both places.
                if (updatase.getContent().getIsForceUpgrade() == 0) {
                    if (updatase.getContent().getLink() != null && !TextUtils.isEmpty(updatase.getContent().getLink())) {
                        if (updatase.getContent().getLink().contains(".apk")) {
                            if (downloadId != 0) {
                                downloadManagerUtil.clearCurrentTask(downloadId);
                            }
                            downloadId = downloadManagerUtil.download("https://updates.example" + updatase.getContent().getLink(), "好易管更新" + updatase.getContent().getName() + "版", updatase.getContent().getContent());
                            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));

                        } else {
                            if (!updatase.getContent().getLink().contains("http") && !updatase.getContent().getLink().contains("https")) {
                                updatase.getContent().setLink("http://updates.example" + updatase.getContent().getLink());
                            }
                            Uri uri = Uri.parse(updatase.getContent().getLink());
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    } else {
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                        goToMarket(WelcomeActivity.this, "com.tortelin.goodeasy");
                    }
                    finish();
                } else {
                    if (updatase.getContent().getLink() != null && !TextUtils.isEmpty(updatase.getContent().getLink())) {
                        if (updatase.getContent().getLink().contains(".apk")) {
                            if (downloadId != 0) {
                                downloadManagerUtil.clearCurrentTask(downloadId);
                            }
                            downloadId = downloadManagerUtil.download("https://updates.example" + updatase.getContent().getLink(), "好易管更新" + updatase.getContent().getName() + "版", updatase.getContent().getContent());
                        } else {
                            if (!updatase.getContent().getLink().contains("http") && !updatase.getContent().getLink().contains("https")) {
                                updatase.getContent().setLink("http://updates.example" + updatase.getContent().getLink());
                            }
                            Uri uri = Uri.parse(updatase.getContent().getLink());
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    } else {
                        goToMarket(WelcomeActivity.this, "com.tortelin.goodeasy");
                    }
                    finish();
                }
            } else {
                showToast("权限被禁止，无法下载");
                // A denial shows a toast and reopens the update dialog; for a forced update that
                // dialog has no cancel button, so the user is asked again.
                DialogUpdata(updatase.getContent().getIsForceUpgrade());
            }
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told when this activity resumes and pauses, so its tracking follows the
        // screen's foreground state.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
