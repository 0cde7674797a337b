/*
 * Lists courses with a title, subtitle, creation day, picture, read marker, read count and a like
 * toggle. Tapping a row's like area stores its position in mPosition and passes the item to the
 * registered OnDzClickListener. changeDate then flips the liked state and count of the item at
 * mPosition and redraws. It only targets the tapped row when called after such a tap. No request
 * is sent from this class.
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
import com.tortelin.goodeasy.bean.CListBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class CListAdapter extends BaseAdapter {

    /**
     * 定义回调接口
     */
    public interface OnDzClickListener {
        void onDZClick(CListBean.ContentBean.ListBean mListBean);
    }

    /**
     * Optional. When it is null, a like tap only updates mPosition.
     */
    OnDzClickListener onDzClickListener;

    public OnDzClickListener getOnDzClickListener() {
        return onDzClickListener;
    }

    public void setOnDzClickListener(OnDzClickListener onDzClickListener) {
        this.onDzClickListener = onDzClickListener;
    }

    private Context context;
    ArrayList<CListBean.ContentBean.ListBean> courseBean;

    public CListAdapter(Context context, ArrayList<CListBean.ContentBean.ListBean> courseBean) {
        this.context = context;
        this.courseBean = courseBean;
    }

    /**
     * Position of the last tapped like area. It stays 0 until the first tap.
     */
    int mPosition;

    /**
     * Toggles the liked flag at mPosition and moves the count by one. For example, liked with 5
     * becomes unliked with 4, and unliked with 5 becomes liked with 6. The redraw then updates the
     * icon and the count.
     */
    public void changeDate() {
        if (courseBean.get(mPosition).isHasLiked()) {
            courseBean.get(mPosition).setHasLiked(false);
            long likeNum = courseBean.get(mPosition).getLikeNum();
            courseBean.get(mPosition).setLikeNum(likeNum - 1);
        } else {
            courseBean.get(mPosition).setHasLiked(true);
            long likeNum = courseBean.get(mPosition).getLikeNum();
            courseBean.get(mPosition).setLikeNum(likeNum + 1);
        }
        notifyDataSetChanged();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.hyg_study_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvCourseTitle.setText(courseBean.get(position).getTitle());
        holder.tvCourseContent.setText(courseBean.get(position).getSubTitle());
        // Keeps the text before the first "T", so a value shaped dayTtime shows only the day. With
        // no "T", the whole string is shown.
        String[] date = courseBean.get(position).getCreateTime().split("T");
        holder.tvCourseTime.setText(date[0]);
        ImageLoaderUtil.displayImage(courseBean.get(position).getImageUrl(), holder.ivCourseimg);
        // Both branches set visibility because a recycled row keeps its last state. INVISIBLE
        // keeps the space the marker takes.
        if (courseBean.get(position).isHasRead()) {
            holder.content_read.setVisibility(View.VISIBLE);
        } else {
            holder.content_read.setVisibility(View.INVISIBLE);
        }
        holder.tvReadNum.setText(courseBean.get(position).getReadNum() + "");
        holder.tvDzNumber.setText(courseBean.get(position).getLikeNum() + "");
        // The like image is set as imgDz's background, picking the liked or unliked image.
        if (courseBean.get(position).isHasLiked()) {
            holder.imgDz.setBackgroundResource(R.mipmap.ic_dianzan);
        } else {
            holder.imgDz.setBackgroundResource(R.mipmap.ic_un_dianzan);
        }
        holder.lineDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured on each bind, so the stored value matches the row whose
                // like area was tapped.
                mPosition = position;
                if (getOnDzClickListener() != null) {
                    getOnDzClickListener().onDZClick(courseBean.get(position));
                }
            }
        });
        return view;
    }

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
        @BindView(R.id.img_dz)
        ImageView imgDz;
        @BindView(R.id.tv_dz_number)
        TextView tvDzNumber;
        @BindView(R.id.line_dz)
        LinearLayout lineDz;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
