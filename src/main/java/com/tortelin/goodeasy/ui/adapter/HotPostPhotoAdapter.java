/*
 * Supplies up to three photo cells for a post, sized from the screen width read once at
 * construction. Tapping a cell opens SlidePagerActivity with the photo list and the tapped
 * position.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.activity.SlidePagerActivity;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class HotPostPhotoAdapter extends BaseAdapter {

    ArrayList<String> photos;
    BaseActivity baseActivity;
    /**
     * Screen width in pixels from the default display; getView uses it to size each cell.
     */
    int width;

    private Context context;

    public HotPostPhotoAdapter(Context context, ArrayList<String> photos, BaseActivity baseActivity) {
        this.context = context;
        this.photos = photos;
        this.baseActivity = baseActivity;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
    }

    // At most three photos are shown
    @Override
    public int getCount() {
        // A null list yields no cells rather than throwing.
        if (photos == null) {
            return 0;
        } else if (photos.size() > 3) {
            return 3;
        } else {
            return photos.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HotPostPhotoAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_post_photo_item, null);
            viewHolder = new HotPostPhotoAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotPostPhotoAdapter.ViewHolder) convertView.getTag();
        }
        // Each cell is a third of the screen minus 90 pixels, and its height is that width divided
        // by 1.3, truncated: a 1080-pixel screen gives 1080/3-90 = 270 wide and 270/1.3 = 207
        // high.
        int cellWidth = width / 3-90;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(cellWidth, (int)(cellWidth/1.3));
        viewHolder.hot_image.setLayoutParams(linearParams);
        ImageLoaderUtil.displayImage(photos.get(position),viewHolder.hot_image);
        // Re-set on each bind so a recycled cell opens at its own position.
        viewHolder.hot_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SlidePagerActivity.class);
                // The whole photos list is passed, including any beyond the three cells shown,
                // with the tapped position under EXTRA_INDICATOR_TYPE.
                intent.putExtra(SlidePagerActivity.EXTRA_PICTURES, photos);
                intent.putExtra(SlidePagerActivity.EXTRA_INDICATOR_TYPE, position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.hot_image)
        ImageView hot_image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
