/*
 * Shows a list of course items with cover, title, subtitle, date, read marker, read count and like
 * count, and handles taps on each row's like area. A tap records the row index in mPosition and
 * passes that row's bean to the registered listener. The caller then calls changeDate, which flips
 * the liked flag and count of that same row and redraws the list. The listener, mPosition and the
 * bean list are shared between getView's click handler and changeDate.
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

public class VListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The same list that changeDate edits in place; a null list makes getCount throw.
     */
    ArrayList<CListBean.ContentBean.ListBean> courseBean;

    public VListAdapter(Context context, ArrayList<CListBean.ContentBean.ListBean> courseBean) {
        this.context = context;
        this.courseBean = courseBean;
    }

    public CListAdapter.OnDzClickListener getOnDzClickListener() {
        return onDzClickListener;
    }

    /**
     * The listener type is CListAdapter's interface, not the OnDzClickListener declared below.
     */
    public void setOnDzClickListener(CListAdapter.OnDzClickListener onDzClickListener) {
        this.onDzClickListener = onDzClickListener;
    }

    public interface OnDzClickListener {
        void onDZClick(CListBean.ContentBean.ListBean bean);
    }

    CListAdapter.OnDzClickListener onDzClickListener;

    // Toggles the like state of the last clicked item
    public void changeDate() {
        // Works on the row stored by the last like tap; before any tap mPosition is 0, so the
        // first item is toggled. Example: a liked item with likeNum 5 becomes not liked with 4,
        // and an unliked one with 5 becomes liked with 6.
        if (courseBean.get(mPosition).isHasLiked()) {
            courseBean.get(mPosition).setHasLiked(false);
            long likeNum = courseBean.get(mPosition).getLikeNum();
            courseBean.get(mPosition).setLikeNum(likeNum - 1);
        } else {
            courseBean.get(mPosition).setHasLiked(true);
            long likeNum = courseBean.get(mPosition).getLikeNum();
            courseBean.get(mPosition).setLikeNum(likeNum + 1);

        }
        // Redrawing makes getView show the new like icon and count.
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
    /**
     * Written only by the like-area click handler and read by changeDate.
     */
    int mPosition ;
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.hyg_vedio_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvVedioTitle.setText(courseBean.get(position).getTitle());
        viewHolder.tvVedioContent.setText(courseBean.get(position).getSubTitle());
        // Only the part of createTime before the first "T" is shown, such as "A" from "ATB". A
        // string with no "T" is shown whole.
        String[] split = courseBean.get(position).getCreateTime().split("T");
        viewHolder.tvVedioTime.setText(split[0]);
        ImageLoaderUtil.displayImage(courseBean.get(position).getImageUrl(), viewHolder.ivVedioImg);
        // Visibility is set in both branches because a recycled row may keep the state of its
        // earlier item.
        if (courseBean.get(position).isHasRead()) viewHolder.vedio_read.setVisibility(View.VISIBLE);
        else viewHolder.vedio_read.setVisibility(View.GONE);
        viewHolder.tvReadNum.setText(courseBean.get(position).getReadNum() + "");

        viewHolder.tvDzNumber.setText(courseBean.get(position).getLikeNum() + "");

        if (courseBean.get(position).isHasLiked()) {
            viewHolder.imgDz.setBackgroundResource(R.mipmap.ic_dianzan);
        } else viewHolder.imgDz.setBackgroundResource(R.mipmap.ic_un_dianzan);
        // A new listener is set on every bind, so a recycled row reports its current position, not
        // the position it was first created for.
        viewHolder.lineDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is stored before the listener is called, so a changeDate made
                // inside onDZClick already sees the tapped row.
                mPosition = position;
                if (getOnDzClickListener() != null)
                    getOnDzClickListener().onDZClick(courseBean.get(position));
            }
        });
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
