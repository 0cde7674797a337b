/*
 * Shows a dealer's order messages as a list: product name, quantity, creation date, picture, a
 * status label and an unread marker. Rows are recycled through a ViewHolder stored in the view
 * tag. The data list is held by reference, so changes to the caller's list appear only after the
 * adapter is notified.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.DealerOrderBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class JXSOrderMessageAdapter extends BaseAdapter {
    private Context context;
    private BaseFragment rxFragment;
    ArrayList<DealerOrderBean.ContentBean.OrderListBean> data;

    public JXSOrderMessageAdapter(Context context, ArrayList<DealerOrderBean.ContentBean.OrderListBean> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
    }

    /**
     * getItem and getView do no null check of their own and rely on this returning 0 for a null
     * list.
     */
    public int getCount() {
        if (this.data == null) {
            return 0;
        }
        return this.data.size();
    }

    public Object getItem(int i) {
        return this.data.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.jxs_order_message_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.message_name.setText(this.data.get(i).getProductName());
        viewHolder.message_num.setText("数量：" + this.data.get(i).getNum());
        // Keeps the first ten characters, so a time in the form yyyy-MM-dd HH:mm:ss shows only its
        // yyyy-MM-dd part. A string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        viewHolder.message_time.setText(this.data.get(i).getCreateTime().substring(0, 10));
        ImageLoaderUtil.displayImage(this.data.get(i).getProductImage(), viewHolder.product_image);
        // Statuses 0 to 6 map to fixed labels. Any other value sets no text, so a recycled row
        // keeps the label of the item it showed before.
        if (this.data.get(i).getOrderStatus() == 0) {
            viewHolder.message_type.setText("待安装");
        } else if (this.data.get(i).getOrderStatus() == 1) {
            viewHolder.message_type.setText("已取消");
        } else if (this.data.get(i).getOrderStatus() == 2) {
            viewHolder.message_type.setText("已接单");
        } else if (this.data.get(i).getOrderStatus() == 3) {
            viewHolder.message_type.setText("已安装");
        }else if (this.data.get(i).getOrderStatus() == 4) {
            viewHolder.message_type.setText("订单待发货");
        }else if (this.data.get(i).getOrderStatus() == 5) {
            viewHolder.message_type.setText("订单已发货");
        }else if (this.data.get(i).getOrderStatus() == 6) {
            viewHolder.message_type.setText("订单已收货");
        }
        // isRead 0 shows the unread marker and any other value hides it. Both branches run, so a
        // recycled row is always reset.
        if (this.data.get(i).getIsRead() == 0) {
            viewHolder.sys_has_read.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sys_has_read.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Non-static inner class, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder {
        @BindView(R.id.message_name)
        TextView message_name;
        @BindView(R.id.message_num)
        TextView message_num;
        @BindView(R.id.message_time)
        TextView message_time;
        @BindView(R.id.message_type)
        TextView message_type;
        @BindView(R.id.message_value)
        TextView message_value;
        @BindView(R.id.product_image)
        ImageView product_image;
        @BindView(R.id.sys_has_read)
        ImageView sys_has_read;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
