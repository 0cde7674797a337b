/*
 * Shows captured bitmaps in a grid and adds a trailing camera cell while there are fewer than
 * three. Photo cells show the bitmap with a remove icon, and the camera cell shows a camera image.
 * Clicks go through one listener class, which either asks the presenter to start the camera or
 * removes a bitmap and redraws the grid.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.pressent.PhotoPressent;

import java.util.ArrayList;

/**
 * 注册界面添加照片适配器
 */

public class PhotoAdapter extends BaseAdapter {
    private Context context;

    /**
     * Held by reference and changed by the remove click. getView only fills cells for list sizes 0
     * to 3.
     */
    ArrayList<Bitmap> photos;

    PhotoPressent pressent;

    public PhotoAdapter(Context context, ArrayList<Bitmap> photos, PhotoPressent pressent) {
        this.context = context;
        this.photos = photos;
        this.pressent = pressent;
    }


    @Override
    public int getCount() {
        // Adds one cell for the camera while there are under three photos. Zero photos give 1
        // cell, two photos give 3 cells, and three photos give 3 cells with no camera cell.
        int count = photos.size();
        if (photos.size() < 3) {
            count = photos.size() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Only valid for photo cells, because the camera cell's position equals photos.size() and
        // has no bitmap behind it.
        return photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.photo_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With fewer than three photos the camera cell sits at position photos.size(), and every
        // earlier position shows the photo at the same index.
        if (photos.size() == 0) {
            holder.ivRegistPhoto.setImageResource(R.mipmap.camera);
            holder.ivRemovePhoto.setVisibility(View.GONE);
            // The position is stored in the listener but only the remove branch uses it, and the
            // camera click ignores it.
            holder.ivRegistPhoto.setOnClickListener(new MyOnclicklitener(position));
        } else if (photos.size() == 1) {
            if (position==1){
                holder.ivRegistPhoto.setImageResource(R.mipmap.camera);
                holder.ivRemovePhoto.setVisibility(View.GONE);
                holder.ivRegistPhoto.setOnClickListener(new MyOnclicklitener(position));
            }else {
                holder.ivRegistPhoto.setImageBitmap(photos.get(position));
                holder.ivRegistPhoto.setClickable(false);
                holder.ivRemovePhoto.setVisibility(View.VISIBLE);
                holder.ivRemovePhoto.setOnClickListener(new MyOnclicklitener(position));
            }

        } else if (photos.size() == 2) {
            if (position==2){
                holder.ivRegistPhoto.setImageResource(R.mipmap.camera);
                holder.ivRemovePhoto.setVisibility(View.GONE);
                holder.ivRegistPhoto.setOnClickListener(new MyOnclicklitener(position));
            }else {
                holder.ivRegistPhoto.setImageBitmap(photos.get(position));
                holder.ivRegistPhoto.setClickable(false);
                holder.ivRemovePhoto.setVisibility(View.VISIBLE);
                holder.ivRemovePhoto.setOnClickListener(new MyOnclicklitener(position));
            }

        } else if (photos.size() == 3) {
            holder.ivRegistPhoto.setImageBitmap(photos.get(position));
            holder.ivRegistPhoto.setClickable(false);
            holder.ivRemovePhoto.setVisibility(View.VISIBLE);
            holder.ivRemovePhoto.setOnClickListener(new MyOnclicklitener(position));
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_regist_photo)
        ImageView ivRegistPhoto;
        @BindView(R.id.iv_regist_removephoto)
        ImageView ivRemovePhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Captures the cell's position at bind time and dispatches on the clicked view's id, so one
     * class serves both the camera cell and each remove icon.
     */
    class MyOnclicklitener implements View.OnClickListener {
        int position;

        public MyOnclicklitener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_regist_photo:
                    pressent.startCamera();
                    break;
                case R.id.iv_regist_removephoto:
                    // Removal shifts later photos down by one, and if the count drops below three,
                    // notifyDataSetChanged brings the camera cell back. For example, removing
                    // position 0 of three photos leaves two photos plus a camera cell at position
                    // 2.
                    photos.remove(position);
                    notifyDataSetChanged();
                    break;
            }

        }
    }
}
