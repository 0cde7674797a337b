/*
 * Shows a list of orders as rows and lets the user cancel an order or confirm its receipt. getView
 * reuses rows through a tagged ViewHolder, labels each row by its numeric order status, and wires
 * the row button to setDialog only for the statuses that allow an action. Confirming the dialog
 * calls Receipted for status 5 and installCancle otherwise. Each of those sends a request off the
 * main thread, tied to the fragment's lifecycle, and on success changes the data list and calls
 * notifyDataSetChanged so getView redraws the rows. The fragment supplies the loading indicator
 * and the toasts for both requests.
 */
package com.tortelin.goodeasy.ui.adapter.myOrder.fxs;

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

public class MyFxsOrderCancleListAdapter extends BaseAdapter {

    /**
     * The list passed to the constructor is stored as is, so installCancle removing entries and
     * Receipted editing them also change the caller's list.
     */
    private ArrayList<OrderListBean.ContentEntity> data;
    private Context context;
    private BaseFragment rxFragment;

    public MyFxsOrderCancleListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list rather than failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(final int position) {

        return data.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Rows are reused, so every view whose look depends on the order is set again below on
        // each call, not only when the row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The button starts hidden and disabled on every call, so a reused row that last showed an
        // actionable order does not keep its button. Only statuses 0, 2 and 5 turn it back on; for
        // example, status 3 gets only its label and no button.
        holder.btnCalcel.setVisibility(View.GONE);
        holder.btnCalcel.setEnabled(false);
        // Statuses 0 to 6 each pick a label. Any other value leaves the label text from whichever
        // order last used this row.
        if (data.get(position).getOrderStatus() == 0) {
            holder.order_btn.setText("待安装");
            holder.btnCalcel.setText("取消订单");
            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener reads the entry at position when it is clicked and passes its
                    // current status, which setDialog uses to choose the request.
                    setDialog(data.get(position).getProductName(), "是否确认取消订单", data.get(position).getOrderStatus(), position);
                }
            });
        } else if (data.get(position).getOrderStatus() == 1) {
            holder.order_btn.setText("已取消");
        } else if (data.get(position).getOrderStatus() == 2) {
            holder.order_btn.setText("已接单");
            holder.btnCalcel.setText("取消订单");
            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    setDialog(data.get(position).getProductName(), "是否确认取消订单", data.get(position).getOrderStatus(), position);
                }
            });
        } else if (data.get(position).getOrderStatus() == 3) {
            holder.order_btn.setText("已安装");
        } else if (data.get(position).getOrderStatus() == 4) {
            holder.order_btn.setText("待发货");
        } else if (data.get(position).getOrderStatus() == 5) {
            holder.order_btn.setText("已发货");
            // Status 5 reuses the same button for confirming receipt; setDialog sends this status
            // to Receipted instead of installCancle.
            holder.btnCalcel.setText("确认收货");
            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    setDialog(data.get(position).getProductName(), "是否确认收货", data.get(position).getOrderStatus(), position);
                }
            });
        } else if (data.get(position).getOrderStatus() == 6) {
            holder.order_btn.setText("已收货");
        }
        // equals("") is called on the name itself, so this check expects a non-null member name;
        // the same holds for the installer name below.
        if (!data.get(position).getOrderMemberName().equals("")) {
            holder.guide_name.setVisibility(View.VISIBLE);
            holder.guide_name.setText("导购员:" + data.get(position).getOrderMemberName());
        } else {
            holder.guide_name.setVisibility(View.GONE);
        }
        if (!data.get(position).getInstallerName().equals("")) {
            holder.install_name.setVisibility(View.VISIBLE);
            // When an installer is assigned, an accepted order (status 2) hides the cancel button
            // that the status branch just showed.
            if (data.get(position).getOrderStatus() == 2) {
                holder.btnCalcel.setVisibility(View.GONE);
            }

            holder.install_name.setText("安装员" + data.get(position).getInstallerName());
        } else {
            holder.install_name.setVisibility(View.GONE);
        }

        /**
         * “15,玉石绿”
         */
        if (data.get(position).getAttributeValues() != null && !data.get(position).getAttributeValues().equals("")) {
            // Splits comma-separated values. For example, "15,玉石绿" puts "15" in type_product and
            // "玉石绿" in type_product1. A single value leaves type_product1 empty.
            String[] a = data.get(position).getAttributeValues().split(",");
            holder.type_product.setText(a[0]);
            holder.type_product1.setText(a.length > 1 ? a[1] : "");
            holder.type_product.setVisibility(View.VISIBLE);
            holder.type_product1.setVisibility(View.VISIBLE);
        } else {
            // Both attribute views are hidden, so a recycled row does not keep old values.
            holder.type_product.setVisibility(View.GONE);
            holder.type_product1.setVisibility(View.GONE);
        }

        //隐藏安装员
        holder.install_name.setVisibility(View.INVISIBLE);
        //隐藏导股员
        holder.guide_name.setVisibility(View.GONE);
        //图片
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(), holder.order_img);
        holder.order_name.setText(data.get(position).getProductName());
        holder.order_num.setText("数量：" + data.get(position).getNum());
        // Keeps the first ten characters of the creation time, such as the date part of a
        // "yyyy-MM-dd HH:mm:ss" value. A string shorter than ten characters makes substring throw
        // StringIndexOutOfBoundsException.
        String time = data.get(position).getCreateTime().substring(0, 10);
        holder.order_time.setText(time);
        return convertView;
    }

    /**
     * 取消
     *
     */
    public void installCancle(int position) {
        MyRetrofit mRetrofit = new MyRetrofit();
        // The entry is captured before the request, so onNext removes this object even if the list
        // has shifted by the time the reply arrives.
        final OrderListBean.ContentEntity order = data.get(position);

        // bindToLifecycle ends the subscription with the fragment's lifecycle. The request runs on
        // the io scheduler, and the callbacks are delivered on the main thread, so they can touch
        // views and the adapter.
        mRetrofit.getApi().InstallerCancelOrder(SharePrefencesUtil.getUser_id(context), data.get(position).getId())
                .compose(rxFragment.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // The loading indicator shown here is hidden again in onCompleted or in
                        // onError.
                        rxFragment.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        rxFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // A return number of "1" counts as success. Any other value shows the
                        // server's returnInfo and leaves the list unchanged.
                        if ((postBean.getReturnNo()).equals("1")) {
                            rxFragment.showToast("订单取消");
                            // Removing the entry and then notifying makes the cancelled order's
                            // row disappear on the next redraw.
                            data.remove(order);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 确认收货
     */
    public void Receipted(int position) {


        MyRetrofit mRetrofit = new MyRetrofit();
        // The entry is captured here for the same reason as in installCancle, so onNext updates
        // the order that was clicked.
        final OrderListBean.ContentEntity order = data.get(position);

        mRetrofit.getApi().DistributorCompleteOrder(SharePrefencesUtil.getUser_id(context), data.get(position).getId())
                .compose(rxFragment.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        rxFragment.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        rxFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        if ((postBean.getReturnNo()).equals("1")) {
                            rxFragment.showToast("确认收货");

                            // The status is changed in place to 6, so the redraw shows the
                            // received label and, through the reset at the top of getView, no
                            // button.
                            order.setOrderStatus(6);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }

    //显示确认对话框
    public void setDialog(String title, String message, final int orderStatus, final int position) {
        // orderStatus is the value captured when the row button was clicked. Confirming with
        // status 5 calls Receipted. Any other status, which from getView means 0 or 2, calls
        // installCancle for the same position.
        new AlertDialog(context).builder().setTitle(title).setMsg(message)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderStatus == 5) {
                            Receipted(position);
                        } else {
                            installCancle(position);
                        }

                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();

    }


    /**
     * 布局初始化
     */
    class ViewHolder {
        /**
         * Every field here is filled by ButterKnife.bind from the row's views, looked up by these
         * ids, so each id must exist in the row layout.
         */
        @BindView(R.id.order_img)
        ImageView order_img;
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
        @BindView(R.id.guide_name)
        TextView guide_name;

        @BindView(R.id.type_product)
        TextView type_product;
        @BindView(R.id.type_product1)
        TextView type_product1;

        /**
         * The holder is created once per inflated row, then stored as that row's tag and reused
         * for every later order the row shows.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
