/*
 * Grid of server images: addImages appends address strings to an internal list and refreshes the
 * grid, and getView loads each address into a recycled cell through ImageLoaderUtil. The list
 * starts empty and only grows.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请详情里的图片网格：显示服务器给出的图片地址。
 */
public class GridViewImageAdapter extends BaseAdapter {

    private Context context;
    private List<String> images = new ArrayList<>();

    public GridViewImageAdapter(Context context) {
        this.context = context;
    }

    public void addImages(List<String> urls) {
        if (urls != null) {
            images.addAll(urls);
        }
        // Refreshes even when urls is null, so callers need no notifyDataSetChanged of their own.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
        }
        // Runs on every bind, including for recycled cells, so each cell is pointed at the address
        // for its current position.
        ImageLoaderUtil.displayImage(images.get(position), (ImageView) convertView.findViewById(R.id.iv_grid_image));
        return convertView;
    }
}
