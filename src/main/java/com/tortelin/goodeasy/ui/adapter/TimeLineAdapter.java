/*
 * Shows logistics records grouped by day. Each item_tl_lg_date row shows one day's date above a
 * MyListView. That MyListView gets a new TimeLineLogistcAdapter built from the day's records and
 * the row position. setAddAll appends query results to the shared list and redraws.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.LogisticQueryBean;
import com.tortelin.goodeasy.view.MyListView;

import java.util.List;

/**
 * 物流时间线：每行是一天（Date），下面嵌套当天的物流记录（TimeLineLogistcAdapter）。
 * 只有第一天的第一条（最新一条）标红。
 */
public class TimeLineAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, appended to by setAddAll. It must be non-null there, even though getCount
     * treats null as empty.
     */
    private List<LogisticQueryBean.LogsEntity> list;

    public TimeLineAdapter(Context context, List<LogisticQueryBean.LogsEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 加入查询结果并刷新；logs 可能为 null（没有物流记录）。
     */
    public void setAddAll(List<LogisticQueryBean.LogsEntity> logs) {
        if (logs != null) {
            // This appends rather than replaces, so passing the same result twice lists each day
            // twice.
            list.addAll(logs);
        }
        // Runs even when logs is null, so a query with no records still redraws.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tl_lg_date, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogisticQueryBean.LogsEntity entity = list.get(position);
        holder.date.setText(entity.getDate());
        // A new inner adapter is set on every bind, so a reused row cannot show another day's
        // records. The row position is passed down so the inner adapter knows which day it is
        // drawing.
        holder.logs.setAdapter(new TimeLineLogistcAdapter(context, entity.getLogisticsList(), position));
        return convertView;
    }

    static class ViewHolder {
        TextView date;
        MyListView logs;

        ViewHolder(View view) {
            date = (TextView) view.findViewById(R.id.tv_lg_date);
            logs = (MyListView) view.findViewById(R.id.lv_lg_info);
        }
    }
}
