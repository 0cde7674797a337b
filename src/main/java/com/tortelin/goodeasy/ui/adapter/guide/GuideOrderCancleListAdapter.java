package com.tortelin.goodeasy.ui.adapter.guide;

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
 * Shows a read-only list of orders from a shared list, one reused row view per order, with no
 * cancel action. It uses the same row layout as the all-orders adapter. getView maps each order's
 * numeric status to a fixed label and fills in name, quantity, date, image and up to two
 * attributes. It relies on the ViewHolder stored in the row's tag to avoid repeated view lookups.
 */
public class GuideOrderCancleListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared by reference with the caller; getCount treats null as an empty list, and changes
     * appear only after the caller notifies the adapter.
     */
    private ArrayList<OrderListBean.ContentEntity> data;

    public GuideOrderCancleListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they do not follow an order when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating only when nothing is recycled, and caching the holder in the tag, keeps
            // scrolling from repeating the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Statuses 0 to 6 each set a fixed label; any other value leaves the text from the row's
        // previous use.
        if (data.get(position).getOrderStatus()==0){
            viewHolder.order_btn.setText("待安装");
        }else if (data.get(position).getOrderStatus()==1){
            viewHolder.order_btn.setText("已取消");
        }else if (data.get(position).getOrderStatus()==2){
            viewHolder.order_btn.setText("已接单");
        }else if (data.get(position).getOrderStatus()==3){
            viewHolder.order_btn.setText("已安装");
        }else if (data.get(position).getOrderStatus()==4){
            viewHolder.order_btn.setText("待发货");
        }else if (data.get(position).getOrderStatus()==5){
            viewHolder.order_btn.setText("已发货");
        }else if (data.get(position).getOrderStatus()==6){
            viewHolder.order_btn.setText("已收货");
        }
        // An empty name hides its line, but the visibility set here is replaced further down.
        if (!data.get(position).getOrderMemberName().equals("")){
            viewHolder.guide_name.setVisibility(View.VISIBLE);
            viewHolder.guide_name.setText("导购员:"+data.get(position).getOrderMemberName());
        }else {
            viewHolder.guide_name.setVisibility(View.GONE);
        }
        if (!data.get(position).getInstallerName().equals("")){
            viewHolder.install_name.setVisibility(View.VISIBLE);
            viewHolder.install_name.setText("安装员"+data.get(position).getInstallerName());
        }else {
            viewHolder.install_name.setVisibility(View.GONE);
        }


        // Only the first two comma-separated values appear: "a,b,c" shows "a" and "b", and "a"
        // alone hides the second field.
        if ( data.get(position).getAttributeValues()!= null &&! data.get(position).getAttributeValues().equals("")){
            String[] split = data.get(position).getAttributeValues().split(",");
            viewHolder.type_product.setText(split[0]);
            viewHolder.type_product1.setText(split.length > 1 ? split[1] : "");
            viewHolder.type_product.setVisibility(View.VISIBLE);
            viewHolder.type_product1.setVisibility(split.length > 1 ? View.VISIBLE : View.GONE);

        }else {
            viewHolder.type_product.setVisibility(View.GONE);
            viewHolder.type_product1.setVisibility(View.GONE);
        }
        // However the branches above ended, install_name stays INVISIBLE, keeping its space, and
        // guide_name stays GONE.
        viewHolder.install_name.setVisibility(View.INVISIBLE);
        viewHolder.guide_name.setVisibility(View.GONE);
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(),viewHolder.order_img);
        viewHolder.order_name.setText(data.get(position).getProductName());
        viewHolder.order_num.setText("数量："+data.get(position).getNum());
        // The first ten characters of createTime are shown; a shorter value makes substring throw
        // StringIndexOutOfBoundsException.
        viewHolder.order_time.setText(data.get(position).getCreateTime().substring(0, 10));
        return convertView;
    }
    /**
     * Filled by ButterKnife.bind from the row view; the fields are package-private so the
     * generated binding class can set them.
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
