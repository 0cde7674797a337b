/*
 * Grid adapter over its own list of in-memory bitmaps: addImages appends to that list, getCount
 * and getView read it, and each cell shows one bitmap in the grid image view. The list starts
 * empty and only grows, because nothing in the class removes items.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortelin.goodeasy.R;

import java.util.ArrayList;

/**
 * 新建申请时已拍/已选的照片网格（本地 Bitmap）。
 */
public class GridViewBitmapAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Bitmap> images = new ArrayList<>();

    public GridViewBitmapAdapter(Context context) {
        this.context = context;
    }

    /**
     * 追加照片；调用者随后 notifyDataSetChanged。
     */
    public void addImages(ArrayList<Bitmap> bitmaps) {
        // A null argument is ignored; new bitmaps go after the existing ones, so 2 held plus 3
        // added gives 5 cells.
        if (bitmaps != null) {
            images.addAll(bitmaps);
        }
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
        ((ImageView) convertView.findViewById(R.id.iv_grid_image)).setImageBitmap(images.get(position));
        return convertView;
    }
}
