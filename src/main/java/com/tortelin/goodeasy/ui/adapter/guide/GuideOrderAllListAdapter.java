/*
 * Shows one row per order in a ListView, reusing row views through a ViewHolder kept in each row's
 * tag, and lets orders in status 0 or 2 be cancelled. A tap on the row's cancel button opens
 * setDialog, whose confirm button calls Cancle. Cancle sends the request on an IO thread and
 * reports through the host fragment's loading and toast methods. On success it sets the item's
 * status to 1 and refreshes the list, so getView redraws that row without the cancel button. The
 * data list is shared by reference with the caller and read by both getView and Cancle.
 */
package com.tortelin.goodeasy.ui.adapter.guide;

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

public class GuideOrderAllListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller; getCount treats null as an empty list.
     */
    private ArrayList<OrderListBean.ContentEntity> data;
    /**
     * Supplies the lifecycle binding for the cancel request, plus the loading indicator and
     * toasts.
     */
    private BaseFragment rxFragment;
    public GuideOrderAllListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an order when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated only when the list has no recycled view to offer, and its holder
            // is stored in the tag so later reuse skips the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row may still show the cancel button from an earlier order, so it is hidden
        // and disabled first and only re-enabled for statuses 0 and 2.
        viewHolder.btnCalcel.setVisibility(View.GONE);
        viewHolder. btnCalcel.setEnabled(false);
        // Statuses 0 to 6 each set a fixed label; any other value sets none, so order_btn keeps
        // the text from the row's previous use.
        if (data.get(position).getOrderStatus()==0){
            viewHolder.order_btn.setText("待安装");
            viewHolder.btnCalcel.setText("取消订单");
            viewHolder. btnCalcel.setVisibility(View.VISIBLE);
            viewHolder. btnCalcel.setEnabled(true);
            // The listener reads data at click time using the position captured for this bind. It
            // is replaced on each bind of status 0 or 2; in other statuses the button stays gone
            // and disabled.
            viewHolder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDialog(data.get(position).getProductName(),"是否确认取消订单",position);
                }
            });

        }else if (data.get(position).getOrderStatus()==1){
            viewHolder.order_btn.setText("已取消");
        }else if (data.get(position).getOrderStatus()==2){
            viewHolder.order_btn.setText("已接单");
            viewHolder.btnCalcel.setText("取消订单");
            viewHolder. btnCalcel.setVisibility(View.VISIBLE);
            viewHolder. btnCalcel.setEnabled(true);
            viewHolder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDialog(data.get(position).getProductName(),"是否确认取消订单",position);
                }
            });
        }else if (data.get(position).getOrderStatus()==3){
            viewHolder.order_btn.setText("已安装");
        }else if (data.get(position).getOrderStatus()==4){
            viewHolder.order_btn.setText("待发货");
        }else if (data.get(position).getOrderStatus()==5){
            viewHolder.order_btn.setText("已发货");
        }else if (data.get(position).getOrderStatus()==6){
            viewHolder.order_btn.setText("已收货");
        }
        // An empty name hides its line, but the visibility chosen here is replaced further down.
        if (!data.get(position).getOrderMemberName().equals("")){
            viewHolder.guide_name.setVisibility(View.VISIBLE);
            viewHolder.guide_name.setText("导购员:"+data.get(position).getOrderMemberName());
        }else {
            viewHolder.guide_name.setVisibility(View.GONE);
        }
        if (!data.get(position).getInstallerName().equals("")){
            viewHolder.install_name.setVisibility(View.VISIBLE);
            viewHolder.install_name.setText("安装员"+data.get(position).getInstallerName());
        }else {
            viewHolder.install_name.setVisibility(View.GONE);
        }


        // Only the first two comma-separated values are shown: "red,large,x" puts "red" and
        // "large" in the two fields and drops "x", while "red" alone hides type_product1.
        if ( data.get(position).getAttributeValues()!= null &&! data.get(position).getAttributeValues().equals("")){
            String[] split = data.get(position).getAttributeValues().split(",");
            viewHolder.type_product.setText(split[0]);
            viewHolder.type_product1.setText(split.length > 1 ? split[1] : "");
            viewHolder.type_product.setVisibility(View.VISIBLE);
            viewHolder.type_product1.setVisibility(split.length > 1 ? View.VISIBLE : View.GONE);

        }else {
            viewHolder.type_product.setVisibility(View.GONE);
            viewHolder.type_product1.setVisibility(View.GONE);
        }
        // Whatever the branches above chose, install_name ends up INVISIBLE, still taking its
        // space, and guide_name ends up GONE, though their text has been set.
        viewHolder.install_name.setVisibility(View.INVISIBLE);
        viewHolder.guide_name.setVisibility(View.GONE);
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(),viewHolder.order_img);
        viewHolder.order_name.setText(data.get(position).getProductName());
        viewHolder.order_num.setText("数量："+data.get(position).getNum());
        // Only the first ten characters of createTime are shown; a shorter string makes substring
        // throw StringIndexOutOfBoundsException.
        viewHolder.order_time.setText(data.get(position).getCreateTime().substring(0, 10));
        return convertView;
    }

    /**
     * Cancels the order at position on the server for the stored user id. The item is fetched
     * before the request, so the success handler updates that same object even if the list changes
     * meanwhile.
     */
    public void Cancle(final int position) {
        Log.e("final",data.get(position).getId());
        final OrderListBean.ContentEntity item = data.get(position);
        new MyRetrofit().getApi()
                .CancleOrder(SharePrefencesUtil.getUser_id(context),item.getId())
                .compose(rxFragment.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // Called when subscribe is made, on the calling thread, before the request
                        // is sent.
                        rxFragment.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        rxFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whether network or parsing, ends with the same fixed
                        // toast; the loading indicator is hidden here because onCompleted is not
                        // called after an error.
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // A returnNo of "1" means success; any other value shows the server's
                        // returnInfo and leaves the item unchanged.
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");
                            // Status 1 gets the cancelled label in getView and no cancel button,
                            // so the refresh removes the button from this row.
                            item.setOrderStatus(1);
                            GuideOrderAllListAdapter.this.notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * title and message are the dialog's title and text. Confirming calls Cancle(position), and the
     * negative button's listener does nothing itself.
     */
    public void setDialog(String title, String message, final int position) {
        new AlertDialog(context).builder()
                .setTitle(title)
                .setMsg(message)
                .setPositiveButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Cancle(position);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
    /**
     * Fields are package-private so the generated binding class can assign them; ButterKnife.bind
     * in the constructor fills them from the row view.
     */
    class ViewHolder {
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
        @BindView(R.id.btn_calcel)
        Button btnCalcel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
