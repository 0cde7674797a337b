/*
 * Shows products as rows with a name, monthly and total sales and an image, each row with a button
 * that opens ProductDetailActivity for that product. Rows are recycled through a ViewHolder stored
 * in the row tag. Each getView call sets the texts, starts the image load and installs a new click
 * listener. The listener copies the product's id, amount, name, image, prices and share title into
 * the Intent extras.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.ProductsBean;
import com.tortelin.goodeasy.ui.activity.ProductDetailActivity;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class HYGProductAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductsBean.ContentBean> productsData;

    public HYGProductAdapter(Context context, ArrayList<ProductsBean.ContentBean> productsData) {
        this.context = context;
        this.productsData = productsData;
    }


    @Override
    public int getCount() {

        // A null list counts as empty, so the ListView asks for no rows, and getItem and getView
        // are not called by it on that list.
        return productsData == null ? 0 : productsData.size();
    }

    @Override
    public Object getItem(int position) {

        return productsData.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) { 
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hyg_product_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_name.setText(productsData.get(position).getProductName());
        // The sales figures are joined to a fixed label by string concatenation, so a number shows
        // as its decimal text right after the label.
        viewHolder.item_month.setText("月销量："+productsData.get(position).getMonthSalesVolume());
        viewHolder.item_all.setText("总销量"+productsData.get(position).getSalesVolume());
        ImageLoaderUtil.displayImage(productsData.get(position).getProductImage(), viewHolder.hyg_product_image);

        //打开产品详情
        viewHolder.hyg_product_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, and the listener is replaced on
                // every bind, so a tap opens the product the row shows now.
                Intent intent = new Intent(context, ProductDetailActivity.class);
                Log.e("addAll",productsData.get(position).getId());
                // The product id travels under the name key. Any reader of these extras has to use
                // the same names, so renaming one here alone breaks the link.
                intent.putExtra("key", productsData.get(position).getId());
                Log.e("amount",productsData.get(position).getAmount()+"");
                intent.putExtra("amount",productsData.get(position).getAmount());
                intent.putExtra("title",productsData.get(position).getProductName());
                intent.putExtra("image",productsData.get(position).getProductImage());
                intent.putExtra("AgencyPrice",productsData.get(position).getAgencyPrice());
                intent.putExtra("RetailPrice",productsData.get(position).getRetailPrice());
                intent.putExtra("ShareTitle",productsData.get(position).getShareTitle());
                context.startActivity(intent);



            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_name)
        TextView item_name;

        @BindView(R.id.item_month)
        TextView item_month;

        @BindView(R.id.item_all)
        TextView item_all;

        @BindView(R.id.hyg_product_btn)
        Button hyg_product_btn;

        @BindView(R.id.hyg_product_image)
        ImageView hyg_product_image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
