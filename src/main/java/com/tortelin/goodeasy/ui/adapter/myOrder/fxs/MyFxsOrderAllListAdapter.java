/*
 * Shows a dealer's orders in a BaseAdapter and lets the user cancel an order or confirm its
 * receipt from a row. getView maps each order's integer status to a label and decides whether the
 * action button appears. Tapping the button opens setDialog, whose confirm button calls
 * installCancle or Receipted. Both requests report progress and errors through the supplied
 * fragment. On a "1" return code they change the order's status in the shared data list and call
 * notifyDataSetChanged, so getView redraws the row. The list is kept by reference, so the caller
 * and this adapter see the same entries.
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

public class MyFxsOrderAllListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Provides the lifecycle binding for requests and the loading and toast UI, so it must be
     * non-null before any action button is tapped.
     */
    private BaseFragment rxFragment;
    /**
     * A null list gives a count of zero, but getItem, getView and both requests index it directly.
     */
    private ArrayList<OrderListBean.ContentEntity> data;


    public MyFxsOrderAllListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Requires a non-null list and a position below getCount.
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an order's id changes whenever its position does.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A view is inflated and its holder stored in the tag only when none is
        // passed in; a recycled view hands back the holder it already has.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row may still show the enabled button and click listener of an earlier order.
        // Resetting here means only statuses 0, 2 and 5 below turn the button back on, and each of
        // those replaces the listener.
        holder.btnCalcel.setVisibility(View.GONE);
        holder.btnCalcel.setEnabled(false);

        // Statuses 0 and 2 offer cancellation, 5 offers receipt confirmation, and 1, 3, 4 and 6
        // only set the label. An unmatched status leaves order_btn with its current text.
        if (data.get(position).getOrderStatus() == 0) {
            holder.order_btn.setText("待安装");
            holder.btnCalcel.setText("取消订单");
            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            // The status is read again when the button is tapped, so the dialog gets the value
            // current at that moment. position is final so the anonymous class can capture it.
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                public void onClick(View v) {
                    setDialog(data.get(position).getProductName(), "是否确认取消订单", data.get(position).getOrderStatus(), position);
                }
            });
        } else if (data.get(position).getOrderStatus() == 3) {
            holder.order_btn.setText("已安装");
        } else if (data.get(position).getOrderStatus() == 4) {
            holder.order_btn.setText("待发货");
        } else if (data.get(position).getOrderStatus() == 5) {
            holder.order_btn.setText("已发货");
            holder.btnCalcel.setText("确认收货");
            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDialog(data.get(position).getProductName(), "是否确认收货", data.get(position).getOrderStatus(), position);
                }
            });
        } else if (data.get(position).getOrderStatus() == 6) {
            holder.order_btn.setText("已收货");
        }


        // getOrderMemberName must not be null, because equals is called on it; the same holds for
        // getInstallerName below.
        if (!data.get(position).getOrderMemberName().equals("")) {
            holder.guide_name.setVisibility(View.VISIBLE);
            holder.guide_name.setText("导购员:" + data.get(position).getOrderMemberName());
        } else {
            holder.guide_name.setVisibility(View.GONE);
        }
        if (!data.get(position).getInstallerName().equals("")) {
            holder.install_name.setVisibility(View.VISIBLE);
            // If the order is accepted (status 2) and an installer is named, the cancel button
            // enabled above is hidden.
            if (data.get(position).getOrderStatus() == 2)
                holder.btnCalcel.setVisibility(View.GONE);
            holder.install_name.setText("安装员" + data.get(position).getInstallerName());
        } else {
            holder.install_name.setVisibility(View.GONE);
        }

        if (data.get(position).getAttributeValues() == null || data.get(position).getAttributeValues().equals("")) {
            holder.type_product.setVisibility(View.GONE);
            holder.type_product1.setVisibility(View.GONE);
        } else {
            // A comma-separated value. For example, "a,b" shows "a" and "b"; "a" alone hides the
            // second label.
            String[] name = data.get(position).getAttributeValues().split(",");
            holder.type_product.setText(name[0]);
            holder.type_product1.setText(name.length > 1 ? name[1] : "");
            holder.type_product.setVisibility(View.VISIBLE);
            holder.type_product1.setVisibility(name.length > 1 ? View.VISIBLE : View.GONE);
        }
        holder.install_name.setVisibility(View.INVISIBLE);
        holder.guide_name.setVisibility(View.GONE);
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(), holder.order_img);
        holder.order_name.setText(data.get(position).getProductName());
        holder.order_num.setText("数量：" + data.get(position).getNum());
        // Keeps only the first ten characters of the creation time. A value shorter than ten
        // characters throws StringIndexOutOfBoundsException, so the server must send at least that
        // many.
        holder.order_time.setText(data.get(position).getCreateTime().substring(0, 10));
        return convertView;
    }

    /**
     * Caches a row's views so a recycled row needs no new lookups; the constructor fills each
     * annotated field from the row view.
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

    /*
         * 取消订单
         * */
    public void installCancle(final int position) {
        // Sends the cancel request for the order at position, along with the stored user id.
        // bindToLifecycle ties the subscription to the fragment's lifecycle. subscribeOn runs the
        // call on an IO thread, and observeOn delivers the callbacks on the main thread, where the
        // toasts and the list refresh must run. position is read again in onNext, so it must still
        // point to the same order when the reply arrives.
        new MyRetrofit().getApi().CancleOrder(SharePrefencesUtil.getUser_id(context), data.get(position).getId())
                .compose(rxFragment.bindToLifecycle())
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
                        // An error ends the stream without onCompleted, so the loading indicator
                        // must be hidden here as well.
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // Only a return code of exactly "1" counts as success, and getReturnNo
                        // must not be null. Writing status 1 locally redraws the row with the
                        // cancelled label and no button, without reloading the list. Any other
                        // code shows the server's message.
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");
                            data.get(position).setOrderStatus(1);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 经销商收货
     *
     * @param position
     */
    public void Receipted(final int position) {
        // Follows the same request flow as installCancle but calls the distributor completion
        // endpoint.
        new MyRetrofit().getApi().DistributorCompleteOrder(SharePrefencesUtil.getUser_id(context), data.get(position).getId())
                .compose(rxFragment.bindToLifecycle())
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
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("确认收货");
                            // Status 6 makes getView show the received label and no action button.
                            data.get(position).setOrderStatus(6);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * dialog提示
     *
     * @param position
     */
    public void setDialog(String productName, String msg, final int orderStatus, final int position) {
        new AlertDialog(context).builder().
                setTitle(productName).
                setMsg(msg).
        setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderStatus is the status captured at click time. Status 5 confirms receipt, and
                // any other value (0 or 2 from getView) cancels the order.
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
}
