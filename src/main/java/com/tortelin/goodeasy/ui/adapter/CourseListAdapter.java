/*
 * Shows a list of course entries as rows with an image, title, subtitle, the date part of the
 * creation time and a read marker. getView inflates a row only when no recycled one is offered and
 * stores a ViewHolder in the row's tag. On reuse it takes the holder back from the tag, so views
 * are looked up once per row. The list passed in is held by reference and is not copied.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.CourseListBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class CourseListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Must be non-null, because getCount and getItem call it directly with no check.
     */
    ArrayList<CourseListBean.ContentEntity> courseBean;

    public CourseListAdapter(Context context, ArrayList<CourseListBean.ContentEntity> courseBean) {
        this.context = context;
        this.courseBean = courseBean;
    }

    @Override
    public int getCount() {

        return courseBean.size();
    }

    @Override
    public Object getItem(int position) {

        return courseBean.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hyg_study_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvCourseTitle.setText(courseBean.get(position).getTitle());
        viewHolder.tvCourseContent.setText(courseBean.get(position).getSubTitle());
        // Keeps only the text before the first T: a createTime of the form dateTtime shows just
        // the date part, and one with no T is shown whole.
        String [] time=courseBean.get(position).getCreateTime().split("T");
        viewHolder.tvCourseTime.setText(time[0]);
        ImageLoaderUtil.displayImage(courseBean.get(position).getImagesLogo(), viewHolder.ivCourseimg);

        /**
         * 判断是否读过
         */
        if(courseBean.get(position).isHasRead()){
            // Both branches are needed because a recycled row still carries the visibility set for
            // its previous item.
            viewHolder.content_read.setVisibility(View.VISIBLE);
        }else {
            viewHolder.content_read.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_courseimg)
        ImageView ivCourseimg;
        @BindView(R.id.tv_course_title)
        TextView tvCourseTitle;
        @BindView(R.id.tv_course_content)
        TextView tvCourseContent;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;

        @BindView(R.id.content_read)
        ImageView content_read;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
