/*
 * Shows a read-only list of orders, using the same row layout as the cancellable order list but
 * without any actions. Each call to `getView` fills a recycled or new row with the order's status
 * label, product name, quantity, creation day, image and up to two attribute labels. The row's
 * cancel button is never bound here, so it keeps whatever state the inflated layout gives it.
 */
package com.tortelin.goodeasy.ui.adapter.installer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.OrderListBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * 安装员订单取消列表
 */
public class OrderCancleListAdapter extends BaseAdapter {
    private Context context;
    /**
     * List held by reference; the adapter only reads it.
     */
    private ArrayList<OrderListBean.ContentEntity> data;

    public OrderCancleListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (data == null)
            return 0;
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position is used as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row stores its holder in the view tag so recycled rows can reuse it without new
        // lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A status outside 0 to 6 leaves the label as the recycled row last had it.
        if (data.get(i).getOrderStatus() == 0) {
            holder.order_btn.setText("待安装");
        } else if (data.get(i).getOrderStatus() == 1) {
            holder.order_btn.setText("已取消");
        } else if (data.get(i).getOrderStatus() == 2) {
            holder.order_btn.setText("已接单");
        } else if (data.get(i).getOrderStatus() == 3) {
            holder.order_btn.setText("已安装");

        } else if (data.get(i).getOrderStatus() == 4) {
            holder.order_btn.setText("待发货");
        } else if (data.get(i).getOrderStatus() == 5) {
            holder.order_btn.setText("已发货");
        } else if (data.get(i).getOrderStatus() == 6) {
            holder.order_btn.setText("已收货");
        }

        // This visibility, and the installer name's below, is replaced by the fixed values set
        // after the attribute block.
        if (!data.get(i).getOrderMemberName().equals("")) {
            holder.guide_name.setVisibility(View.VISIBLE);
            holder.guide_name.setText("导购员:" + data.get(i).getOrderMemberName());
        } else {
            holder.guide_name.setVisibility(View.GONE);
        }


        if (!data.get(i).getInstallerName().equals("")) {
            holder.install_name.setVisibility(View.VISIBLE);

            holder.install_name.setText("安装员" + data.get(i).getInstallerName());
        } else {
            holder.install_name.setVisibility(View.GONE);
        }

        // When present, attributeValues is comma-separated. For example, "a,b" fills both labels,
        // while "a" alone fills the first and hides the second.
        if (data.get(i).getAttributeValues() != null && !data.get(i).getAttributeValues().equals("")) {
            // `split` drops trailing empty parts, so "a," shows only the first label and ",b"
            // shows an empty first label.
            String[] main = data.get(i).getAttributeValues().split(",");
            holder.type_product.setText(main[0]);
            holder.type_product1.setText(main.length > 1 ? main[1] : "");
            holder.type_product.setVisibility(View.VISIBLE);
            holder.type_product1.setVisibility(main.length > 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.type_product.setVisibility(View.GONE);
            holder.type_product1.setVisibility(View.GONE);
        }
        // The installer name always ends up invisible but still taking space, and the guide name
        // is always removed from the layout.
        holder.install_name.setVisibility(View.INVISIBLE);
        holder.guide_name.setVisibility(View.GONE);


        ImageLoaderUtil.displayImage(data.get(i).getH5Url(), holder.order_img);
        holder.order_name.setText(data.get(i).getProductName());
        holder.order_num.setText("数量：" + data.get(i).getNum());
        // Keeps the first ten characters, so "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd"; shorter
        // values throw.
        String time = data.get(i).getCreateTime().substring(0, 10);
        holder.order_time.setText(time);
        return view;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        @BindView(R.id.order_btn)
        TextView order_btn;
        @BindView(R.id.order_name)
        TextView order_name;
        @BindView(R.id.order_num)
        TextView order_num;
        @BindView(R.id.order_time)
        TextView order_time;
        @BindView(R.id.install_name)
        TextView install_name;
        @BindView(R.id.install)
        LinearLayout install;
        @BindView(R.id.order_img)
        ImageView order_img;
        @BindView(R.id.guide_name)
        TextView guide_name;
        @BindView(R.id.type_product)
        TextView type_product;
        @BindView(R.id.type_product1)
        TextView type_product1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
