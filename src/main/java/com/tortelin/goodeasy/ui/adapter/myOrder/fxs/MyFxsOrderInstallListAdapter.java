/*
 * Supplies an AdapterView with one row per order entry, showing the product image, name, quantity,
 * creation date, optional attribute tags and a status label. getView reuses row views through a
 * ViewHolder kept in the view's tag, resets the cancel button, and then uses the order status to
 * decide whether to show it. Tapping the cancel button opens a confirm dialog through setDialog.
 * Its positive button calls installCancle, which sends the cancel request on an IO thread and
 * reports the result on the main thread through the fragment's loading and toast helpers.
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

public class MyFxsOrderInstallListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<OrderListBean.ContentEntity> data;
    /**
     * Supplies the lifecycle binding for requests and the loading and toast UI used by
     * installCancle.
     */
    private BaseFragment rxFragment;

    public MyFxsOrderInstallListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and getItem and getView, which
        // index data without a null check, are not reached.
        if (data == null) return 0;
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rows are recycled, so the cancel button is hidden and disabled first; otherwise a row
        // last used for a cancellable order would keep a live button. Only statuses 0 and 2 turn
        // it back on below.
        holder.btnCalcel.setVisibility(View.GONE);
        holder.btnCalcel.setEnabled(false);
        if (data.get(position).getOrderStatus() == 0) {
            holder.order_btn.setText("待安装");
            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            // The listener captures this row's position, and setDialog hands it to installCancle,
            // which reads the order id at that index.
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDialog(data.get(position).getProductName(), "是否确认取消订单", position);
                }
            });
        } else if (data.get(position).getOrderStatus() == 1) {
            holder.order_btn.setText("已取消");
        } else if (data.get(position).getOrderStatus() == 2) {
            holder.order_btn.setText("已接单");
            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDialog(data.get(position).getProductName(), "是否确认取消订单", position);
                }
            });
        } else if (data.get(position).getOrderStatus() == 3) {
            holder.order_btn.setText("已安装");
        } else if (data.get(position).getOrderStatus() == 4) {
            holder.order_btn.setText("待发货");
        } else if (data.get(position).getOrderStatus() == 5) {
            holder.order_btn.setText("已发货");
        } else if (data.get(position).getOrderStatus() == 6) {
            holder.order_btn.setText("已收货");
        }


        // The member and installer names are compared with equals, so they must be non-null; an
        // empty string means no name.
        if (!data.get(position).getOrderMemberName().equals("")) {
            holder.guide_name.setVisibility(View.VISIBLE);
            holder.guide_name.setText("导购员:" + data.get(position).getOrderMemberName());
        } else {
            holder.guide_name.setVisibility(View.GONE);
        }
        if (!data.get(position).getInstallerName().equals("")) {
            holder.install_name.setVisibility(View.VISIBLE);
            // An installer assigned to an accepted order takes the cancel option away again:
            // status 2 with a non-empty installer name shows the button in the status branch and
            // hides it here, though it stays enabled.
            if (data.get(position).getOrderStatus() == 2) {
                holder.btnCalcel.setVisibility(View.GONE);
            }
            holder.install_name.setText("安装员" + data.get(position).getInstallerName());
        } else {
            holder.install_name.setVisibility(View.GONE);
        }
        if (data.get(position).getAttributeValues() != null && !data.get(position).getAttributeValues().equals("")) {
            // The attribute string is split on commas and only the first two parts are shown:
            // "red,XL" fills both tags, "red" leaves the second tag empty, and any third part is
            // dropped.
            String[] split = data.get(position).getAttributeValues().split(",");
            holder.type_product.setText(split[0]);
            holder.type_product1.setText(split.length > 1 ? split[1] : "");
            holder.type_product.setVisibility(View.VISIBLE);
            holder.type_product1.setVisibility(View.VISIBLE);
        } else {
            holder.type_product.setVisibility(View.GONE);
            holder.type_product1.setVisibility(View.GONE);
        }
        // installer and guide names are always hidden in this list
        holder.install_name.setVisibility(View.INVISIBLE);
        holder.guide_name.setVisibility(View.GONE);

        ImageLoaderUtil.displayImage(data.get(position).getH5Url(), holder.order_img);
        holder.order_name.setText(data.get(position).getProductName());
        holder.order_num.setText("数量：" + data.get(position).getNum());
        // Keeps only the first ten characters of the creation time; a shorter string makes
        // substring throw, so every entry needs at least ten characters here.
        String time = data.get(position).getCreateTime().substring(0, 10);
        holder.order_time.setText(time);
        return view;
    }

    /**
     * Holds one row's views, which the generated
     * MyFxsOrderInstallListAdapter$ViewHolder_ViewBinding fills when the constructor calls
     * ButterKnife.bind.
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

    /**
     * Sends the cancel request for the order at the given position, along with the stored user id.
     * bindToLifecycle ends the request with the fragment's lifecycle. The work runs on an IO
     * thread and the callbacks run on the main thread so they can touch the UI.
     */
    public void installCancle(int position) {
        MyRetrofit myRetrofit = new MyRetrofit();
        myRetrofit.getApi()
                .CancleOrder(SharePrefencesUtil.getUser_id(context), data.get(position).getId())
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
                        // A return number of "1" counts as success; any other value shows the
                        // server's return info as the toast.
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");
                        } else rxFragment.showToast(postBean.getReturnInfo());
                    }
                });
    }

    /**
     * Builds the confirm dialog with the product name as its title. Only the positive button acts,
     * calling installCancle with the captured position; the negative button's listener does
     * nothing.
     */
    public void setDialog(String title, String message, final int position) {
        new AlertDialog(context).builder().setTitle(title).setMsg(message).setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installCancle(position);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //nothing to do
            }
        }).show();
    }
}
