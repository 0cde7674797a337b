/*
 * Shows order entries as rows built from the adapter_order layout and offers no action on them.
 * getView reuses rows through a ViewHolder kept in each row's tag. It fills in the status label,
 * attribute tags, product name, quantity, sales guide name, creation date and image from the entry
 * at that position. The list is held by reference to the one passed in, so the caller's changes
 * appear after the adapter is notified.
 */
package com.tortelin.goodeasy.ui.adapter.distributor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.OrderListBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class DistributorOrderCancleListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OrderListBean.ContentEntity> data;

    public DistributorOrderCancleListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> mydata) {
        this.context = context;
        this.data = mydata;
    }
    /**
     * 获取条目数
     * @return
     */
    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.adapter_order, null);
                 holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        // A status outside 0 to 3 matches no branch, so a recycled row keeps the label it already
        // had.
        if(data.get(position).getOrderStatus() == 0){  //待安装
            holder.order_btn.setText("待安装");
            holder.order_cancle.setVisibility(View.VISIBLE);
            holder.install.setVisibility(View.GONE);
        }else if(data.get(position).getOrderStatus() == 1){
            holder.order_btn.setText("已取消");        //已取消
            holder.order_cancle.setVisibility(View.INVISIBLE);
            holder.install.setVisibility(View.GONE);
        }else if(data.get(position).getOrderStatus() == 2){   //已接单
            holder.order_btn.setText("已接单");
            holder.order_cancle.setVisibility(View.GONE);
            holder.install.setVisibility(View.VISIBLE);
        }else if(data.get(position).getOrderStatus() == 3){    //已安装
            holder.order_btn.setText("已安装");
            holder.order_cancle.setVisibility(View.GONE);
            holder.install.setVisibility(View.VISIBLE);
        }
        // The first two comma-separated parts fill the two tags. For example, "a,b,c" shows a and
        // b, and "a" hides the second tag. Null or empty hides both tags.
        if ((data.get(position).getAttributeValues() != null)&&(!data.get(position).getAttributeValues().equals(""))) {
            String[] spuName = data.get(position).getAttributeValues().split(",");
            holder.type_product.setText(spuName[0]);
            holder.type_product1.setText(spuName.length > 1 ? spuName[1] : "");
            holder.type_product.setVisibility(View.VISIBLE);
            holder.type_product1.setVisibility(spuName.length > 1 ? View.VISIBLE : View.GONE);
        }else {
            holder.type_product.setVisibility(View.GONE);
            holder.type_product1.setVisibility(View.GONE);
        }
        // These lines run after the status chain and override its visibility choices. Every row
        // therefore shows neither the install block nor the cancel button, and only the status
        // label from the chain remains in effect.
        holder.install.setVisibility(View.GONE);
        holder.order_cancle.setVisibility(View.GONE);
        holder.order_name.setText(data.get(position).getProductName());
        holder.order_num.setText("数量："+data.get(position).getNum());
        // The guide name goes into the install_name view with no empty check. An empty name still
        // shows the label prefix by itself.
        holder.install_name.setText("导购员:"+data.get(position).getOrderMemberName());
        // 只显示日期部分
        String createDate =  data.get(position).getCreateTime().substring(0,10);
        // createTime must be at least ten characters long for the substring above. The first ten
        // characters are a yyyy-MM-dd prefix.
        holder.order_time.setText(createDate);
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(),holder.order_img);
        return convertView;

    }

    class ViewHolder {
        @BindView(R.id.order_btn)
        TextView order_btn;
        @BindView(R.id.order_cancle)
        Button order_cancle;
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
        @BindView(R.id.type_product)
        TextView type_product;
        @BindView(R.id.type_product1)
        TextView type_product1;

        /**
         * Fills all the annotated fields from the row view at construction, so the holder is ready
         * before getView stores it in the tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
