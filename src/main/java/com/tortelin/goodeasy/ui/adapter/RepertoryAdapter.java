/*
 * Fills a grid with item_repertory cells showing each stock item's image, name and count. Reused
 * cells keep their ViewHolder in the tag. The adapter reads straight from the list it was given,
 * so it shows whatever that list holds at the next notifyDataSetChanged.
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
import com.tortelin.goodeasy.bean.RepertoryBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * 我的库存：商品网格（图片、名称、库存数量）。与界面共用同一个列表。
 */
public class RepertoryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<RepertoryBean.ContentBean> data;

    public RepertoryAdapter(Context context, ArrayList<RepertoryBean.ContentBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before data arrives. getItem
        // and getView index the list, but the grid only asks for positions below this count.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated cell runs findViewById. A reused cell gets the same three views
        // back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_repertory, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RepertoryBean.ContentBean bean = data.get(position);
        // The image is reloaded on every bind, replacing whatever a reused cell showed before.
        ImageLoaderUtil.displayImage(bean.getImageUrl(), holder.img);
        holder.name.setText(bean.getProductName());
        // For example, an amount of 12 shows as "库存：12".
        holder.amount.setText("库存：" + bean.getAmount());
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
        TextView amount;

        ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.img_repertory);
            name = (TextView) view.findViewById(R.id.tv_repertory_name);
            amount = (TextView) view.findViewById(R.id.tv_repertory_amount);
        }
    }
}
