/*
 * Binds dealer orders to read-only dealer_adapter_order rows. Each row shows a status label from
 * statusText, the first product's image, name, amount and up to two attribute values, and the
 * first ten characters of the creation time. Views the list never uses are hidden once, when the
 * ViewHolder is built. A reused row already has them hidden, so getView does not touch them again.
 * The three status-list subclasses inherit all of this unchanged.
 */
package com.tortelin.goodeasy.ui.adapter.mydealer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.OrderListNewBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 经销商订单行（只读）：状态、第一件商品的图片/名称/数量/属性、下单日期。
 * 待安装、已接单、已安装各列表的适配器与它相同（已取消列表直接用它）。
 */
public class DealerOrderAllListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, shown as it is at each notifyDataSetChanged. A null value is allowed and
     * counts as empty.
     */
    private ArrayList<OrderListNewBean.ListEntity> data;

    public DealerOrderAllListAdapter(Context context, ArrayList<OrderListNewBean.ListEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderListNewBean.ListEntity order = data.get(position);
        // The numeric status becomes a label here. Codes outside 0–6 show an empty label.
        holder.status.setText(statusText(order.getOrderStatus()));
        List<OrderListNewBean.ListEntity.ProductsEntity> products = order.getProducts();
        // Only the first product is shown. An order with a null or empty product list blanks the
        // four text fields, so a reused row does not show another order's product.
        if (products != null && products.size() > 0) {
            OrderListNewBean.ListEntity.ProductsEntity product = products.get(0);
            holder.name.setText(product.getProductName());
            holder.num.setText("数量：" + product.getAmount());
            ImageLoaderUtil.displayImage(product.getImageUrl(), holder.img);
            // Attributes arrive as one comma-separated string. For example, "red,large,new" shows
            // red and large and drops the rest. "red" shows red and an empty second field. Null
            // shows two empty fields.
            String[] values = product.getAttributeValues() == null ? new String[0] : product.getAttributeValues().split(",");
            holder.type.setText(values.length > 0 ? values[0] : "");
            holder.type1.setText(values.length > 1 ? values[1] : "");
        } else {
            holder.name.setText("");
            holder.num.setText("");
            holder.type.setText("");
            holder.type1.setText("");
        }
        String time = order.getCreateTime();
        // Keeps the first 10 characters, which is the yyyy-MM-dd part of a longer timestamp. A
        // time of 10 or fewer characters passes through unchanged, and so does a null time.
        holder.time.setText(time != null && time.length() > 10 ? time.substring(0, 10) : time);
        return convertView;
    }

    /**
     * Maps order status codes to labels, from 0 (待安装) through 6 (已收货). Any other value, such as 7
     * or -1, gives an empty string. Being static and package-visible, it can be called without an
     * adapter instance.
     */
    static String statusText(int status) {
        switch (status) {
            case 0:
                return "待安装";
            case 1:
                return "已取消";
            case 2:
                return "已接单";
            case 3:
                return "已安装";
            case 4:
                return "待发货";
            case 5:
                return "已发货";
            case 6:
                return "已收货";
            default:
                return "";
        }
    }

    static class ViewHolder {
        TextView status;
        TextView name;
        TextView num;
        TextView time;
        ImageView img;
        TextView type;
        TextView type1;

        /**
         * Runs only for newly inflated rows. The status label uses the view with id order_btn. The
         * hidden views below stay GONE when the row is reused.
         */
        ViewHolder(View view) {
            status = (TextView) view.findViewById(R.id.order_btn);
            name = (TextView) view.findViewById(R.id.order_name);
            num = (TextView) view.findViewById(R.id.order_num);
            time = (TextView) view.findViewById(R.id.order_time);
            img = (ImageView) view.findViewById(R.id.order_img);
            type = (TextView) view.findViewById(R.id.type_product);
            type1 = (TextView) view.findViewById(R.id.type_product1);
            // 只读列表：没有操作按钮，也不显示导购员、安装员
            view.findViewById(R.id.btn_calcel).setVisibility(View.GONE);
            view.findViewById(R.id.guide_name).setVisibility(View.GONE);
            view.findViewById(R.id.install).setVisibility(View.GONE);
        }
    }
}
