/*
 * Shows the product images of a single order as square ImageViews created in code rather than
 * inflated. The order passed to the constructor is kept for clicks. Every cell opens
 * JXSOrderDetailAct for that order whatever image is tapped. Images come in through addAll, which
 * appends and then refreshes the grid.
 */
package com.tortelin.goodeasy.ui.adapter.myOrder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortelin.goodeasy.bean.OrderListNewBean;
import com.tortelin.goodeasy.ui.activity.JXSOrderDetailAct;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多件商品的订单行里的图片网格（每行 4 张）。网格会吃掉整行的点击，
 * 所以点图片也和点订单行一样打开订单详情（"data" = 该订单）。
 */
public class OrderGoodsImageAdapter extends BaseAdapter {

    private OrderListNewBean.ListEntity order;
    private int size;
    /**
     * Owned by the adapter and starts empty. addAll appends, so calling it twice with the same
     * products shows each image twice.
     */
    private List<OrderListNewBean.ListEntity.ProductsEntity> products = new ArrayList<>();

    public OrderGoodsImageAdapter(OrderListNewBean.ListEntity order, int screenWidth) {
        this.order = order;
        // 4 列，留出行两侧和格子间的空白
        this.size = screenWidth / 5;
    }

    public void addAll(List<OrderListNewBean.ListEntity.ProductsEntity> list) {
        if (list != null) {
            products.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(parent.getContext());
            // AbsListView.LayoutParams matches the grid parent. Equal width and height make every
            // cell square.
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // Reused views are always ImageViews made in this method, so the cast holds and their
            // size and scale type are already set.
            imageView = (ImageView) convertView;
        }
        ImageLoaderUtil.displayImage(products.get(position).getImageUrl(), imageView);
        // The listener is replaced on each bind. It ignores position, because every image stands
        // for the whole order.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, JXSOrderDetailAct.class);
                intent.putExtra("data", order);
                context.startActivity(intent);
            }
        });
        return imageView;
    }
}
