/*
 * Shows a user's exchange orders in one list, with a row layout chosen per order: one for goods
 * and one for the other kind, which shows an amount over a background image. getView picks or
 * reuses the matching holder through the row tag, fills it from the order, and sets the status
 * label's look from isProcessing. Goods rows open a web detail page on click, and rows of the
 * other kind are disabled.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.tortelin.goodeasy.bean.ExchangeOrderBean;
import com.tortelin.goodeasy.ui.activity.WebIntegreationGoodsAct;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import java.util.List;

public class MyExchangeOrderAdapter extends BaseAdapter {


    Context mContext;
    /**
     * The caller's list is kept as given; getCount and getItem treat null as empty, but getView
     * reads it without a check and relies on positions below getCount.
     */
    List<ExchangeOrderBean.OrdersEntity> mOrdersEntities;
    LayoutInflater inflater=null;
    exchangeListener exchangeListener;

    public MyExchangeOrderAdapter.exchangeListener getExchangeListener() {
        return exchangeListener;
    }

    public void setExchangeListener(MyExchangeOrderAdapter.exchangeListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    public MyExchangeOrderAdapter(Context mContext, List<ExchangeOrderBean.OrdersEntity> mOrdersEntities) {
        this.mContext = mContext;
        this.mOrdersEntities = mOrdersEntities;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mOrdersEntities!=null?mOrdersEntities.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mOrdersEntities!=null?mOrdersEntities.get(position):null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The order is read first because its kind decides which layout the row needs.
        final ExchangeOrderBean.OrdersEntity ordersEntity =mOrdersEntities.get(position);

        //是否为商品
        if(ordersEntity.isBoolGoods()){
            //goods
            if(convertView==null || !(convertView.getTag() instanceof ViewHolderGoods)){
                // A recycled view is reused only when its tag is a goods holder; no view, or a row
                // built for the other kind, gets a fresh goods layout, because both kinds share
                // one list and either may come back.
                convertView= inflater.inflate(R.layout.item_exchange_order_goods, null);
                ViewHolderGoods viewHolderGoods = new ViewHolderGoods(convertView);
                convertView.setTag(viewHolderGoods);
            }
        }else{
            //weixin
            if(convertView==null || !(convertView.getTag() instanceof ViewHolderWX)){
                // Same rule for the other kind: a recycled goods row is never filled as this kind.
                convertView= inflater.inflate(R.layout.item_exchange_order_wx, null);
                ViewHolderWX viewHolderWX = new ViewHolderWX(convertView);
                convertView.setTag(viewHolderWX);
            }
        }

            // 设置数据
        if(convertView.getTag() instanceof ViewHolderGoods) {
            // After the steps above, the tag always matches the order's kind, so exactly one of
            // the two branches fills the row.
            ViewHolderGoods viewHolderGoods = (ViewHolderGoods) convertView.getTag();
            ImageLoaderUtil.displayImage(ordersEntity.getImageUrl(), viewHolderGoods.imgGoods);
            viewHolderGoods.tvTitle.setText(ordersEntity.getGoodsName());
            viewHolderGoods.tvJfNumber.setText(ordersEntity.getIntegral() + "积分");
            viewHolderGoods.tvTime.setText(ordersEntity.getCreateTime());
            // A row that is not processing gets an enabled label in the red text colour and red
            // shape; a processing row gets a disabled label in the plain text colour and the
            // outlined shape. Both branches set every property, so a recycled row keeps nothing
            // from its last order.
            if(!ordersEntity.isProcessing()){
                viewHolderGoods.tvDh.setEnabled(true);
                viewHolderGoods.tvDh.setText("兑换中");
                viewHolderGoods.tvDh.setTextColor(mContext.getResources().getColor(R.color.txt_red_color));
                viewHolderGoods.tvDh.setBackgroundResource(R.drawable.btn_red_shape);
            }else{
                viewHolderGoods.tvDh.setText("已发货");
                viewHolderGoods.tvDh.setEnabled(false);
                viewHolderGoods.tvDh.setTextColor(mContext.getResources().getColor(R.color.txt_color));
                viewHolderGoods.tvDh.setBackgroundResource(R.drawable.btn_g_lin_shape);
            }


            convertView.setEnabled(true);
            // Clicking a goods row opens the web page activity with a title extra and a URL built
            // from the order's goods id and the user id from shared preferences.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, WebIntegreationGoodsAct.class).putExtra("Name","兑换详情").putExtra("Url","http://app.exchange.example/Home/IntegralInfo"+"?id="+ordersEntity.getGoodsId()+"&memberId="+SharePrefencesUtil.getUser_id(mContext)));
                }
            });
        }
        else if(convertView.getTag() instanceof ViewHolderWX) {

            ViewHolderWX viewHolderWX = (ViewHolderWX) convertView.getTag();
            viewHolderWX.tvRNumber.setText(ordersEntity.getTipAmount() + "");
            viewHolderWX.tvRedName.setText(ordersEntity.getGoodsName());
            viewHolderWX.tvJfNumber.setText(ordersEntity.getIntegral() + "积分");
            viewHolderWX.tvTime.setText(ordersEntity.getCreateTime());
            // Beyond the status label, this branch also swaps the background image and the colour
            // of the amount and its neighbouring text, and both branches set each of these.
            if(!ordersEntity.isProcessing()){
                viewHolderWX.lineRedBg.setBackgroundResource(R.mipmap.ic_bg_hongbao);
                viewHolderWX.tvRNumber.setTextColor(mContext.getResources().getColor(R.color.og_color));
                viewHolderWX.tvW.setTextColor(mContext.getResources().getColor(R.color.og_color));
                viewHolderWX.tvDh.setEnabled(true);
                viewHolderWX.tvDh.setText("兑换中");
                viewHolderWX.tvDh.setTextColor(mContext.getResources().getColor(R.color.txt_red_color));
                viewHolderWX.tvDh.setBackgroundResource(R.drawable.btn_red_shape);
            }else{
                viewHolderWX.tvRNumber.setTextColor(mContext.getResources().getColor(R.color.g_color));
                viewHolderWX.tvW.setTextColor(mContext.getResources().getColor(R.color.g_color));
                viewHolderWX.tvDh.setText("已兑完");
                viewHolderWX.tvDh.setEnabled(false);
                viewHolderWX.tvDh.setTextColor(mContext.getResources().getColor(R.color.txt_color));
                viewHolderWX.tvDh.setBackgroundResource(R.drawable.btn_g_lin_shape);
                viewHolderWX.lineRedBg.setBackgroundResource(R.mipmap.ic_un_bg_hongbao);
            }


            // Rows of this kind are disabled and given a listener that does nothing, which
            // replaces any earlier one.
            convertView.setEnabled(false);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
        return convertView;
    }

    static class ViewHolderWX {
        @BindView(R.id.tv_w)
        TextView tvW;
        @BindView(R.id.tv_r_number)
        TextView tvRNumber;
        @BindView(R.id.tv_red_name)
        TextView tvRedName;
        @BindView(R.id.tv_jf_number)
        TextView tvJfNumber;
        @BindView(R.id.tv_dh)
        TextView tvDh;

        @BindView(R.id.line_red_bg)
        LinearLayout lineRedBg;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolderWX(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shares three ids with the other holder, but the two are never mixed up because getView
     * checks the tag's type.
     */
    static class ViewHolderGoods {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_jf_number)
        TextView tvJfNumber;
        @BindView(R.id.tv_dh)
        TextView tvDh;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolderGoods(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface exchangeListener{

        void onExchange(ExchangeOrderBean.OrdersEntity ordersEntity, int position);
    }


}
