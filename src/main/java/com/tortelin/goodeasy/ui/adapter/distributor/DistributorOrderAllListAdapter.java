/*
 * Shows a list of order entries as rows built from the dealer_adapter_order layout and lets the
 * user cancel one of them after a confirmation dialog. getView reuses row views through a
 * ViewHolder kept in each row's tag and fills it from the entry at that position. setDialog asks
 * for confirmation and then calls Cancle. Cancle sends the cancel request off the main thread and,
 * on a successful reply, removes the entry from the list and redraws the rows. The list is the
 * caller's own ArrayList reference, so changes on either side share one list.
 */
package com.tortelin.goodeasy.ui.adapter.distributor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class DistributorOrderAllListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entries shown, held by reference to the list given to the constructor. getCount treats a
     * null list as empty.
     */
    private ArrayList<OrderListBean.ContentEntity> data;
    /**
     * Fragment that supplies the lifecycle for the cancel request as well as the loading indicator
     * and the toasts.
     */
    private BaseFragment rxFragment;

    public DistributorOrderAllListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> mydata, BaseFragment rxFragment) {
        this.context = context;
        this.data = mydata;
        this.rxFragment = rxFragment;
    }
    /**
     * 获取条目数
     * @return
     */
    @Override
    public int getCount() {
        if(data == null){
            return 0;
        }else{
            return data.size();
        }
    }

    /**
     * 根据索引获取对应的数据
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift once Cancle removes an entry and the later
        // rows move up.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
            // Inflation happens only when no recycled row is passed in. The holder is kept in the
            // tag so a recycled row skips both inflation and the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.dealer_adapter_order, null);
                 holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

        // Statuses 0 and 1 hide the install block with INVISIBLE, so it keeps its space and the
        // row height stays the same. Statuses 2 and 3 show the block.
        if(data.get(position).getOrderStatus() == 0){    //待安装
            holder.order_btn.setText("待安装");
            holder.install.setVisibility(View.INVISIBLE);
        }else if(data.get(position).getOrderStatus() == 1){  //已取消
            holder.order_btn.setText("已取消");
            holder.install.setVisibility(View.INVISIBLE);
        }else if(data.get(position).getOrderStatus() == 2){  //已接单
            holder.order_btn.setText("已接单");
            holder.install.setVisibility(View.VISIBLE);
        }else if(data.get(position).getOrderStatus() == 3){  //已安装
            holder.order_btn.setText("已安装");
            holder.install.setVisibility(View.VISIBLE);
        }
        // attributeValues is a comma-separated list whose first two parts fill the two tags. For
        // example, "a,b,c" shows a and b and drops c, and "a" shows a and hides the second tag.
        // Null or empty hides both tags.
        if (data.get(position).getAttributeValues() != null&& !data.get(position).getAttributeValues().equals("")) {
            String[] spuName = data.get(position).getAttributeValues().split(",");
            holder.type_product.setText(spuName[0]);
            holder.type_product1.setText(spuName.length > 1 ? spuName[1] : "");
            holder.type_product.setVisibility(View.VISIBLE);
            holder.type_product1.setVisibility(spuName.length > 1 ? View.VISIBLE : View.GONE);
        }else {
            holder.type_product.setVisibility(View.GONE);
            holder.type_product1.setVisibility(View.GONE);
        }
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(),holder.order_img);
        holder.order_name.setText(data.get(position).getProductName());
        holder.order_num.setText("数量："+data.get(position).getNum());
        // Each name line is set visible or gone on every call, because a recycled row may still
        // hold the state of an earlier entry. Both names must be non-null for the equals check.
        if(!data.get(position).getOrderMemberName().equals("")){
            holder.guide_name.setVisibility(View.VISIBLE);
            holder.guide_name.setText("导购员:"+data.get(position).getOrderMemberName());
        }else {
            holder.guide_name.setVisibility(View.GONE);
        }
        if(!data.get(position).getInstallerName().equals("")){
            holder.install_name.setVisibility(View.VISIBLE);
            holder.install_name.setText("安装员:"+data.get(position).getInstallerName());
        }else {
            holder.install_name.setVisibility(View.GONE);
        }

        // 只显示日期部分
        String createDate =  data.get(position).getCreateTime().substring(0,10);
        // createTime must have at least ten characters for the substring above. The first ten
        // characters cover a yyyy-MM-dd prefix.
        holder.order_time.setText(createDate);
        return convertView;

    }

    class ViewHolder {
        @BindView(R.id.order_btn)
        TextView order_btn;
        @BindView(R.id.order_name)
        TextView order_name;
        @BindView(R.id.order_num)
        TextView order_num;
        @BindView(R.id.order_time)
        TextView order_time;
        @BindView(R.id.guide_name)
        TextView guide_name;
        @BindView(R.id.install_name)
        TextView install_name;
        @BindView(R.id.install)
        LinearLayout install;
        @BindView(R.id.order_img)
        ImageView order_img;
        @BindView(R.id.type_product)
        TextView type_product;
        @BindView(R.id.type_product1)
        TextView type_product1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Cancels the entry at position, using the stored user id and the entry's own id. The entry
     * object is captured before the request is sent, and success removes that object rather than
     * the index, so rows that shift while the request runs cannot cause a different entry to be
     * removed. bindToLifecycle ties the subscription to rxFragment. The request runs on the io
     * scheduler, and the callbacks run on the main thread, where the list and the views may be
     * changed.
     */
    public void Cancle(final int position){
        final OrderListBean.ContentEntity item = data.get(position);
        new MyRetrofit().getApi().CancleOrder(SharePrefencesUtil.getUser_id(context),item.getId())
                .compose(rxFragment.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // Runs when the subscription starts, before the request is sent, so the
                        // loading indicator appears first.
                        rxFragment.showLoading();
                    }
                    @Override
                    public void onCompleted() {
                        rxFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onCompleted, so the loading indicator
                        // must also be hidden here.
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean info) {
                        // A returnNo of "1" is the only reply that removes the entry. Any other
                        // reply leaves the list as it is and shows the server's returnInfo text.
                        if (info.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");
                            data.remove(item);
                            notifyDataSetChanged();
                        }else{
                            rxFragment.showToast(info.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Only the confirm button acts: it calls Cancle with the position fixed when the dialog was
     * built. The cancel button's listener is empty.
     */
    public void setDialog(final String title, String message, final int position){
        AlertDialog dialog = new AlertDialog(context).builder()
                .setTitle(title)
                .setMsg(message)
                .setPositiveButton("确认",  new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Cancle(position);
                    }
                }).setNegativeButton("取消" , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        dialog.show();
    }
}
