/*
 * Lists courses in the same row layout that CListAdapter uses, showing title, subtitle, creation
 * day, logo image, read marker and read count, with the like area hidden. Rows are recycled
 * through a ViewHolder kept as the view's tag. The list given to the constructor is read directly
 * on every call.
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

public class CourseAdapter extends BaseAdapter{
    private Context context;
    ArrayList<CourseBean.ContentEntity> courseBean;
    public CourseAdapter(Context context, ArrayList<CourseBean.ContentEntity> courseBean){
        this.context= context;
        this.courseBean = courseBean;
    }
    @Override
    public int getCount() {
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
        ViewHolder holder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.hyg_study_item,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvCourseTitle.setText(courseBean.get(i).getTitle());
        holder.tvCourseContent.setText(courseBean.get(i).getSubTitle());
        // Keeps the text before the first "T", so a value shaped dayTtime shows only the day.
        String[] date = courseBean.get(i).getCreateTime().split("T");
        holder.tvCourseTime.setText(date[0]);
        ImageLoaderUtil.displayImage(courseBean.get(i).getImagesLogo(),holder.ivCourseimg);
        // Visibility is set in both branches so a recycled row does not keep the marker from its
        // previous item.
        if (courseBean.get(i).isHasRead()){
            holder.content_read.setVisibility(View.VISIBLE);
        }else{
            holder.content_read.setVisibility(View.INVISIBLE);
        }
        holder.tvReadNum.setText(courseBean.get(i).getReadNum()+"");
        // GONE hides the like area and removes its space, since this list has no like action.
        holder.lineDz.setVisibility(View.GONE);
        return view;
    }
    /**
     * Binds only the ids of hyg_study_item that this adapter uses. The like icon and count are
     * left unbound.
     */
    static class ViewHolder {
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
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.line_dz)
        LinearLayout lineDz;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
