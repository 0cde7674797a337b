/*
 * Shows a product list in which each row gives the name, the monthly and total sales, the integral
 * value, an image and two prices. Whether the second price shows, and under which label, depends
 * on the user type kept in shared preferences. Rows reuse a ButterKnife-bound holder kept in the
 * view's tag, and the data list is held by reference and not changed here.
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
import com.tortelin.goodeasy.bean.ProductsBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import java.util.ArrayList;

/**
 * 商品列表适配器
 *
 */

public class ProductCommonListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductsBean.ContentBean> data;

    public ProductCommonListAdapter(Context context, ArrayList<ProductsBean.ContentBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested from getView.
        if (data == null) return 0;
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.produc_list_item, null);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.product_item_name.setText(data.get(i).getProductName());
        // Each sales text is a label followed by the value, so a monthly volume of 12 shows
        // "月销量:12".
        holder.product_item_month.setText("月销量:" + data.get(i).getMonthSalesVolume());
        holder.product_item_all.setText("总销量:" + data.get(i).getSalesVolume());
        // Concatenating with an empty string turns the integral value into text, so setText gets a
        // CharSequence instead of a number that would be read as a resource id.
        holder.product_integral.setText("" + data.get(i).getIntegral());
        ImageLoaderUtil.displayImage(data.get(i).getProductImage(), holder.product_image);
        holder.productIntegral1.setText(data.get(i).getRetailPrice());
        holder.productIntegral2.setText(data.get(i).getAgencyPrice());
        // The user type is read again for each branch tested, up to four times per row. Types 1
        // and 4 hide the second price and its label, and types 2 and 3 show it with different
        // labels. Any other value leaves whatever visibility a recycled row already had.
        if (SharePrefencesUtil.getUserType(holder.tvTitle.getContext()) == 1) {
            holder.tvTitle.setVisibility(View.GONE);
            holder.productIntegral2.setVisibility(View.GONE);
        } else if (SharePrefencesUtil.getUserType(holder.tvTitle.getContext()) == 2) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.productIntegral2.setVisibility(View.VISIBLE);
            holder.tvTitle.setText("分销价:");
        } else if (SharePrefencesUtil.getUserType(holder.tvTitle.getContext()) == 3) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.productIntegral2.setVisibility(View.VISIBLE);
            holder.tvTitle.setText("代理价:");
        } else if (SharePrefencesUtil.getUserType(holder.tvTitle.getContext()) == 4) {
            holder.tvTitle.setVisibility(View.GONE);
            holder.productIntegral2.setVisibility(View.GONE);
        }
        return view;

    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. One holder is
     * created per inflated row.
     */
    class ViewHolder {
        @BindView(R.id.product_item_name)
        TextView product_item_name;
        @BindView(R.id.product_item_month)
        TextView product_item_month;
        @BindView(R.id.product_item_all)
        TextView product_item_all;
        @BindView(R.id.product_integral)
        TextView product_integral;
        @BindView(R.id.product_image)
        ImageView product_image;
        @BindView(R.id.product_integral1)
        TextView productIntegral1;
        @BindView(R.id.product_integral2)
        TextView productIntegral2;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
