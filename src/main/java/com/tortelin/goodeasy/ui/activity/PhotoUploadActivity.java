/*
 * Lets the user pick up to three photos from the gallery and hands them back as compressed
 * bitmaps. Tapping a grid cell calls startCamera through the PhotoPressent callback, which checks
 * the storage read permission, asks for it if needed, and opens the picker. The picker's result is
 * compressed and appended to photos, the list the grid adapter also reads. The confirm button
 * posts the whole list on the event bus and closes the screen.
 */
package com.tortelin.goodeasy.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.pressent.PhotoPressent;
import com.tortelin.goodeasy.ui.adapter.PhotoAdapter;
import com.tortelin.goodeasy.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 添加照片（注册资质照片、备件申请、换货申请共用）：最多3张，选好后点确定，
 * 以 MainEvent("registphoto", photos, 0) 交给打开本界面的界面并关闭。
 */
public class PhotoUploadActivity extends BaseActivity implements PhotoPressent {

    @BindView(R.id.iv_registphoto)
    ImageView ivPhoto;
    @BindView(R.id.gv_regist_photo)
    GridView gvPhoto;
    @BindView(R.id.btn_uploadphoto)
    Button btnUploadPhoto;

    /**
     * Shared with the adapter by reference, so adding here and then calling notifyDataSetChanged
     * is what updates the grid.
     */
    ArrayList<Bitmap> photos = new ArrayList<>();
    PhotoAdapter adapter;

    @Override
    protected int contentView() {
        return R.layout.activity_photo_upload;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // An empty or missing "title" extra falls back to the qualification-photo title.
        initToolbar(TextUtils.isEmpty(title) ? "上传资质照片" : title);
        adapter = new PhotoAdapter(this, photos, this);
        gvPhoto.setAdapter(adapter);
        btnUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list itself is posted, even if empty, so the receiver gets this same list
                // object and its bitmaps.
                EventBus.getDefault().post(new MainEvent("registphoto", photos, 0));
                finish();
            }
        });
    }

    @Override
    public void startCamera() {
        //检查读取相册权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 222 is the request code matched in onRequestPermissionsResult; the picker opens only
            // after the grant arrives there.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
        } else {
            startChosePhoto();
        }
    }

    private void startChosePhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3 - photos.size())
                .forResult(1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 222) {
            // An empty result array, which a cancelled request can produce, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startChosePhoto();
            } else {
                showToast("权限被禁止，无法打开相册");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The size check keeps the total at three however many come back, and a path that
            // fails to compress is skipped; for example, with 2 held and 3 selected, only the
            // first selection is added.
            for (int i = 0; i < selectList.size() && photos.size() < 3; i++) {
                Bitmap bitmap = BitmapUtil.compressBitmap(selectList.get(i).getPath());
                if (bitmap != null) {
                    photos.add(bitmap);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
