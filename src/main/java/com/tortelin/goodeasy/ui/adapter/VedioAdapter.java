/*
 * Fills a ListView with course entries using the same hyg_vedio_item row layout as VListAdapter,
 * showing cover, title, subtitle, date, read marker and read count. getView reuses recycled rows
 * through a ViewHolder kept in the view's tag. It hides the like area for every row, so rows here
 * take no like taps.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.CourseBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class VedioAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read on every getCount and getView call, so changes to the list show after the ListView
     * redraws.
     */
    ArrayList<CourseBean.ContentEntity> courseBean;

    public VedioAdapter(Context context, ArrayList<CourseBean.ContentEntity> courseBean) {
        this.context = context;
        this.courseBean = courseBean;
    }

    @Override
    public int getCount() {
        // A null list makes this throw, because there is no null check here.
        return courseBean.size();
    }

    @Override
    public Object getItem(int i) {
        return courseBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A row is inflated and bound only when the ListView offers no recycled view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.hyg_vedio_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvVedioTitle.setText(courseBean.get(i).getTitle());
        viewHolder.tvVedioContent.setText(courseBean.get(i).getSubTitle());
        // Only the text before the first "T" of createTime is shown, and a value with no "T" is
        // shown whole.
        String[] split = courseBean.get(i).getCreateTime().split("T");
        viewHolder.tvVedioTime.setText(split[0]);
        ImageLoaderUtil.displayImage(courseBean.get(i).getImagesLogo(), viewHolder.ivVedioImg);
        // Both branches set visibility, so a recycled row never keeps the read marker of its
        // earlier item.
        if (courseBean.get(i).isHasRead()) viewHolder.vedio_read.setVisibility(View.VISIBLE);
        else viewHolder.vedio_read.setVisibility(View.GONE);
        viewHolder.tvReadNum.setText(courseBean.get(i).getReadNum()+"");
        // The shared row layout has a like area, and it is hidden here on every bind.
        viewHolder.lineDz.setVisibility(View.GONE);

        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_vedio_img)
        ImageView ivVedioImg;
        @BindView(R.id.tv_vedio_title)
        TextView tvVedioTitle;
        @BindView(R.id.tv_vedio_content)
        TextView tvVedioContent;
        @BindView(R.id.tv_vedio_time)
        TextView tvVedioTime;
        @BindView(R.id.vedio_read)
        ImageView vedio_read;
        @BindView(R.id.line_dz)
        LinearLayout lineDz;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
