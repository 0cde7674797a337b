/*
 * Fills a ListView with one text row per logistics entry, showing the entry's time and context.
 * getView inflates item_tl_lg_info only when no recycled view is offered, and stores a ViewHolder
 * in the view's tag so later calls reuse its bound TextView. The mPosition given to the
 * constructor decides whether getView sets any text color at all.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.LogisticQueryBean;

import java.util.List;

public class TimeLineLogistcAdapter extends BaseAdapter {

    Context mContext;

    /**
     * May be null, in which case getCount reports no rows.
     */
    List<LogisticQueryBean.LogsEntity.LogisticsListEntity> listEntities;

    public TimeLineLogistcAdapter(Context mContext, List<LogisticQueryBean.LogsEntity.LogisticsListEntity> listEntities, int mPosition) {

        this.listEntities = listEntities;
        this.mContext = mContext;
        this.mPosition = mPosition;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView asks getView for nothing.
        return listEntities != null ? listEntities.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return listEntities != null ? listEntities.get(i) : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Index of the group this list belongs to. It starts at -1 but the constructor always
     * overwrites it, and only the value 0 turns on coloring in getView.
     */
    int mPosition = -1;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tl_lg_info, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Only the first group highlights its newest entry
        if (mPosition == 0) {
            // With mPosition 0, row 0 is drawn in red and rows 1, 2 and so on in wl_color; for any
            // other mPosition this block is skipped.
            if (position == 0)
                viewHolder.tvLogistcInfo.setTextColor(mContext.getResources().getColor(R.color.red));
            else viewHolder.tvLogistcInfo.setTextColor(mContext.getResources().getColor(R.color.wl_color));
        }
        LogisticQueryBean.LogsEntity.LogisticsListEntity logisticsListEntity = listEntities.get(position);
        // Time and context are joined by one space, so time "X" and context "Y" show as "X Y".
        viewHolder.tvLogistcInfo.setText(logisticsListEntity.getLogisticTime() + " " + logisticsListEntity.getContext());

        return view;
    }

    static class ViewHolder {

        @BindView(R.id.tv_logistc_info)
        TextView tvLogistcInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
