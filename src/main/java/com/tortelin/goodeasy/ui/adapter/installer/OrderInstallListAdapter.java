/*
 * Lists an installer's orders in a BaseAdapter, with one ContentEntity per row, and lets an order
 * in status 2 be cancelled. getView reuses row views through a ViewHolder kept in the view's tag,
 * and maps the numeric order status to a label. Only for status 2 does it show a cancel button.
 * That button opens a confirm dialog through setDialog, and its confirm button calls
 * installCancle. installCancle sends the cancel request on an IO thread and reports back through
 * the fragment's loading and toast methods. The list is the caller's own object, stored by
 * reference.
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

public class OrderInstallListAdapter extends BaseAdapter {
    /**
     * getCount treats a null list as empty, but getItem and getView index the list directly.
     */
    private ArrayList<OrderListBean.ContentEntity> data;
    /**
     * The fragment ties each network call to its lifecycle and shows the loading indicator and
     * toasts.
     */
    private BaseFragment rxFragment;
    private Context context;

    public OrderInstallListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so a row's id changes when rows shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled convertView already carries its ViewHolder in its tag, so inflating and
        // binding happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cancel button is hidden and disabled first because a recycled row may come from a
        // status-2 order. Only the status 2 branch turns it back on, so any listener left on a
        // reused button can't be reached.
        viewHolder.btnCalcel.setVisibility(View.GONE);
        viewHolder.btnCalcel.setEnabled(false);
        // Codes 0 to 6 each set a label. Any other code leaves whatever text the recycled row last
        // showed.
        if (data.get(position).getOrderStatus() == 0) {
            viewHolder.order_btn.setText("待安装");
        } else if (data.get(position).getOrderStatus() == 1) {
            viewHolder.order_btn.setText("已取消");
        } else if (data.get(position).getOrderStatus() == 2) {
            viewHolder.order_btn.setText("已接单");
            viewHolder.btnCalcel.setVisibility(View.VISIBLE);
            viewHolder.btnCalcel.setEnabled(true);
            viewHolder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound. Rebinding the row runs getView
                    // again and replaces this listener.
                    setDialog(data.get(position).getProductName(), "是否确认取消订单",position);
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
        // The attribute string is split on commas. For example, "red,large" shows "red" and
        // "large". "red" alone leaves the second label empty but visible. With "a,b,c", the part
        // "c" is not shown.
        if (data.get(position).getAttributeValues() != null && !data.get(position).getAttributeValues().equals("")) {
            String attr = data.get(position).getAttributeValues();
            String[] proName = attr.split(",");
            viewHolder.type_product.setText(proName[0]);
            viewHolder.type_product1.setText(proName.length > 1 ? proName[1] : "");
            viewHolder.type_product.setVisibility(View.VISIBLE);
            viewHolder.type_product1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.type_product.setVisibility(View.GONE);
            viewHolder.type_product1.setVisibility(View.GONE);
        }
        viewHolder.install_name.setVisibility(View.INVISIBLE);
        viewHolder.guide_name.setVisibility(View.GONE);
        // The product image is loaded from the entity's H5 URL into order_img.
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(), viewHolder.order_img);
        viewHolder.order_name.setText(data.get(position).getProductName());
        viewHolder.order_num.setText("数量：" + data.get(position).getNum());
        // Keeps the first ten characters of createTime. A value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String time = (data.get(position).getCreateTime()).substring(0, 10);
        viewHolder.order_time.setText(time);


        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the inflated dealer_adapter_order row, so every id
     * listed here must exist in that layout.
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

    //订单取消
    public void installCancle(int position) {
        // Sends the stored user id and the order's id. On success neither data nor the row
        // changes; only a toast is shown. bindToLifecycle ends the subscription with the fragment,
        // subscribeOn runs the request on the IO scheduler, and observeOn delivers results on the
        // main thread, where the toasts and loading calls are made.
        new MyRetrofit().getApi().InstallerCancelOrder(SharePrefencesUtil.getUser_id(context), data.get(position).getId())
                .compose(rxFragment.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // onStart runs on the subscribing thread before the request starts. Here
                        // that is the click handler's thread.
                        rxFragment.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        rxFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error onCompleted is not called, so the loading indicator must
                        // also be hidden here.
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");

                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // A return number of "1" counts as success. Any other value shows the
                        // server's returnInfo text.
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");

                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }

                    }
                });

    }

    /**
     * Shows a confirm dialog titled with the product name. Only the confirm button triggers
     * installCancle for the captured position; the cancel button just closes the dialog.
     */
    public void setDialog(String title, String content, final int position) {
        new AlertDialog(context).builder().setTitle(title)
                .setMsg(content)

                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        installCancle(position);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

}
