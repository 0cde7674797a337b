/*
 * Shows order entries as ListView rows and lets the user cancel orders in status 0 or 2. getView
 * takes its ViewHolder from the row tag, resets the cancel button, then sets the status label,
 * attribute tags, image, product name, quantity and date from the entry. A cancel press opens
 * setDialog, which keeps the entry and, on confirm, finds its current index for installCancle.
 * installCancle calls InstallerCancelOrder and, when the reply reports success, removes the entry
 * from data and redraws. data is kept by reference, so its owner sees those removals.
 */
package com.tortelin.goodeasy.ui.adapter.installer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.OrderListBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.AlertDialog;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderAlearyListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Provides showLoading, hideLoading, showToast and bindToLifecycle for installCancle.
     */
    private BaseFragment rxFragment;

    /**
     * A null list makes getCount return 0. The other methods call data's methods directly and need
     * it set.
     */
    private ArrayList<OrderListBean.ContentEntity> data;

    public OrderAlearyListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, so they shift after installCancle removes an earlier entry.
        return i;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        OrderAlearyListAdapter.ViewHolder viewHolder;
        // A new row is inflated without a parent and its holder is stored as the tag. Recycled
        // rows reuse that holder instead of looking the views up again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            viewHolder = new OrderAlearyListAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (OrderAlearyListAdapter.ViewHolder) view.getTag();
        }


        // A recycled row may still have the button shown and enabled for an earlier order. Hiding
        // and disabling it here leaves it usable only where status 0 or 2 turns it back on.
        viewHolder.btnCalcel.setVisibility(View.GONE);
        viewHolder.btnCalcel.setEnabled(false);

        // Each of the codes 0 to 6 sets the label. An unlisted code leaves whatever text order_btn
        // already had.
        if (data.get(position).getOrderStatus() == 0) {
            viewHolder.order_btn.setText("待安装");
            viewHolder.btnCalcel.setText("取消订单");
            viewHolder.btnCalcel.setVisibility(View.VISIBLE);
            viewHolder.btnCalcel.setEnabled(true);

            // The captured position picks the order that the dialog cancels.
            viewHolder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //执行取消操作
                    setDialog(data.get(position).getProductName(), "是否确认取消订单", position);

                }
            });

        } else if (data.get(position).getOrderStatus() == 1) {
            viewHolder.order_btn.setText("已取消");

        } else if (data.get(position).getOrderStatus() == 2) {
            viewHolder.order_btn.setText("已接单");
            viewHolder.btnCalcel.setVisibility(View.VISIBLE);
            viewHolder.btnCalcel.setEnabled(true);

            viewHolder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //执行取消操作
                    setDialog(data.get(position).getProductName(), "是否确认取消订单", position);
                }
            });

        } else if (data.get(position).getOrderStatus() == 3) {
            viewHolder.order_btn.setText("已安装");

        } else if (data.get(position).getOrderStatus() == 4) {
            viewHolder.order_btn.setText("待发货");

        } else if (data.get(position).getOrderStatus() == 5) {
            viewHolder.order_btn.setText("已发货");

        } else if (data.get(position).getOrderStatus() == 6) {
            viewHolder.order_btn.setText("已收货");

        }


        // equals runs on getOrderMemberName and getInstallerName without a null check, so neither
        // may be null.
        if (!data.get(position).getOrderMemberName().equals("")) {

            viewHolder.guide_name.setVisibility(View.VISIBLE);
            viewHolder.guide_name.setText("导购员:" + data.get(position).getOrderMemberName());

        } else {
            viewHolder.guide_name.setVisibility(View.GONE);
        }

        if (!data.get(position).getInstallerName().equals("")) {
            viewHolder.install_name.setVisibility(View.VISIBLE);
            viewHolder.install_name.setText("安装员" + data.get(position).getInstallerName());
        } else {
            viewHolder.install_name.setVisibility(View.GONE);
        }

        // The first two comma-separated parts are shown in the two tags. For example,
        // "red,large" gives "red" and "large"; "red" alone hides the second tag.
        if (data.get(position).getAttributeValues() != null && !data.get(position).getAttributeValues().equals("")) {

            String attr = data.get(position).getAttributeValues();
            // A leading comma gives an empty first tag. For ",large", a[0] is "" and a[1] is
            // "large". A value of only commas splits to an empty array.
            String[] a = attr.split(",");
            viewHolder.type_product.setText(a[0]);
            viewHolder.type_product1.setText(a.length > 1 ? a[1] : "");
            viewHolder.type_product.setVisibility(View.VISIBLE);
            viewHolder.type_product1.setVisibility(a.length > 1 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.type_product.setVisibility(View.GONE);
            viewHolder.type_product1.setVisibility(View.GONE);
        }
        // Set after the name branches, so every row ends with install_name invisible but still
        // taking up space, and guide_name gone.
        viewHolder.install_name.setVisibility(View.INVISIBLE);
        viewHolder.guide_name.setVisibility(View.GONE);
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(), viewHolder.order_img);
        viewHolder.order_name.setText(data.get(position).getProductName());
        viewHolder.order_num.setText("数量：" + data.get(position).getNum());
        // Takes the first ten characters, so a "yyyy-MM-dd HH:mm:ss" value shows "yyyy-MM-dd".
        // Anything shorter throws StringIndexOutOfBoundsException.
        String time = data.get(position).getCreateTime().substring(0, 10);
        viewHolder.order_time.setText(time);

        return view;
    }


    /**
     * Posts the cancellation for the entry at i, together with the user id read from shared
     * preferences. Work runs on the io scheduler, and results come back on the main thread, where
     * data and the views are changed.
     */
    public void installCancle(final int i) {

        // Holding the entry rather than its index lets onNext remove the right order even if the
        // list shifts while the request is in flight.
        final OrderListBean.ContentEntity item = data.get(i);
        new MyRetrofit().getApi().InstallerCancelOrder(SharePrefencesUtil.getUser_id(context), item.getId())
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {

                        // Called on the subscribing thread during subscribe, before the request
                        // moves to io.
                        rxFragment.showLoading();
                    }

                    @Override
                    public void onCompleted() {

                        // Both terminal callbacks hide the loader, because the stream ends through
                        // one of them.
                        rxFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {

                        // Only "1" means success. Otherwise the server's returnInfo is shown and
                        // the entry stays in the list. getReturnNo must be non-null.
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");

                            // Removes the first entry equal to item. notifyDataSetChanged then
                            // redraws, so later rows move up one position.
                            data.remove(item);
                            notifyDataSetChanged();

                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }
                });

    }


    /**
     * i picks the order; on confirm it is cancelled at its current index, or not at all once it
     * has left the list. The negative button's listener does nothing.
     */
    public void setDialog(String name, String message, int i) {
        // Captured while i is valid, so confirming later acts on this order rather than on
        // whatever then sits at i.
        final OrderListBean.ContentEntity item = data.get(i);
        final AlertDialog dialog = new AlertDialog(context).builder()
                .setTitle(name)
                .setMsg(message)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Found by equals. For example, an order at index 4 whose neighbour at 0
                        // is removed before confirm is cancelled at index 3.
                        int index = data.indexOf(item);
                        if (index >= 0) {
                            installCancle(index);
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

        dialog.show();
    }

    /**
     * The OrderAlearyListAdapter$ViewHolder_ViewBinding class assigns these fields directly when
     * ButterKnife.bind runs, so they must not be private.
     */
    class ViewHolder {
        @BindView(R.id.btn_calcel)
        Button btnCalcel;
        @BindView(R.id.order_btn)
        TextView order_btn;
        @BindView(R.id.order_name)
        TextView order_name;
        @BindView(R.id.order_num)
        TextView order_num;
        @BindView(R.id.order_time)
        TextView order_time;
        @BindView(R.id.install_name)
        TextView install_name;
        @BindView(R.id.install)
        LinearLayout install;
        @BindView(R.id.order_img)
        ImageView order_img;
        @BindView(R.id.guide_name)
        TextView guide_name;
        @BindView(R.id.type_product)
        TextView type_product;
        @BindView(R.id.type_product1)
        TextView type_product1;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
