/*
 * Fills list rows with order data: a product image, name, quantity, creation date, attributes and
 * a status label, plus one action button for some statuses. A click on the button opens a
 * confirmation dialog, and its positive button sends a cancel or confirm-receipt request to the
 * server. On a success reply, the order is removed from the shared list and the list is redrawn.
 * The fragment passed in ties each request to its lifecycle and shows the loading indicator and
 * toasts. Requests run on an IO thread, and results are handled on the main thread.
 */
package com.tortelin.goodeasy.ui.adapter.myOrder.fxs;

import android.content.Context;
import android.util.Log;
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

public class MyfxsOrderJieDanListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is stored by reference, so successful removals below also change that
     * list.
     */
    private ArrayList<OrderListBean.ContentEntity> data;
    private BaseFragment rxFragment;
    public MyfxsOrderJieDanListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
    }
    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, so an order's id shifts when an earlier row is removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder mholder;
        // Rows are recycled: a new row is inflated only when none is offered, and its holder is
        // kept in the view tag for later reuse.
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order,null);
            mholder = new ViewHolder(view);
            view.setTag(mholder);
        }else{
            mholder = (ViewHolder) view.getTag();
        }
        // The button is hidden and disabled first because a recycled row may still carry a visible
        // button from another status. Only statuses 0, 2 and 5 turn it back on. Statuses outside
        // 0–6 leave the status label text from whatever row last used this view.
        mholder.btnCalcel.setVisibility(View.GONE);
        mholder.btnCalcel.setEnabled(false);
        if (data.get(position).getOrderStatus()==0){
            mholder.order_btn.setText("待安装");
            mholder.btnCalcel.setText("取消订单");
            mholder.btnCalcel.setVisibility(View.VISIBLE);
            mholder.btnCalcel.setEnabled(true);
            mholder.btnCalcel.setOnClickListener(new View.OnClickListener() {//订单取消
                @Override
                public void onClick(View view) {
                    // The order status is passed as setDialog's orderStatus. setDialog uses it to
                    // choose receipt (5) or cancel (anything else).
                    setDialog(data.get(position).getProductName(), "是否确认取消订单", data.get(position).getOrderStatus(), position);
                }
            });
        }else if (data.get(position).getOrderStatus()==1){
            mholder.order_btn.setText("已取消");
        }else if (data.get(position).getOrderStatus()==2){
            mholder.order_btn.setText("已接单");
            mholder.btnCalcel.setText("取消订单");
            mholder.btnCalcel.setVisibility(View.VISIBLE);
            mholder.btnCalcel.setEnabled(true);
            mholder.btnCalcel.setOnClickListener(new View.OnClickListener() {//订单取消
                @Override
                public void onClick(View view) {
                    setDialog(data.get(position).getProductName(), "是否确认取消订单", data.get(position).getOrderStatus(), position);
                }
            });
        }else if (data.get(position).getOrderStatus()==3){
            mholder.order_btn.setText("已安装");
        }else if (data.get(position).getOrderStatus()==4) {
            mholder.order_btn.setText("待发货");
        }else if (data.get(position).getOrderStatus()==5){//已发货状态
            mholder.order_btn.setText("已发货");
            mholder.btnCalcel.setText("确认收货");
            mholder.btnCalcel.setVisibility(View.VISIBLE);
            mholder.btnCalcel.setEnabled(true);
            mholder.btnCalcel.setOnClickListener(new View.OnClickListener() {//订单收货
                @Override
                public void onClick(View view) {
                    setDialog(data.get(position).getProductName(), "是否确认收货", data.get(position).getOrderStatus(), position);
                }
            });
        }else if (data.get(position).getOrderStatus()==6){
            mholder.order_btn.setText("已收货");
        }
        // The member name and installer name below are compared with equals, so both must be
        // non-null.
        if (!data.get(position).getOrderMemberName().equals("")){
            mholder.guide_name.setVisibility(View.VISIBLE);
            mholder.guide_name.setText("导购员:"+data.get(position).getOrderMemberName());
        }else{
            mholder.guide_name.setVisibility(View.GONE);
        }

        if (!data.get(position).getInstallerName().equals("")){
            mholder.install_name.setVisibility(View.VISIBLE);
            // A status-2 order that already has an installer keeps its label, but its cancel
            // button is hidden again.
            if (data.get(position).getOrderStatus()==2){
                mholder.btnCalcel.setVisibility(View.GONE);
            }

            mholder.install_name.setText("安装员"+data.get(position).getInstallerName());
        }else{
            mholder.install_name.setVisibility(View.GONE);
        }
        // Only the first two comma-separated values are shown. For example, "red,large,x" shows
        // "red" and "large", and "red" alone shows "red" and an empty second label.
        if (data.get(position).getAttributeValues()!=null && !data.get(position).getAttributeValues().equals("")){
            String attr = data.get(position).getAttributeValues();
            String[] attrs =attr.split(",");
            mholder.type_product.setText(attrs[0]);
            mholder.type_product1.setText(attrs.length > 1 ? attrs[1] : "");
            mholder.type_product.setVisibility(View.VISIBLE);
            mholder.type_product1.setVisibility(View.VISIBLE);
        }else{
            mholder.type_product.setVisibility(View.GONE);
            mholder.type_product1.setVisibility(View.GONE);
        }
        mholder.install_name.setVisibility(View.INVISIBLE);
        mholder.guide_name.setVisibility(View.GONE);

        ImageLoaderUtil.displayImage(data.get(position).getH5Url(),mholder.order_img);
        mholder.order_name.setText(data.get(position).getProductName());
        mholder.order_num.setText("数量："+data.get(position).getNum());
        // Keeps only the first 10 characters, for example the date part of a "yyyy-MM-dd HH:mm:ss"
        // string. A creation time shorter than 10 characters throws here.
        String time = data.get(position).getCreateTime().substring(0, 10);
        mholder.order_time.setText(time);
        return view;
    }

    /**
     * Fields are set by the generated binding class during ButterKnife.bind in the constructor.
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
     * 取消安装
     */
    public void installCancle(final int index) {
        // Sends the logged-in user's id and the order's id. The loading indicator comes up in
        // onStart, before the request is made.
        final OrderListBean.ContentEntity order = data.get(index);
        new MyRetrofit().getApi().CancleOrder(SharePrefencesUtil.getUser_id(context), data.get(index).getId())
                .compose(rxFragment.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onCompleted() {
                        // Both the completion and error paths hide the loading indicator. An error
                        // shows a generic network message instead of a server message.
                        rxFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // A returnNo of "1" means success. Any other value shows the server's
                        // returnInfo text and leaves the row in place.
                        if (postBean.getReturnNo().equals("1")) {//取消成功
                            rxFragment.showToast("订单取消");
                            // The order is captured when the request starts, so earlier removals
                            // do not shift it.
                            data.remove(order);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        rxFragment.showLoading();
                    }
                });
    }

    /**
     * 分销商确认用户收货
     */
    public void Receipted(final int index) {
        Log.i("Receipted", SharePrefencesUtil.getUser_id(context) + "   " + data.get(index).getId());
        final OrderListBean.ContentEntity order = data.get(index);
        // Follows the same request, loading and removal flow as installCancle, but calls the
        // distributor receipt-completion endpoint.
        new MyRetrofit().getApi().DistributorCompleteOrder(SharePrefencesUtil.getUser_id(context), data.get(index).getId())
                .compose(rxFragment.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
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
                        Log.e("postBean", postBean.toString());
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("确认收货");
                            // Removing the captured object rather than the index keeps the right
                            // row even if the list changed while the request was pending.
                            data.remove(order);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        rxFragment.showLoading();
                    }
                });
    }

    /**
     * orderStatus is the order status, not a list index. position is the row acted on. The negative
     * button runs no action.
     */
    public void setDialog(String title, String message, final int orderStatus, final int position) {
        // The dialog is built and shown at once. The request is sent only from the positive
        // button, so dismissing the dialog leaves the order untouched.
        new AlertDialog(context).builder()
                .setTitle(title)
                .setMsg(message)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Status 5 comes from the confirm-receipt button. Statuses 0 and 2 come
                        // from the cancel buttons, so they take the else branch.
                        if (orderStatus == 5) {//收货
                            Receipted(position);
                        } else {//取消订单
                            installCancle(position);
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();
    }
}
