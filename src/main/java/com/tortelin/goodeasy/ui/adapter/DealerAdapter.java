/*
 * Lists dealer entries, each row showing a name, phone and address plus two buttons that open the
 * dealer's balance and stock screens. The adapter owns its own list, which is filled by adds or
 * replace, and each of these ends in notifyDataSetChanged so the ListView redraws. getView
 * recycles rows through a DealerViewHolder kept in the row tag. bindView then sets the texts and
 * fresh click listeners for the item now shown.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.YWDealerBean;
import com.tortelin.goodeasy.ui.activity.MyBalanceActivity;
import com.tortelin.goodeasy.ui.activity.MyDealerRepertoryActivity;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import java.util.ArrayList;
import java.util.List;

public class DealerAdapter extends BaseAdapter {
    /**
     * Only the inflater is kept, not the Context; the click handlers take their Context from the
     * clicked view.
     */
    LayoutInflater layoutInflater;

    List<YWDealerBean> mYwDealerBeans = new ArrayList<>();

    public DealerAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }
    /**
     * Appends the given items after the current ones, so successive calls accumulate. An empty
     * list leaves the contents as they were but still triggers a redraw.
     */
    public void adds(List<YWDealerBean> list) {
        mYwDealerBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clearing first and then reusing adds means one notify covers the swap; passing an empty list
     * empties the adapter.
     */
    public void replace(List<YWDealerBean> list) {
        mYwDealerBeans.clear();
        adds(list);

    }


    @Override
    public int getCount() {
        return mYwDealerBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mYwDealerBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealerViewHolder dealerViewHolder = null;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_dealer, null);
            dealerViewHolder = new DealerViewHolder(convertView);
            convertView.setTag(dealerViewHolder);

        } else {
            dealerViewHolder = (DealerViewHolder) convertView.getTag();
        }

        dealerViewHolder.bindView(mYwDealerBeans.get(position));

        return convertView;
    }

    public class DealerViewHolder {
        TextView tvCname;
        Button btnKc;
        Button btnYe;
        TextView tvPhone;
        TextView tvAddress;

        public DealerViewHolder(View itemView) {
            tvCname = (TextView) itemView.findViewById(R.id.tv_c_name);
            btnKc = (Button) itemView.findViewById(R.id.btn_kc);
            btnYe = (Button) itemView.findViewById(R.id.btn_ye);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        }

        /**
         * Called on every getView, so the listeners set here replace those of the row's previous
         * item, and each handler captures the dealer now shown.
         */
        public void bindView(final YWDealerBean ywDealerBean) {
            tvCname.setText(ywDealerBean.getMemberName());
            tvPhone.setText(ywDealerBean.getMemberPhone());
            tvAddress.setText(ywDealerBean.getAddress());
            btnYe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(new Intent(v.getContext(), MyBalanceActivity.class).putExtra("MemberId", ywDealerBean.getId()));


                }
            });

            btnKc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes, in this order, the logged-in user id read from preferences, this
                    // dealer's id, an empty string and the dealer name.
                    MyDealerRepertoryActivity.show(v.getContext(),
                            SharePrefencesUtil.getUser_id(v.getContext()),
                            ywDealerBean.getId(),"",ywDealerBean.getMemberName()
                            );

                }
            });

        }
    }
}
