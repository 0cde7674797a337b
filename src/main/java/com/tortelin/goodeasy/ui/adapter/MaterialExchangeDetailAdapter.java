/*
 * Lists the items of one material exchange, showing name, model, serial and quantity, plus an
 * express button and an accept button whose visibility depends on the item's state. getView reuses
 * rows through a ViewHolder in the view tag and hands each item to ViewHolder.setItem, which also
 * wires both buttons to the host's OnItemClickListener. addItem and remove edit the list held by
 * reference and refresh the view, and getDataList returns that same list.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.MaterialExchangeItemBean;

import java.util.List;

public class MaterialExchangeDetailAdapter extends BaseAdapter {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<MaterialExchangeItemBean> items;

    /**
     * Both callbacks receive the bound item itself rather than a position.
     */
    public interface OnItemClickListener {
        void onExpressClick(MaterialExchangeItemBean item);

        void onConfirmAcceptClick(MaterialExchangeItemBean item);
    }

    public MaterialExchangeDetailAdapter(Context context, List<MaterialExchangeItemBean> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Unlike getCount, this assumes items is non-null.
     */
    public Object getItem(int i) {
        return this.items.get(i);
    }

    /**
     * Needs a non-null list that supports add. notifyDataSetChanged makes the attached list view
     * redraw with the new row.
     */
    public void addItem(MaterialExchangeItemBean bean) {
        this.items.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void remove(int i) {
        this.items.remove(i);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the adapter's own list, so edits made through it show only after
     * notifyDataSetChanged.
     */
    public List<MaterialExchangeItemBean> getDataList() {
        return this.items;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.material_exchange_detail_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.setItem(this.items.get(i));
        return view;
    }

    class ViewHolder {
        @BindView(R.id.btn_accept)
        Button btn_accept;
        @BindView(R.id.btn_express)
        Button btn_express;
        @BindView(R.id.tv_model)
        TextView tv_model;
        @BindView(R.id.tv_qty)
        TextView tv_qty;
        @BindView(R.id.tv_sn)
        TextView tv_sn;
        @BindView(R.id.tv_title)
        TextView tv_title;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Sets every field and both listeners again on each call, so a recycled row always acts on
         * the item it now shows.
         */
        public void setItem(final MaterialExchangeItemBean materialExchangeItemBean) {
            this.tv_title.setText(materialExchangeItemBean.getName());
            this.tv_model.setText(materialExchangeItemBean.getModel());
            this.tv_sn.setText(materialExchangeItemBean.getSn());
            this.tv_qty.setText("" + materialExchangeItemBean.getQty());
            // The express button shows at state 60 and above, while accept shows only at exactly
            // 60. For example, 60 shows both buttons, 70 shows only express and 50 shows neither.
            this.btn_express.setVisibility(materialExchangeItemBean.getState() >= 60 ? View.VISIBLE : View.GONE);
            this.btn_express.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (MaterialExchangeDetailAdapter.this.onItemClickListener != null) {
                        MaterialExchangeDetailAdapter.this.onItemClickListener.onExpressClick(materialExchangeItemBean);
                    }
                }
            });
            this.btn_accept.setVisibility(materialExchangeItemBean.getState() == 60 ? View.VISIBLE : View.GONE);
            this.btn_accept.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (MaterialExchangeDetailAdapter.this.onItemClickListener != null) {
                        MaterialExchangeDetailAdapter.this.onItemClickListener.onConfirmAcceptClick(materialExchangeItemBean);
                    }
                }
            });
        }
    }
}
