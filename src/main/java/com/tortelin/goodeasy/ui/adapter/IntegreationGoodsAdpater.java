/*
 * Backs a list of redeemable points goods, where each row shows a picture, a name, a points price
 * and an exchange button whose state follows the item's status. Rows are recycled through a
 * ViewHolder kept in the view's tag. The exchange button passes the item and its position to an
 * optional exchangeListener set by the host. A tap anywhere else on the row starts
 * WebIntegreationGoodsAct with a detail URL built from the goods id and the stored user id.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.IntegreationGoodsBean;
import com.tortelin.goodeasy.ui.activity.WebIntegreationGoodsAct;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import java.util.List;

public class IntegreationGoodsAdpater extends BaseAdapter {
    LayoutInflater inflater;
    Context mContext;
    List<IntegreationGoodsBean.GoodsEntity> mGoodsEntityList;
    /**
     * Optional; while it is null, exchange taps do nothing.
     */
    exchangeListener exchangeListener;

    public IntegreationGoodsAdpater.exchangeListener getExchangeListener() {
        return exchangeListener;
    }

    public void setExchangeListener(IntegreationGoodsAdpater.exchangeListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    public IntegreationGoodsAdpater(Context context, List<IntegreationGoodsBean.GoodsEntity> list) {
        this.mContext = context;
        this.mGoodsEntityList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and getView needs no null check of
        // its own.
        return this.mGoodsEntityList != null ? this.mGoodsEntityList.size() : 0;
    }

    public Object getItem(int position) {
        return this.mGoodsEntityList != null ? this.mGoodsEntityList.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * Reuses the passed-in row when one is given. Every visual field is set again below, because a
     * recycled row still carries the previous item's text, colours, enabled state and listeners.
     */
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_i_goods, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final IntegreationGoodsBean.GoodsEntity goodsEntity = this.mGoodsEntityList.get(position);
        ImageLoaderUtil.displayImage(goodsEntity.getImageUrl(), viewHolder.imgGoods);
        viewHolder.tvTitle.setText(goodsEntity.getGoodsName());
        viewHolder.tvJfNumber.setText(goodsEntity.getIntegral() + "积分");
        viewHolder.tvDh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (IntegreationGoodsAdpater.this.getExchangeListener() != null) {
                    IntegreationGoodsAdpater.this.getExchangeListener().onExchange(goodsEntity, position);
                }
            }
        });
        // Status 1 means the item can still be exchanged and gets a red, enabled button. Any other
        // value gets a grey, disabled button, and a disabled view delivers no clicks, so the
        // listener set above does not fire there.
        if (goodsEntity.getStatus() == 1) {
            viewHolder.tvDh.setTextColor(this.mContext.getResources().getColor(R.color.red));
            viewHolder.tvDh.setEnabled(true);
            viewHolder.tvDh.setText("立即兑换");
            viewHolder.tvDh.setBackgroundResource(R.drawable.btn_red_shape);
            viewHolder.tvDh.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (IntegreationGoodsAdpater.this.getExchangeListener() != null) {
                        IntegreationGoodsAdpater.this.getExchangeListener().onExchange(goodsEntity, position);
                    }
                }
            });
        } else {
            viewHolder.tvDh.setTextColor(this.mContext.getResources().getColor(R.color.g_color));
            viewHolder.tvDh.setText("已兑完");
            viewHolder.tvDh.setEnabled(false);
            viewHolder.tvDh.setBackgroundResource(R.drawable.btn_g_lin_shape);
        }
        // The goods entity travels as an intent extra, so GoodsEntity must be Serializable or
        // Parcelable. The URL carries the id and memberId as query values; for example, goods id 7
        // and user id 12 end it in ?id=7&memberId=12.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                IntegreationGoodsAdpater.this.mContext.startActivity(new Intent(IntegreationGoodsAdpater.this.mContext, WebIntegreationGoodsAct.class).putExtra("Name", "兑换详情").putExtra("Url", "http://app.shop.example/Home/IntegralInfo?id=" + goodsEntity.getId() + "&memberId=" + SharePrefencesUtil.getUser_id(IntegreationGoodsAdpater.this.mContext)).putExtra("exchange", goodsEntity));
            }
        });
        return view;
    }

    /**
     * Host callback for the exchange button, given the tapped item and its adapter position.
     */
    public interface exchangeListener {
        void onExchange(IntegreationGoodsBean.GoodsEntity goodsEntity, int position);
    }


    /**
     * Static, so a holder keeps no reference to the adapter. Its views are looked up once for each
     * inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_dh)
        TextView tvDh;
        @BindView(R.id.tv_jf_number)
        TextView tvJfNumber;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
