/*
 * Fills the rows of an AdapterView from a list of OrderListBean.ContentEntity items. getView
 * inflates dealer_adapter_order only when no view is offered for reuse, and keeps a ViewHolder in
 * the view's tag so reused views skip the view lookups. It then writes the status label, attribute
 * texts, image, product name, count and date from the item at that position. getCount, getItem and
 * getItemId all index the same list, which the adapter holds by reference.
 */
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

public class GuideOrderInstallListAdapter extends BaseAdapter {
    private ArrayList<OrderListBean.ContentEntity> data;
    private Context context;

    /**
     * Stores the caller's own list; null is allowed and makes getCount return 0.
     */
    public GuideOrderInstallListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        if (data==null){
            return 0;
        }else{
            return data.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Expects i from 0 to getCount()-1; unlike getCount there is no null check, so a null list
        // throws here.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an item's id changes when it moves in the list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            // A reused view brings back the holder set on it above, so each field below must be
            // set on every call or the earlier row's values stay on screen.
            holder= (ViewHolder) convertView.getTag();
        }
        // Statuses 0 to 6 each get a fixed label; any other value sets no text, so a reused row
        // keeps the label it showed before.
        if (data.get(i).getOrderStatus() ==0){
            holder.order_btn.setText("待安装");
        }else if (data.get(i).getOrderStatus() ==1){
            holder.order_btn.setText("已取消");
        }else if (data.get(i).getOrderStatus() ==2){
            holder.order_btn.setText("已接单");
        }else if (data.get(i).getOrderStatus() ==3){
            holder.order_btn.setText("已安装");
        }else if (data.get(i).getOrderStatus() ==4){
            holder.order_btn.setText("待发货");
        }else if (data.get(i).getOrderStatus() ==5){
            holder.order_btn.setText("已发货");
        }else if (data.get(i).getOrderStatus() ==6){
            holder.order_btn.setText("已收货");
        }

        // getOrderMemberName and getInstallerName must return non-null here, since equals is
        // called on the returned value.
        if (!data.get(i).getOrderMemberName().equals("")){
            holder.guide_name.setVisibility(View.VISIBLE);
            holder.guide_name.setText("导购员:"+data.get(i).getOrderMemberName());
        }else{
            holder.guide_name.setVisibility(View.GONE);
        }
        if (!data.get(i).getInstallerName().equals("")){
            holder.install_name.setVisibility(View.VISIBLE);
            holder.install_name.setText("安装员"+data.get(i).getInstallerName());
        }else{
            holder.install_name.setVisibility(View.GONE);
        }
        // type_product1 needs at least two comma-separated parts. "x,y" puts x in type_product and y
        // in type_product1, and "x,y,z" drops z. "x" or "x," yields one element, so type_product1
        // is hidden.
        if (data.get(i).getAttributeValues()!=null&&!data.get(i).getAttributeValues().equals("")){
            // A leading comma still fills type_product: ",y" splits into "" and "y", so
            // type_product is visible but empty and type_product1 shows y.
            String[] strings=data.get(i).getAttributeValues().split(",");
            holder.type_product.setText(strings[0]);
            holder.type_product.setVisibility(View.VISIBLE);
            if (strings.length>1){
                holder.type_product1.setText(strings[1]);
                holder.type_product1.setVisibility(View.VISIBLE);
            }else{
                holder.type_product1.setVisibility(View.GONE);
            }
        }else{
            holder.type_product.setVisibility(View.GONE);
            holder.type_product1.setVisibility(View.GONE);
        }
        // These run after the checks above, so every row ends with install_name INVISIBLE and
        // guide_name GONE, though their text may already be set.
        holder.install_name.setVisibility(View.INVISIBLE);
        holder.guide_name.setVisibility(View.GONE);

        ImageLoaderUtil.displayImage(data.get(i).getH5Url(),holder.order_img);
        holder.order_name.setText(data.get(i).getProductName());
        holder.order_num.setText("数量："+data.get(i).getNum());
        // Keeps the first ten characters of createTime; a shorter value throws
        // StringIndexOutOfBoundsException.
        holder.order_time.setText(data.get(i).getCreateTime().substring(0,10));
        return convertView;
    }

    class ViewHolder{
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
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
