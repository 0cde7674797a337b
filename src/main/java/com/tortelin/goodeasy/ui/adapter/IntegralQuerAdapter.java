/*
 * Lists integral records in rows of title, time and amount, recycling views through a holder
 * stored in each row's tag. The amount's colour and sign depend on the record's integral type.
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
import com.tortelin.goodeasy.bean.IntegralDBean;

import java.util.List;

public class IntegralQuerAdapter extends BaseAdapter {

    List<IntegralDBean.ListEntity> mListEntities;
    Context mContext;

    public IntegralQuerAdapter(List<IntegralDBean.ListEntity> mListEntities, Context mContext) {
        this.mListEntities = mListEntities;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for any row then.
        return mListEntities != null ? mListEntities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListEntities != null ? mListEntities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflates with the parent's context, while the colours below come from mContext.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_b_record, null);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reached only when getCount was non-zero, so the list is non-null here.
        IntegralDBean.ListEntity listEntity = mListEntities.get(position);

        viewHolder.tvBTitle.setText(listEntity.getMemo());

        // Type 3 entries are shown in red without a plus sign
        if (listEntity.getIntegralType() == 3) {
            viewHolder.tvBNumber.setTextColor(mContext.getResources().getColor(R.color.red));
            // A type 3 record with amount 20 shows "20" in red; any other type shows "+20" in
            // balance_color. Appending "" hands setText text.
            viewHolder.tvBNumber.setText(listEntity.getIntegralNum() + "");
        } else {
            viewHolder.tvBNumber.setTextColor(mContext.getResources().getColor(R.color.balance_color));
            viewHolder.tvBNumber.setText("+" + listEntity.getIntegralNum());
        }
        // createTime is shown as received, without formatting.
        viewHolder.tvBTime.setText(listEntity.getCreateTime());

        return convertView;
    }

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
