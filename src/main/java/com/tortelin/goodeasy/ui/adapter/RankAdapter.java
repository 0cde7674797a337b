/*
 * Turns a list of ranked people into item_rank rows. Rows the ListView hands back are reused, with
 * their ViewHolder read from the view's tag. The adapter holds the caller's list itself, so later
 * changes to that list appear after notifyDataSetChanged.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.RankingBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * 易点排名列表的一行：名次、头像、姓名、积分。
 */
public class RankAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, because getCount calls size() on it with no check.
     */
    private ArrayList<RankingBean.ContentBean.PeopleBean> data;

    public RankAdapter(Context context, ArrayList<RankingBean.ContentBean.PeopleBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to reuse. The row is inflated with attachToRoot false
        // because the ListView adds it itself. Its child views are looked up once and kept in the
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_rank, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RankingBean.ContentBean.PeopleBean people = data.get(i);
        // The + "" makes the rank a String so setText shows it as text. An int passed alone would
        // select setText(int), which expects a resource id.
        holder.rankNum.setText(people.getRanking() + "");
        holder.rankName.setText(people.getMemberName());
        holder.rankIntegral.setText(people.getIntegral() + "积分");
        // Runs on every bind so that a reused row never keeps the previous person's avatar.
        ImageLoaderUtil.displayImage(people.getMemberAvatar(), holder.rankAvatar);
        return view;
    }

    static class ViewHolder {
        TextView rankNum;
        ImageView rankAvatar;
        TextView rankName;
        TextView rankIntegral;

        ViewHolder(View view) {
            rankNum = (TextView) view.findViewById(R.id.rank_num);
            rankAvatar = (ImageView) view.findViewById(R.id.rank_avatar);
            rankName = (TextView) view.findViewById(R.id.rank_name);
            rankIntegral = (TextView) view.findViewById(R.id.rank_integral);
        }
    }
}
