/*
 * Backs the shopping cart list: it owns a mutable list of CartInfoBean rows, renders each with a
 * reusable ViewHolder, and reports user actions to one OnCheckedChangeListener. A row tap toggles
 * that bean's select flag. The queries getSelectStute, getAllCheckAllStute and getAllSelectTotal
 * read those flags, so the host can refresh counts and totals after onCheckedChanged. A per-bean
 * edit flag (isED) swaps the fixed quantity for a stepper, and tapping done commits a changed
 * amount through onEditionListener. Deleting only confirms and calls onDelGoodsListener; the host
 * removes the row, for example with clearItem.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.CartInfoBean;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShoppingCartAdapter extends BaseAdapter {

    /**
     * Created empty and kept for the adapter's lifetime; getCartInfoBeanList hands out this same
     * list, so changes made through it appear only after the next notifyDataSetChanged.
     */
    List<CartInfoBean> cartInfoBeanList;
    private Context mContext;
    private OnCheckedChangeListener onCheckedChangeListener;

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public ShoppingCartAdapter(Context mContext) {
        this.mContext = mContext;
        cartInfoBeanList = new ArrayList<>();
    }

    public List<CartInfoBean> getCartInfoBeanList() {
        return cartInfoBeanList;
    }

    /**
     * Appends rather than replaces; passing null makes ArrayList.addAll throw
     * NullPointerException.
     */
    public void addAll(List<CartInfoBean> list) {
        cartInfoBeanList.addAll(list);
        notifyDataSetChanged();
    }


    public void clearAll() {
        cartInfoBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * Later rows shift down by one, so positions captured by already bound rows are stale until
     * the redraw that notifyDataSetChanged brings.
     */
    public void clearItem(int position) {
        cartInfoBeanList.remove(position);
        notifyDataSetChanged();
    }

    public void setItem(int position, CartInfoBean cartInfoBean) {
        cartInfoBeanList.set(position, cartInfoBean);
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on every row, invalid ones included, then redraws once.
     */
    public void setAllCheck(boolean checked) {

        if (cartInfoBeanList != null) {
            int ln = cartInfoBeanList.size();
            for (int i = 0; i < ln; i++) {
                cartInfoBeanList.get(i).setSelect(checked);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * An empty cart returns false, so zero rows never count as all selected; otherwise one
     * unselected row is enough to return false.
     */
    public boolean getAllCheckAllStute() {

        if (cartInfoBeanList != null) {
            int ln = cartInfoBeanList.size();
            if (ln == 0) return false;
            for (int i = 0; i < ln; i++) {
                if (!cartInfoBeanList.get(i).isSelect()) return false;
            }
            return true;
        }
        return false;
    }

    public int getSelectStute() {
        int allSelect = 0;
        int ln = cartInfoBeanList.size();
        for (int i = 0; i < ln; i++) {
            if (cartInfoBeanList.get(i).isSelect()) allSelect++;
        }
        return allSelect;
    }

    /**
     * Sums price × amount over selected rows, as a money amount to the fen. For example, 12.5 × 2
     * plus 5 × 1 gives "30", and 1259.9 × 3 gives "3779.70".
     */
    public String getAllSelectTotal() {

        int ln = cartInfoBeanList.size();
        double total = 0;
        for (int i = 0; i < ln; i++) {
            if (cartInfoBeanList.get(i).isSelect()) {
                total += cartInfoBeanList.get(i).getAgencyPrice() * cartInfoBeanList.get(i).getAmount();
            }
        }
        // A zero total, including an empty cart or no selection, returns "0" without formatting.
        if (total == 0)
            return "0";

        // Locale.US forces a period as the decimal separator, which the ".00" test below relies
        // on; some locales would otherwise produce a comma.
        String totalText = String.format(Locale.US, "%.2f", total);

        // Whole totals lose the decimals: 30.0 formats as "30.00", matches, and Math.round gives
        // 30, while 30.5 stays "30.50".
        return totalText.contains(".00") ? String.valueOf(Math.round(total)) : totalText;
    }

    @Override
    public int getCount() {
        return cartInfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return cartInfoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cart_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every listener below captures this position and bean, and all of them are replaced on
        // each bind, so a recycled row never acts on the row it showed before.
        final CartInfoBean cartInfoBean = cartInfoBeanList.get(position);

        viewHolder.tvTitle.setText(cartInfoBean.getProductName());
        viewHolder.tvPic.setText("￥" + cartInfoBean.getAgencyPrice());
        viewHolder.tvNumber.setText("x" + cartInfoBean.getAmount());
        ImageLoaderUtil.displayImage(cartInfoBean.getImageUrl(), viewHolder.imgGoods);

        // The checkbox is disabled in both branches, so it only mirrors isSelect and selection
        // changes through the row click handler below; invalid rows also hide it, show the invalid
        // marker and turn the edit label into a delete action.
        if (cartInfoBean.isInvalid()) {
            viewHolder.acbSelect.setEnabled(false);
            viewHolder.acbSelect.setVisibility(View.GONE);
            viewHolder.tvInvalid.setVisibility(View.VISIBLE);
            viewHolder.tvEdt.setText("删除");
            viewHolder.acbSelect.setChecked(cartInfoBean.isSelect());
        } else {
            viewHolder.tvEdt.setText("编辑");
            viewHolder.acbSelect.setEnabled(false);
            viewHolder.tvInvalid.setVisibility(View.GONE);
            viewHolder.acbSelect.setVisibility(View.VISIBLE);
            viewHolder.acbSelect.setChecked(cartInfoBean.isSelect());
        }

        // Edit mode swaps the read-only quantity and the edit label for the stepper and its
        // done/delete bar; both branches set every one of these views, for recycled rows.
        if (cartInfoBean.isED()) {
            viewHolder.llEdtNumber.setVisibility(View.VISIBLE);
            viewHolder.tvNumber.setVisibility(View.GONE);
            viewHolder.llEdtS.setVisibility(View.VISIBLE);
            viewHolder.tvEdt.setVisibility(View.GONE);
        } else {
            viewHolder.tvNumber.setVisibility(View.VISIBLE);
            viewHolder.llEdtNumber.setVisibility(View.GONE);
            viewHolder.llEdtS.setVisibility(View.GONE);
            viewHolder.tvEdt.setVisibility(View.VISIBLE);
        }


        viewHolder.tvEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an invalid row this label deletes; otherwise it flags the bean as editing
                // and redraws, and the rebind shows the stepper.
                if (cartInfoBean.isInvalid()) {
                    delItem(cartInfoBean, position);
                } else {
                    cartInfoBeanList.get(position).setED(true);
                    viewHolder.llEdtS.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                    viewHolder.tvVlue.setFocusable(true);

                }

            }
        });

        // The field is reloaded from the bean on every bind, so a stepper value not yet committed
        // by done is replaced whenever the list redraws.
        viewHolder.tvVlue.setText("" + cartInfoBean.getAmount());

        viewHolder.tvCmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartInfoBeanList.get(position).setED(false);
                viewHolder.llEdtS.setVisibility(View.GONE);
                // Integer.parseInt throws NumberFormatException for text it cannot read as an int;
                // an emptied field has already been reset to "1" by the watcher.
                int newAmount = Integer.parseInt(viewHolder.tvVlue.getText().toString());
                // Example: with amount 2 and a field of 5, the bean becomes 5 and
                // onEditionListener fires; with no listener set, the bean keeps 2 and the rebind
                // shows 2 again.
                if (cartInfoBean.getAmount() != newAmount) {
                    if (getOnCheckedChangeListener() != null) {
                        cartInfoBean.setAmount(newAmount);
                        getOnCheckedChangeListener().onEditionListener(cartInfoBean, position);
                    }
                }
                notifyDataSetChanged();
            }
        });

        viewHolder.tvDelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delItem(cartInfoBean, position);
            }
        });

        viewHolder.btnRm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.tvVlue.setFocusable(true);
                int number = Integer.parseInt(viewHolder.tvVlue.getText().toString());
                // Quantity never goes below 1, and a typed 0 stays as it is. The new amount stays in
                // the field until done is tapped, which compares it with the bean and tells the host.
                if (number > 1) {
                    number -= 1;
                    viewHolder.tvVlue.setText("" + number);
                }

            }
        });

        viewHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.tvVlue.setFocusable(true);
                int number = Integer.parseInt(viewHolder.tvVlue.getText().toString());
                // The ceiling is 10000: a field of 9999 becomes 10000, and 10000 stays as it is.
                if (number <= 9999) {
                    number += 1;
                    viewHolder.tvVlue.setText("" + number);
                }


            }
        });

        // A recycled EditText still holds the watcher from its previous bind, and removing it
        // first keeps exactly one watcher per field.
        if (viewHolder.valueWatcher != null) {
            viewHolder.tvVlue.removeTextChangedListener(viewHolder.valueWatcher);
        }
        viewHolder.valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Clearing the field writes "1" back at once, so the stepper and done handlers
                // never parse an empty string; the nested change is non-empty and stops there.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    viewHolder.tvVlue.setText("1");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        viewHolder.tvVlue.addTextChangedListener(viewHolder.valueWatcher);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag in the list and redraws so the checkbox follows, then tells the
                // host so it can recompute counts and totals.
                if (cartInfoBeanList.get(position).isSelect()) {
                    cartInfoBeanList.get(position).setSelect(false);
                } else {
                    cartInfoBeanList.get(position).setSelect(true);
                }
                notifyDataSetChanged();

                if (getOnCheckedChangeListener() != null)
                    getOnCheckedChangeListener().onCheckedChanged();
            }
        });

        return convertView;
    }


    /**
     * Only asks for confirmation: on yes the host is told through onDelGoodsListener, and nothing
     * is removed here; with no listener, yes just closes the dialog.
     */
    public void delItem(final CartInfoBean cartInfoBean, final int position) {

        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setTitle("删除商品");
        alertDialog.setMessage("确定删除该商品吗？");
        // setButton and setButton2 attach the platform AlertDialog's positive and negative
        // buttons.
        alertDialog.setButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                if (getOnCheckedChangeListener() != null) {

                    getOnCheckedChangeListener().onDelGoodsListener(cartInfoBean, position);
                }

            }
        });
        alertDialog.setButton2("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    static class ViewHolder {
        @BindView(R.id.acb_select)
        AppCompatCheckBox acbSelect;
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_pic)
        TextView tvPic;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.btn_rm)
        Button btnRm;
        @BindView(R.id.tv_vlue)
        EditText tvVlue;
        @BindView(R.id.btn_add)
        Button btnAdd;
        @BindView(R.id.ll_edt_number)
        LinearLayout llEdtNumber;
        @BindView(R.id.tv_del_item)
        TextView tvDelItem;
        @BindView(R.id.tv_cmp)
        TextView tvCmp;
        @BindView(R.id.ll_edt_s)
        LinearLayout llEdtS;
        @BindView(R.id.tv_edt)
        TextView tvEdt;
        @BindView(R.id.tv_invalid)
        TextView tvInvalid;
        /**
         * Kept on the holder so the next bind of this row can detach it before adding its own.
         */
        TextWatcher valueWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onCheckedChanged fires after a row's select flag flips; the other two carry the bean and the
     * position captured when the row was bound.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged();

        void onEditionListener(CartInfoBean cartInfoBean, int position);

        void onDelGoodsListener(CartInfoBean cartInfoBean, int position);
    }
}
