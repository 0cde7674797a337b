/*
 * Feeds a ListView with one order row per OrderListBean.ContentEntity in a list the caller owns
 * and that is stored by reference. getView inflates dealer_adapter_order only when no recycled row
 * is offered, and keeps the ButterKnife-bound ViewHolder in the row's tag. On every call it
 * rewrites each widget from the entity at that position: status label, guide and installer lines,
 * up to two attribute values, product name, quantity, creation date and image.
 */
package com.tortelin.goodeasy.ui.adapter.mydealer.dg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.OrderListBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class DealerDGOrderNoInstallListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<OrderListBean.ContentEntity> data;
    private int width;

    public DealerDGOrderNoInstallListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data) {
        this.context = context;
        this.data = data;
        width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView index the list directly, so they
        // are reached only for positions below this count.
        return (data == null) ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an order when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so inflating and binding happen
        // only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Status codes 0 to 6 each pick a label. Any other code leaves the text from whatever
        // order the recycled row showed before.
        if (data.get(position).getOrderStatus() == 0) {
            viewHolder.order_btn.setText("待安装");
        } else if (data.get(position).getOrderStatus() == 1) {
            viewHolder.order_btn.setText("已取消");
        } else if (data.get(position).getOrderStatus() == 2) {
            viewHolder.order_btn.setText("已接单");
        } else if (data.get(position).getOrderStatus() == 3) {
            viewHolder.order_btn.setText("已安装");
        } else if (data.get(position).getOrderStatus() == 4) {
            viewHolder.order_btn.setText("待发货");
        } else if (data.get(position).getOrderStatus() == 5) {
            viewHolder.order_btn.setText("已发货");
        } else if (data.get(position).getOrderStatus() == 6) {
            viewHolder.order_btn.setText("已收货");
        }
        // The name must be non-null, because equals is called on it. An empty name hides the line,
        // and both branches set visibility so a recycled row never keeps the old state.
        if (!data.get(position).getOrderMemberName().equals("")){
            viewHolder.guide_name.setVisibility(View.VISIBLE);
            viewHolder.guide_name.setText("导购员:" + data.get(position).getOrderMemberName());
        }else {
            viewHolder.guide_name.setVisibility(View.GONE);
        }
        if (!data.get(position).getInstallerName().equals("")){
            viewHolder.install_name.setVisibility(View.VISIBLE);
            viewHolder.install_name.setText("安装员:" + data.get(position).getInstallerName());
        }else {
            viewHolder.install_name.setVisibility(View.GONE);
        }


        // attribute values come as a comma-separated pair
        if (data.get(position).getAttributeValues()!=null && !data.get(position).getAttributeValues().equals("")){
            String attributeValues =data.get(position).getAttributeValues();
            // Only the first two parts are shown: "a,b" puts a in type_product and b in
            // type_product1. A single part hides type_product1.
            String values[] = attributeValues.split(",");
            // split drops trailing empty parts, so "a," yields one part and hides type_product1.
            // ",b" yields an empty first part and shows only b.
            viewHolder.type_product.setText(values[0]);
            viewHolder.type_product1.setText(values.length > 1 ? values[1] : "");
            viewHolder.type_product.setVisibility(View.VISIBLE);
            viewHolder.type_product1.setVisibility(values.length > 1 ? View.VISIBLE : View.GONE);
        }else {
            // A null or empty value hides both attribute views.
            viewHolder.type_product.setVisibility(View.GONE);
            viewHolder.type_product1.setVisibility(View.GONE);
        }


        viewHolder.order_name.setText(data.get(position).getProductName());
        viewHolder.order_num.setText("数量：" + data.get(position).getNum());

        // Keeps the first ten characters of createTime, which for a "yyyy-MM-dd HH:mm:ss" value is
        // the date part. A shorter string throws StringIndexOutOfBoundsException.
        String date = data.get(position).getCreateTime().substring(0,10);
        viewHolder.order_time.setText(date);
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(), viewHolder.order_img);
        return convertView;
    }

    /**
     * Made once per inflated row and stored as its tag. The annotated fields are filled by the
     * generated ViewHolder_ViewBinding class when ButterKnife.bind runs.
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
        @BindView(R.id.guide_name)
        TextView guide_name;
        @BindView(R.id.order_img)
        ImageView order_img;
        @BindView(R.id.type_product)
        TextView type_product;
        @BindView(R.id.type_product1)
        TextView type_product1;

        ViewHolder(View view) {
            // Binding runs in the constructor, so every field is set before getView writes to it.
            ButterKnife.bind(this, view);
        }
    }
}
