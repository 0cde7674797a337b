/*
 * Renders a list of goods entries as reusable rows and forwards taps on their exchange button to a
 * listener. getView takes a row's ViewHolder from the view tag and fills in the amount, name and
 * points text. It then styles the row by status. Status 1 gets the active colours and an enabled
 * button that calls the listener. Any other value gets grey styling and a disabled button. Taps
 * are ignored while no listener has been set through setExchangeListener.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.WXRedBean;

import java.util.List;

public class ShopWXRedAdapter extends BaseAdapter {

    /**
     * Held as given, not copied; it may be null, in which case the adapter reports no rows.
     */
    List<WXRedBean.GoodsEntity> mGoodsEntities;
    LayoutInflater inflater;
    Context mContext;

    public ShopWXRedAdapter.exchangeListener getExchangeListener() {
        return this.exchangeListener;
    }

    public void setExchangeListener(ShopWXRedAdapter.exchangeListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    public interface exchangeListener {
        void onExchange(WXRedBean.GoodsEntity goodsEntity, int i);
    }

    exchangeListener exchangeListener;


    public ShopWXRedAdapter(Context mContext, List<WXRedBean.GoodsEntity> mGoodsEntities) {
        this.mGoodsEntities = mGoodsEntities;
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    public int getCount() {
        return this.mGoodsEntities != null ? this.mGoodsEntities.size() : 0;
    }

    public Object getItem(int i) {
        // A null list gives null here; for a position outside the list, List.get throws
        // IndexOutOfBoundsException.
        return this.mGoodsEntities != null ? this.mGoodsEntities.get(i) : null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered; its holder travels in the view
        // tag so later binds skip the lookups.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_wx_red, null);
            holder = new ShopWXRedAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ShopWXRedAdapter.ViewHolder) view.getTag();
        }


        // No null check is needed: getView is asked only for positions below getCount, which is
        // zero for a null list.
        final WXRedBean.GoodsEntity goodsEntity = mGoodsEntities.get(position);


        holder.tvRNumber.setText(goodsEntity.getTipAmount() + "");
        holder.tvRedName.setText(goodsEntity.getGoodsName());
        holder.tvJfNumber.setText(goodsEntity.getIntegral() + "积分");

        // Each branch sets the same colours, label, enabled state and backgrounds, because a
        // recycled row may still carry the other status's look.
        if (goodsEntity.getStatus() == 1) {
            holder.lineRedBg.setBackgroundResource(R.mipmap.ic_bg_hongbao);
            holder.tvRNumber.setTextColor(mContext.getResources().getColor(R.color.og_color));
            holder.tvW.setTextColor(mContext.getResources().getColor(R.color.og_color));
            holder.tvDh.setTextColor(mContext.getResources().getColor(R.color.red));

            holder.tvDh.setEnabled(true);
            holder.tvDh.setText("立即兑换");
            holder.tvDh.setBackgroundResource(R.drawable.btn_red_shape);
            // The listener is read at tap time, so one set after binding still gets the call;
            // entry and position are captured for this bind.
            holder.tvDh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getExchangeListener() != null)
                        getExchangeListener().onExchange(goodsEntity, position);
                }
            });
        } else {
            holder.tvRNumber.setTextColor(mContext.getResources().getColor(R.color.g_color));
            holder.tvW.setTextColor(mContext.getResources().getColor(R.color.g_color));
            holder.tvDh.setTextColor(mContext.getResources().getColor(R.color.g_color));
            holder.tvDh.setText("已兑完");
            // Android delivers no clicks to a disabled view, so a listener left on this recycled
            // button by an earlier status-1 bind is not invoked.
            holder.tvDh.setEnabled(false);
            holder.tvDh.setBackgroundResource(R.drawable.btn_g_lin_shape);
            holder.lineRedBg.setBackgroundResource(R.mipmap.ic_un_bg_hongbao);
        }

        return view;
    }

    static class ViewHolder {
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

        ViewHolder(View view) {
            // ButterKnife.bind builds the matching ShopWXRedAdapter$ViewHolder_ViewBinding, which
            // fills the annotated fields.
            ButterKnife.bind(this, view);
        }
    }
}
