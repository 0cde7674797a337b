/*
 * Shows the products of one order detail, one row each, with image, name, amount, unit price,
 * attributes and a per-product status. setData swaps in a new list and rebinds. A status 5 row
 * shows a logistics button and a receipt-confirm button, and a status 6 row shows only the
 * logistics button. Clicks hand the product to the OnLookWLInfoListener, which decides what
 * happens; the adapter makes no requests itself.
 */
package com.tortelin.goodeasy.ui.adapter.myOrder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.JsxOrderDetailBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsInfoAdapter extends BaseAdapter {
    Context mContext;
    List<JsxOrderDetailBean.OrderProductsEntity> mProductsEntityList;

    OnLookWLInfoListener onLookWLInfoListener;

    public OnLookWLInfoListener getOnLookWLInfoListener() {
        return onLookWLInfoListener;
    }

    public void setOnLookWLInfoListener(OnLookWLInfoListener onLookWLInfoListener) {
        this.onLookWLInfoListener = onLookWLInfoListener;
    }

    int width;

    public OrderGoodsInfoAdapter(Context context) {
        mContext = context;
        // Starts with an empty list so getCount works before setData is called.
        mProductsEntityList = new ArrayList<>();
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        width = wm.getDefaultDisplay().getWidth();
    }

    public void setData(List<JsxOrderDetailBean.OrderProductsEntity> data) {
        // The given list is stored by reference, not copied.
        this.mProductsEntityList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mProductsEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductsEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final JsxOrderDetailBean.OrderProductsEntity productsEntity = mProductsEntityList.get(position);
        ImageLoaderUtil.displayImage(productsEntity.getImageUrl(), viewHolder.orderImg);
        viewHolder.orderName1.setText(productsEntity.getProductName());
        viewHolder.orderNum.setText("数量：" + productsEntity.getAmount());
        // The agency price is appended exactly as the getter returns it, with no rounding.
        viewHolder.orderPro.setText("￥"+productsEntity.getAgencyPrice());

        // Attributes are comma-separated and are shown joined by two spaces, so "A,B,C" becomes "A
        // B  C". A null or empty value clears the text.
        if (productsEntity.getAttributeValues()==null||TextUtils.isEmpty(productsEntity.getAttributeValues())){
            viewHolder.orderG.setText("");
        }else {
            String[] values = productsEntity.getAttributeValues().split(",");
            String attributeText="";
            for (int i=0;i<values.length;i++){
                if (i==0){
                    attributeText=values[i];
                }else {
                    attributeText=attributeText+"  "+values[i];
                }
            }
            viewHolder.orderG.setText(attributeText);
        }
        // 订单状态 1已取消 4未发货 5已发货 6已签收
        viewHolder.orderCSubmit.setVisibility(View.GONE);
        viewHolder.orderSubmit.setVisibility(View.GONE);
        if (productsEntity.getOrderStatus() == 1) {
            viewHolder.tvS.setText("已取消");

        } else if (productsEntity.getOrderStatus() == 4) {
            viewHolder.tvS.setText("待发货");
        } else if (productsEntity.getOrderStatus() == 5) {
            viewHolder.tvS.setText("待收货");
            viewHolder.orderSubmit.setText("查看物流");
            viewHolder.orderCSubmit.setText("确认收货");
            viewHolder.orderCSubmit.setVisibility(View.VISIBLE);
            viewHolder.orderSubmit.setVisibility(View.VISIBLE);
            // The listener is read at click time, so one set after binding still gets the click.
            // With no listener set, the click is ignored.
            viewHolder.orderSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getOnLookWLInfoListener() != null) {
                        getOnLookWLInfoListener().onLook(productsEntity);
                    }
                }
            });
            // Confirming receipt is left to the listener. The row's status text changes only when
            // new data arrives through setData.
            viewHolder.orderCSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getOnLookWLInfoListener() != null) {
                        getOnLookWLInfoListener().onConfirmGoods(productsEntity);
                    }
                }
            });
        } else if (productsEntity.getOrderStatus() == 6) {
            viewHolder.tvS.setText("已收货");
            viewHolder.orderSubmit.setText("查看物流");
            viewHolder.orderSubmit.setVisibility(View.VISIBLE);
           // Status 6 offers only logistics, so orderCSubmit stays hidden from the reset above.
           viewHolder.orderSubmit.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   if (getOnLookWLInfoListener() != null) {
                       getOnLookWLInfoListener().onLook(productsEntity);
                   }
               }
           });
        }

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter. ButterKnife.bind fills the fields
     * through the generated ViewBinding class and throws if an id is missing from
     * item_order_goods_info.
     */
    static class ViewHolder {
        @BindView(R.id.order_img)
        ImageView orderImg;
        @BindView(R.id.order_name1)
        TextView orderName1;
        @BindView(R.id.tv_s)
        TextView tvS;
        @BindView(R.id.order_g)
        TextView orderG;
        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.order_submit)
        Button orderSubmit;
        @BindView(R.id.order_c_submit)
        Button orderCSubmit;
        @BindView(R.id.order_pro)
        TextView orderPro;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Callbacks for the row buttons. onLook comes from the logistics button on status 5 and 6
     * rows, and onConfirmGoods comes from the confirm button on status 5 rows only. Each receives
     * the row's product.
     */
    public interface OnLookWLInfoListener {
        void onLook(JsxOrderDetailBean.OrderProductsEntity productsEntity);

        void onConfirmGoods(JsxOrderDetailBean.OrderProductsEntity productsEntity);
    }

}
