/*
 * Feeds a list view with distributor order rows, one row per order entity in the list it was
 * given. getView reuses a row and its holder through the view tag. It then fills the status label,
 * product name, quantity, staff names, date and image from the entity at that position. The list
 * is held by reference, so the caller changes it and then notifies the adapter; nothing here edits
 * it.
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

public class DistributorOrderJieDanListAdapter extends BaseAdapter {
    /**
     * Shared with the caller and not copied; it may be null, which getCount reports as an empty
     * list.
     */
    private ArrayList<OrderListBean.ContentEntity> data;
    private Context context;

    public DistributorOrderJieDanListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        if (data == null)
            return 0;
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to an order when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A new row is inflated only when no recycled view is given. The holder rides on the
        // view's tag so later calls skip the id lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        // Status 0 and 1 hide the install row with INVISIBLE, which keeps its space, while 2 and 3
        // show it. Any other value shows the row without setting the label text.
        if (data.get(position).getOrderStatus() == 0) {
            mViewHolder.order_btn.setText("待安装");
            mViewHolder.install.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 1) {
            mViewHolder.order_btn.setText("已取消");
            mViewHolder.install.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 2) {
            mViewHolder.order_btn.setText("已接单");
            mViewHolder.install.setVisibility(View.VISIBLE);
        } else if (data.get(position).getOrderStatus() == 3) {
            mViewHolder.order_btn.setText("已安装");
            mViewHolder.install.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.install.setVisibility(View.VISIBLE);
        }
        mViewHolder.order_name.setText(data.get(position).getProductName());
        mViewHolder.order_num.setText("数量：" + data.get(position).getNum());
        // Each name view is set VISIBLE again when a name exists, since a recycled row may still
        // have it GONE from an earlier order. An empty name hides it, and a null name throws from
        // equals.
        if(!data.get(position).getOrderMemberName().equals("")){
            mViewHolder.guide_name.setVisibility(View.VISIBLE);
            mViewHolder.guide_name.setText("导购员:"+data.get(position).getOrderMemberName());
        }else{
            mViewHolder.guide_name.setVisibility(View.GONE);
        }

        if(!data.get(position).getInstallerName().equals("")){
            mViewHolder.install_name.setVisibility(View.VISIBLE);
            mViewHolder.install_name.setText("安装员:"+data.get(position).getInstallerName());
        }else{
            mViewHolder.install_name.setVisibility(View.GONE);
        }
        // Keeps the first ten characters of the creation time, so a value that starts with a
        // yyyy-MM-dd date shows only that date. A shorter string throws
        // StringIndexOutOfBoundsException.
        String createtime = data.get(position).getCreateTime().substring(0, 10);
        mViewHolder.order_time.setText(createtime);
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(), mViewHolder.order_img);
        return view;
    }


    /**
     * Holds one row's widgets; the constructor fills every annotated field from the row view
     * through ButterKnife.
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
