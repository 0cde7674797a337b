/*
 * Lets the user write a forum post with a title, content, one chosen category and up to three
 * pictures, then sends it to the server. Tapping the category label fetches the categories once,
 * keeps them in topicBeanList and shows a picker dialog. The confirm button checks the input, then
 * photoAsyn turns each picture into a base64 data URI, joins them with "|" in stringBuffer, and
 * calls forumPosts to upload. Pictures arrive through the adapter's startCamera callback, which
 * requests camera and then storage permission before opening the gallery; the results fill
 * photoUrls in onActivityResult.
 */
package com.tortelin.goodeasy.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.bean.TopicBean;
import com.tortelin.goodeasy.pressent.PhotoPressent;
import com.tortelin.goodeasy.ui.adapter.PostPhotoAdapter;
import com.tortelin.goodeasy.utils.BitmapUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostActivity extends BaseActivity implements View.OnClickListener, PhotoPressent {


    /**
     * photos keeps every path the picker returns, with no limit; photoUrls keeps at most three and
     * is the list given to the adapter and encoded for upload.
     */
    ArrayList<String> photos = new ArrayList<String>();
    ArrayList<String> photoUrls = new ArrayList<String>();
    PostPhotoAdapter adapter;
    @BindView(R.id.post_ed_title)
    EditText post_ed_title;
    @BindView(R.id.post_ed_content)
    EditText post_ed_content;
    @BindView(R.id.post_btn_confirm)
    Button post_btn_confirm;
    @BindView(R.id.gv_post_photo)
    MyGridView gv_post_photo;
    @BindView(R.id.tv_class)
    TextView tvClass;
    /**
     * Null until the first successful category fetch; after that, later taps reuse it and make no
     * network call.
     */
    List<TopicBean> topicBeanList;
    /**
     * The confirm button stops while this is null, so forumPosts can read its id without a check.
     */
    TopicBean selectTopicBean;

    /**
     * Holds each encoded image followed by "|"; photoAsyn fills it and forumPosts cuts off the
     * final separator.
     */
    StringBuffer stringBuffer = new StringBuffer();


    @Override
    protected int contentView() {
        return R.layout.activity_post;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("发帖");
        initEvent();
        // The activity is passed as the PhotoPressent callback, so a tap in the grid can reach
        // startCamera.
        adapter = new PostPhotoAdapter(this, photoUrls, this);
        gv_post_photo.setAdapter(adapter);

        post_btn_confirm.setOnClickListener(this);
        tvClass.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_btn_confirm:
                //提交按钮

                if (selectTopicBean == null) {
                    showToast("请选择类别");
                    return;
                }


                // Category, then title, then content are checked, and only the first failure is
                // shown.
                if (TextUtils.isEmpty(post_ed_title.getText().toString())) {
                    showToast("标题不能为空");
                    return;
                }
                if (TextUtils.isEmpty(post_ed_content.getText().toString())) {
                    showToast("内容不能为空");
                    return;
                }
                // The loading indicator stays up through encoding and upload; the upload
                // subscriber hides it when it completes or fails.
                showLoading();
                // Encoding runs off the main thread because compressing and converting up to three
                // bitmaps could block the UI.
                new photoAsyn().execute();
                break;
            case R.id.tv_class:
                getClassName();
                break;
        }

    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker
     * thread, so the views are read before the work starts and the network call starts after it
     * ends.
     */
    public class photoAsyn extends AsyncTask<String, String, String> {
        String title, content;

        @Override
        protected void onPreExecute() {
            // The texts are copied here because EditText must not be read from doInBackground.
            title = post_ed_title.getText().toString();
            content = post_ed_content.getText().toString();
            // 重新提交时清空上一次的图片数据
            stringBuffer.setLength(0);
        }

        @Override
        protected String doInBackground(String... params) {

            for (int i = 0; i < photoUrls.size(); i++) {
                //压缩
                Bitmap compressBitmap = BitmapUtil.compressBitmap(photoUrls.get(i));
                //转成base64
                String bitmapStr = BitmapUtil.bitmapToBase64(compressBitmap);

                // With two photos encoded as A and B, the buffer ends up as
                // "data:image/png;base64,A|data:image/png;base64,B|".
                String dataStr = "data:image/png;base64," + bitmapStr;
                stringBuffer.append(dataStr);
                stringBuffer.append("|");
            }

            // The result goes through stringBuffer, so the return value carries nothing.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            forumPosts(title, content);
        }
    }

    /**
     * Names are added in the same order as topicBeanList, so the index clicked in the dialog maps
     * straight to the matching bean; a null list gives an empty dialog.
     */
    private void showListDialog() {
        List<String> strings = new ArrayList<>();
        if (topicBeanList != null) {
            for (int i = 0, size = topicBeanList.size(); i < size; i++) {
                strings.add(topicBeanList.get(i).getCategoryName());
            }
        }

        final String[] items = strings.toArray(new String[strings.size()]);
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvClass.setText(items[which]);
                selectTopicBean = topicBeanList.get(which);
            }
        });

        build.show();
    }

    /**
     * Shows the dialog from the cached list, or loads the list first, caches it and then shows the
     * dialog.
     */
    private void getClassName() {
        if (topicBeanList != null) {
            showListDialog();
        } else {
            getTestApi().getHotTopicCategories()
                    .compose(this.<BaseDataBean<List<TopicBean>>>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseDataBean<List<TopicBean>>>() {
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
                        public void onNext(BaseDataBean<List<TopicBean>> baseData) {
                            // Both server calls in this class treat a return code of "1" as
                            // success; otherwise the server's message is shown.
                            if (baseData.getReturnNo().equals("1")) {
                                topicBeanList = baseData.getContent();
                                showListDialog();
                            } else {
                                showToast(baseData.getReturnInfo());
                            }
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }
    }

    /**
     * 选择照片
     *
     * @param requestCode
     */
    private void startChosePhoto(int requestCode) {
        // Limits the picker to the free slots: with one photo already chosen, up to two more can
        // be picked.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3 - photoUrls.size())
                .forResult(requestCode);
    }

    /**
     * With no photos imgurls is empty; otherwise the trailing bar is removed, so "A|B|" becomes
     * "A|B". The category id is sent as a string.
     */
    private void forumPosts(String mTitle, String mContent) {
        String imgurls = "";
        if (photoUrls == null || photoUrls.size() == 0) {
            imgurls = "";
        } else {
            imgurls = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        Log.e("imgurls", imgurls);
        getTestApi().postOnForum(mTitle, mContent, SharePrefencesUtil.getUser_id(this), imgurls, selectTopicBean.getId() + "")
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常");
                        hideLoading();
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        //成功则关闭当前页面
                        Log.e("info", postBean.toString());
                        if (postBean.getReturnNo().equals("1")) {
                            // On success, shows the points value stored under "PostIntegral" and
                            // closes the screen.
                            showToast("发帖成功,获取" + SharePrefencesUtil.getInteralData(PostActivity.this, "PostIntegral") + "积分");
                            finish();
                        } else {
                            Log.e("getReturnInfo", postBean.getReturnInfo());
                            showToast(postBean.getReturnInfo());
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 1000 is the request code that checkReadPermission and onRequestPermissionsResult
            // pass to startChosePhoto.
            if (requestCode == 1000) {
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    //第三方图库选择器
                    for (int i = 0; i < selectList.size(); i++) {
                        photos.add(selectList.get(i).getPath());
                    }

                    if (data != null) {
                        for (int i = 0; i < selectList.size(); i++) {
                            Log.e("photoString", selectList.get(i).getPath());
                            // Checked for each item: with two photos held and three picked, only
                            // the first one picked is added.
                            if (photoUrls.size() < 3) {
                                photoUrls.add(selectList.get(i).getPath());
                            }
                        }
                        // Redraws the grid so it shows the paths just added to photoUrls.
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        }

    }

    /**
     * Entry point from the adapter; it runs the camera check, then the storage check, then the
     * gallery, each step waiting for any permission dialog.
     */
    @Override
    public void startCamera() {
        //检测相机权限
        checkCameraPermission();


    }

    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Code 111 sends the result to the branch in onRequestPermissionsResult that goes on
            // to the storage check.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 111);
        } else {
            //检查读取相册权限
            checkReadPermission();
        }
    }

    private void checkReadPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Code 222 sends the result to the branch that opens the gallery once permission is
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
        } else {
            //选择照片
            startChosePhoto(1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            // An empty grantResults, as when a request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkReadPermission();
            } else {
                showToast("权限被禁止，无法打开相机");
            }
        } else if (requestCode == 222) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startChosePhoto(1000);
            } else {
                showToast("权限被禁止，无法打开相册");
            }
        }
    }


}
