/*
 * Feeds a ListView with one row per MaterialExchangeListBean.ListEntity in a list the caller owns
 * and that is stored by reference. getView inflates dealer_adapter_material_exchange only for new
 * rows and keeps the ButterKnife-bound ViewHolder in the row's tag. It then has the holder's
 * setItem write recipient, address, remark, time and state text for the entity at that position.
 */
package com.tortelin.goodeasy.ui.adapter.mydealer.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.MaterialExchangeListBean;

import java.util.ArrayList;

public class DealerMaterialExchangeItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MaterialExchangeListBean.ListEntity> data;
    private int width;

    public DealerMaterialExchangeItemAdapter(Context context, ArrayList<MaterialExchangeListBean.ListEntity> data) {
        this.context = context;
        this.data = data;
        width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView, which index the list directly, are
        // only asked for positions below this count.
        return (data == null) ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse their tagged holder, so inflation and binding happen once per row
        // view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_material_exchange, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setItem(data.get(position));
        return convertView;
    }


    /**
     * Lives in the row's tag, and its fields are filled by the generated ViewHolder_ViewBinding
     * class through ButterKnife.bind.
     */
    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_Nos)
        TextView tv_Nos;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.tv_createTime)
        TextView tv_createTime;
        @BindView(R.id.tv_state)
        TextView tv_state;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        /**
         * Sets all five views on every call, so nothing from a recycled row's previous item
         * survives.
         */
        public void setItem(MaterialExchangeListBean.ListEntity item){
            // String concatenation turns a null person, phone, address or remark into the text
            // "null" instead of throwing.
            tv_title.setText(item.getReceivePerson() + " " + item.getReceivePhone());
            tv_Nos.setText("收货地址："+item.getReceiveAddress());
            tv_remark.setText("申请备注："+item.getRemark());
            tv_createTime.setText("申请时间："+item.getCreateTime());
            tv_state.setText(item.getStateDesc());
        }
    }
}
