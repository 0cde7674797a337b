/*
 * Shows order entries as rows built from the dealer_adapter_order layout, with the install block
 * always visible and no action on the rows. getView reuses rows through the ViewHolder stored in
 * each row's tag. It fills in the status label, attribute tags, product name and quantity, sales
 * guide and installer lines, creation date and image from the entry at the given position. The
 * list is the caller's reference, and its changes show after the adapter is notified.
 */
package com.tortelin.goodeasy.ui.adapter.distributor;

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

public class DistributorOrderInstallListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OrderListBean.ContentEntity> data;

    public DistributorOrderInstallListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> mydata) {
        this.context = context;
        this.data = mydata;
    }
    /**
     * 获取条目数
     * @return
     */
    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        if(data == null){
            return 0;
        }else{
            return data.size();
        }
    }

    /**
     * 根据索引获取对应的数据
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.dealer_adapter_order, null);
                 holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

        // Only the label text depends on the status; the install block is made visible for every
        // row further down. A status outside 0 to 3 keeps a recycled row's previous label.
        if (data.get(position).getOrderStatus() == 0) {    //待安装
            holder.order_btn.setText("待安装");
        }else if(data.get(position).getOrderStatus() == 1){
            holder.order_btn.setText("已取消");  //已取消
        }else if(data.get(position).getOrderStatus() == 2){   //已接单
            holder.order_btn.setText("已接单");
        }else if(data.get(position).getOrderStatus() == 3){    //已安装
            holder.order_btn.setText("已安装");
        }

        // Later lines read the entry through this local variable, and some fetch it again by
        // position. Both give the same object.
        OrderListBean.ContentEntity entity = data.get(position);
        // For example, "a,b" fills both tags, while "a" shows only the first tag and hides the
        // second. Null or empty hides both tags.
        if ((entity.getAttributeValues() != null)&& !(entity.getAttributeValues().equals(""))) {
            String[] spuName = entity.getAttributeValues().split(",");
            holder.type_product.setText(spuName[0]);
            holder.type_product1.setText(spuName.length > 1 ? spuName[1] : "");
            holder.type_product.setVisibility(View.VISIBLE);
            holder.type_product1.setVisibility(spuName.length > 1 ? View.VISIBLE : View.GONE);
        }else {
            holder.type_product.setVisibility(View.GONE);
            holder.type_product1.setVisibility(View.GONE);
        }
        holder.install.setVisibility(View.VISIBLE);
        holder.order_name.setText(entity.getProductName());
        holder.order_num.setText("数量："+entity.getNum());
        // The guide and installer lines are set visible or gone on every call, since a recycled
        // row may carry another entry's state. Both names must be non-null for the equals check.
        if(!entity.getOrderMemberName().equals("")){
            holder.guide_name.setVisibility(View.VISIBLE);
            holder.guide_name.setText("导购员:"+data.get(position).getOrderMemberName());
        }else {
            holder.guide_name.setVisibility(View.GONE);
        }
        if(!data.get(position).getInstallerName().equals("")){
            holder.install_name.setVisibility(View.VISIBLE);
            holder.install_name.setText("安装员:"+data.get(position).getInstallerName());
        }else {
            holder.install_name.setVisibility(View.GONE);
        }
        // 只显示日期部分
        String createDate =  data.get(position).getCreateTime().substring(0,10);
        // createTime needs at least ten characters for the substring above. The first ten
        // characters are a yyyy-MM-dd prefix.
        holder.order_time.setText(createDate);
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(),holder.order_img);
        return convertView;

    }

    class ViewHolder {
        @BindView(R.id.order_btn)
        TextView order_btn;
        @BindView(R.id.order_name)
        TextView order_name;
        @BindView(R.id.order_num)
        TextView order_num;
        @BindView(R.id.order_time)
        TextView order_time;
        @BindView(R.id.guide_name)
        TextView guide_name;
        @BindView(R.id.install_name)
        TextView install_name;
        @BindView(R.id.install)
        LinearLayout install;
        @BindView(R.id.order_img)
        ImageView order_img;
        @BindView(R.id.type_product)
        TextView type_product;
        @BindView(R.id.type_product1)
        TextView type_product1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
