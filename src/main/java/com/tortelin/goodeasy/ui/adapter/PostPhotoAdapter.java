/*
 * Grid of locally chosen photo paths plus a trailing camera cell. The path list is shared with the
 * caller, so both see additions and removals. The camera cell calls the PhotoPressent callback,
 * and each photo's delete icon removes its path and refreshes the grid.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.pressent.PhotoPressent;

import java.io.File;
import java.util.ArrayList;

/**
 * 发帖界面的照片网格：选中的本地图片（最多 3 张，可删除），不满 3 张时最后一格是相机按钮。
 */
public class PostPhotoAdapter extends BaseAdapter {
    private static final int MAX = 3;

    private Context context;
    private ArrayList<String> photoUrls;
    private PhotoPressent pressent;

    public PostPhotoAdapter(Context context, ArrayList<String> photoUrls, PhotoPressent pressent) {
        this.context = context;
        this.photoUrls = photoUrls;
        this.pressent = pressent;
    }

    @Override
    public int getCount() {
        // One extra cell while below MAX: 2 paths give 3 cells with the camera at position 2, and
        // 3 paths give 3 cells with no camera.
        return photoUrls.size() < MAX ? photoUrls.size() + 1 : photoUrls.size();
    }

    @Override
    public Object getItem(int i) {
        return i < photoUrls.size() ? photoUrls.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.photo_item, viewGroup, false);
        }
        ImageView photo = (ImageView) view.findViewById(R.id.iv_regist_photo);
        ImageView remove = (ImageView) view.findViewById(R.id.iv_regist_removephoto);
        // A recycled view may come from either kind of cell, so each branch resets the image, the
        // click handlers and the delete icon's visibility.
        if (position == photoUrls.size()) {
            // 相机格
            Glide.with(context).clear(photo);
            photo.setImageResource(R.mipmap.camera);
            remove.setVisibility(View.GONE);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pressent.startCamera();
                }
            });
        } else {
            // 本地文件直接加载，不经 ImageLoaderUtil（它会加上服务器地址）
            Glide.with(context).load(new File(photoUrls.get(position))).into(photo);
            // Drops the camera cell's listener so a recycled view cannot open the picker from a
            // photo.
            photo.setOnClickListener(null);
            photo.setClickable(false);
            remove.setVisibility(View.VISIBLE);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; the refresh that follows rebinds
                    // every cell, so the captured positions line up again.
                    photoUrls.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }
}
