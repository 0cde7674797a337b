/*
 * Fills a list with one row per order entry. Each row shows a status label, the product name, the
 * quantity, the shopping guide and installer when present, up to two attributes, the creation day
 * and a picture. The constructor keeps the caller's list itself, so later changes to it are seen
 * by the next getCount and getView. getView inflates the shared order row layout only when no view
 * is recycled. It stores a ViewHolder in the view's tag and rewrites every field for the requested
 * position.
 */
package com.tortelin.goodeasy.ui.adapter.mydealer.dg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class DealerDGOrderAllListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Caller-owned list of order entries, read by position; may be null.
     */
    private ArrayList<OrderListBean.ContentEntity> data;
    private int width;
    public DealerDGOrderAllListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data) {
        this.context = context;
        this.data = data;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
     width= wm.getDefaultDisplay().getWidth();//屏幕宽度
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getItem or getView for a position.
        return data==null?0:data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids follow positions rather than orders.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag. Only a fresh row is inflated and
        // bound, which keeps view lookups out of scrolling.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Status codes 0 to 6 each pick one fixed label. Any other code leaves the button text as
        // it was, which on a recycled row is the label of the row it last showed.
        if(data.get(i).getOrderStatus()==0){
            holder.order_btn.setText("待安装");

        }else if(data.get(i).getOrderStatus()==1){
            holder.order_btn.setText("已取消");

        }else if(data.get(i).getOrderStatus()==2){
            holder.order_btn.setText("已接单");

        }else if(data.get(i).getOrderStatus()==3){
            holder.order_btn.setText("已安装");

        }else if(data.get(i).getOrderStatus()==4){
            holder.order_btn.setText("待发货");

        }else if(data.get(i).getOrderStatus()==5){
            holder.order_btn.setText("已发货");

        }else if(data.get(i).getOrderStatus()==6){
            holder.order_btn.setText("已收货");

        };
        holder.order_name.setText(data.get(i).getProductName());
        holder.order_num.setText("数量："+data.get(i).getNum());
        // Both branches set visibility every time, because a recycled row may have been shown or
        // hidden for a different order.
        if(!data.get(i).getOrderMemberName().equals("")){
            holder.guide_name.setVisibility(View.VISIBLE);
            holder.guide_name.setText("导购员:"+data.get(i).getOrderMemberName());
        }else{
            holder.guide_name.setVisibility(View.GONE);
        }
        if(!data.get(i).getInstallerName().equals("")){
            holder.install_name.setVisibility(View.VISIBLE);
            holder.install_name.setText("安装员:"+data.get(i).getInstallerName());
        }else{
            holder.install_name.setVisibility(View.GONE);
        }
        //判断是否有属性
        if(data.get(i).getAttributeValues()!=null&&!data.get(i).getAttributeValues().equals("")){
            // The value is comma-separated. "red,large" splits into two parts and fills both
            // views. "red" gives one part, so the second view is emptied and hidden. split drops
            // trailing empty parts, so "red," also gives one.
            String attribute = data.get(i).getAttributeValues();
            String[] attributes=attribute.split(",");
            holder.type_product.setText(attributes[0]);
            holder.type_product1.setText(attributes.length>1?attributes[1]:"");
            holder.type_product.setVisibility(View.VISIBLE);
            holder.type_product1.setVisibility(attributes.length>1?View.VISIBLE:View.GONE);
        }else{
            holder.type_product.setVisibility(View.GONE);
            holder.type_product1.setVisibility(View.GONE);
        }
        // Keeps characters 0 to 9 of the creation time, its leading ten-character part. A string
        // shorter than ten characters makes substring throw StringIndexOutOfBoundsException.
        String time = data.get(i).getCreateTime().substring(0,10);
        holder.order_time.setText(time);
        /**
         * 加载图片
         */

        ImageLoaderUtil.displayImage(data.get(i).getH5Url(), holder.order_img);

        return view;
    }
    /**
     * Caches a row's child views. Its fields are filled by the generated binding class that
     * ButterKnife.bind locates for it.
     */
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
            // Every annotated id must exist in the inflated row, or binding throws.
            ButterKnife.bind(this,view);
        }
    };
}
