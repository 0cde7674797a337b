/*
 * Lists the products of an order in a ListView, one row per product. Each row view is inflated
 * once and its ViewHolder binds the subviews through ButterKnife, and later calls reuse the holder
 * stored in the view's tag. A row shows the product name, the price prefixed with ￥, the quantity,
 * the attributes and an image loaded from its URL.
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
import com.tortelin.goodeasy.bean.OrderPreproessingBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {
    List<OrderPreproessingBean.ProductsEntity> mProductsEntityList;
    Context mContext;

    public OrderGoodsAdapter(Context context,List<OrderPreproessingBean.ProductsEntity> prolist) {
        mProductsEntityList=prolist;
        mContext=context;

    }

    @Override
    public int getCount() {
        // A null product list counts as empty, so no row is requested and the unguarded get in
        // getView is not reached.
        return mProductsEntityList!=null?mProductsEntityList.size():0;
    }

    @Override
    public Object getItem(int i) {
        return mProductsEntityList!=null?mProductsEntityList.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout parameters are
            // ignored and the ListView supplies its defaults.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderPreproessingBean.ProductsEntity productsEntity = mProductsEntityList.get(i);
        holder.orderTitle.setText(productsEntity.getProductName());
        holder.orderPic.setText("￥" + productsEntity.getAgentPrice());
        // Quantity renders as "x" plus the number, so a count of 3 shows "x3".
        holder.tvNumber.setText("x"+productsEntity.getNum());
        holder.tvProduct.setText(productsEntity.getAttributes());

        ImageLoaderUtil.displayImage(productsEntity.getImageUrl(), holder.commitorderImage);
        return convertView;
    }

    /**
     * Static, so the holder keeps no reference to the adapter. There is one instance per inflated
     * row, kept in that row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.commitorder_image)
        ImageView commitorderImage;
        @BindView(R.id.order_title)
        TextView orderTitle;
        @BindView(R.id.order_pic)
        TextView orderPic;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_product)
        TextView tvProduct;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
