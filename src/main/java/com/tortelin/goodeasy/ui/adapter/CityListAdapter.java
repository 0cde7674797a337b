/*
 * List adapter over a CityBean: the row count is the size of its content list, with a null list
 * treated as zero rows, and each row shows one entry's name. Rows are recycled by reusing the
 * passed view and only resetting its text.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.CityBean;

/**
 * 地区列表（省、市、区）：一行一个地区名，顺序与 bean.getContent() 相同，界面按位置取 Id。
 */
public class CityListAdapter extends BaseAdapter {
    private Context context;
    private CityBean bean;

    public CityListAdapter(Context context, CityBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return bean.getContent() == null ? 0 : bean.getContent().size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, there is no null check here; positions come from rows that getCount
        // reported.
        return bean.getContent().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_city_list, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_city_name)).setText(bean.getContent().get(position).getName());
        return view;
    }
}
