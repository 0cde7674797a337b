/*
 * Adds no behaviour of its own: every count, cell and callback comes from PostPhotoAdapter,
 * working on the given path list and callback.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;

import com.tortelin.goodeasy.pressent.PhotoPressent;

import java.util.ArrayList;

/**
 * 安装完成时上传的照片：与发帖的照片网格相同（本地路径，最多 3 张，可删除，不满 3 张时最后一格是相机）。
 */
public class InstallPhotoAdapter extends PostPhotoAdapter {

    public InstallPhotoAdapter(Context context, ArrayList<String> paths, PhotoPressent pressent) {
        super(context, paths, pressent);
    }
}
