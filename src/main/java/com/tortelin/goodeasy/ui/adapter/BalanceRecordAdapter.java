/*
 * Lists balance change records, showing each record's memo, time and signed amount in a recycled
 * row. getView reads the record at the position and colours the amount by its sign.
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
import com.tortelin.goodeasy.bean.BalanceBean;

import java.util.List;

public class BalanceRecordAdapter extends BaseAdapter {
    List<BalanceBean.ContentEntity.ListEntity> mEntityLists;
    Context mContext;

    public BalanceRecordAdapter(Context context, List<BalanceBean.ContentEntity.ListEntity> entityLists) {
        mEntityLists = entityLists;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no rows are requested.
        return mEntityLists != null ? mEntityLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mEntityLists != null ? mEntityLists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated from the parent's context, while colours come from mContext.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_b_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BalanceBean.ContentEntity.ListEntity listEntity = mEntityLists.get(position);
        holder.tvBTitle.setText(listEntity.getMemo());
        // The amount is a string, and a "-" anywhere marks a decrease. For example, "-20" is shown
        // red as given, while "15" becomes "+15" in the balance colour.
        if (listEntity.getChangeNum().contains("-")) {
            holder.tvBNumber.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tvBNumber.setText(listEntity.getChangeNum());
        } else {
            holder.tvBNumber.setTextColor(mContext.getResources().getColor(R.color.balance_color));
            holder.tvBNumber.setText("+" + listEntity.getChangeNum());
        }
        holder.tvBTime.setText(listEntity.getCreateTime());
        return convertView;
    }

    /**
     * Kept as the row's tag. BalanceRecordAdapter$ViewHolder_ViewBinding fills its fields through
     * ButterKnife.bind.
     */
    class ViewHolder {
        @BindView(R.id.tv_b_title)
        TextView tvBTitle;
        @BindView(R.id.tv_b_time)
        TextView tvBTime;
        @BindView(R.id.tv_b_number)
        TextView tvBNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
