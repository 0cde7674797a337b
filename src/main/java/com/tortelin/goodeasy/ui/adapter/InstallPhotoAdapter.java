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
 * 安装完成时上传的照片（本地路径，最多 3 张）。不满 3 张时最后一格是相机，点它调用
 * pressent.startCamera()；照片右上角的删除按钮把它从列表中去掉。列表与界面共用。
 */
public class InstallPhotoAdapter extends BaseAdapter {

    private static final int MAX = 3;

    private Context context;
    private ArrayList<String> paths;
    private PhotoPressent pressent;

    public InstallPhotoAdapter(Context context, ArrayList<String> paths, PhotoPressent pressent) {
        this.context = context;
        this.paths = paths;
        this.pressent = pressent;
    }

    @Override
    public int getCount() {
        return paths.size() < MAX ? paths.size() + 1 : MAX;
    }

    @Override
    public Object getItem(int position) {
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_install_photo, parent, false);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.iv_install_photo);
        ImageView remove = (ImageView) convertView.findViewById(R.id.iv_install_remove);
        if (position == paths.size()) {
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
            Glide.with(context).load(new File(paths.get(position))).into(photo);
            photo.setOnClickListener(null);
            photo.setClickable(false);
            remove.setVisibility(View.VISIBLE);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paths.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }
}
