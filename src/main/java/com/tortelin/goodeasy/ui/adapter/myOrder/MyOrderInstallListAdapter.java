/*
 * Feeds order rows to a list view: getView inflates or reuses a row, reads the order at that
 * position from the shared data list, and fills the status label, products block, creation date
 * and total. Only status 5 shows a button; tapping it opens setDialog, whose confirm action calls
 * Receipted to send the completion request. A successful reply sets that order's status to 6 in
 * the same list and calls notifyDataSetChanged, so the row is redrawn with the received label and
 * the button hidden. The list is held by reference, so the caller and this adapter see the same
 * changes.
 */
package com.tortelin.goodeasy.ui.adapter.myOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.OrderListNewBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.AlertDialog;
import com.tortelin.goodeasy.view.MyGridView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderInstallListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as the passed reference; Receipted writes status changes into it.
     */
    private ArrayList<OrderListNewBean.ListEntity> data;
    /**
     * Supplies the lifecycle binding for the network call, the loading indicator and the toasts.
     */
    private BaseFragment rxFragment;
    /**
     * Display width in pixels, read once in the constructor and passed to each multi-product grid
     * adapter.
     */
    int width;

    public MyOrderInstallListAdapter(Context context, ArrayList<OrderListNewBean.ListEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment=rxFragment;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        if (data == null) {
            return 0;
        }


        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows get a holder stored as the view tag; recycled rows reuse it. Any field not set
        // below on each call keeps the previous order's value.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        OrderListNewBean.ListEntity bean = data.get(position);
        // First product, or null when the product list is missing or empty; this null selects the
        // hidden-goods case below.
        OrderListNewBean.ListEntity.ProductsEntity productsEntity = bean.getProducts() == null
                || bean.getProducts().isEmpty() ? null : bean.getProducts().get(0);
        // Status codes 0 to 6 each map to a label. Only 5 (shipped) shows the confirm-receipt
        // button; every other listed code hides it while keeping its layout space.
        if (data.get(position).getOrderStatus()==0) {
            //待安装
            holder.order_btn.setText("待安装");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus()==1) {
            //已取消
            holder.order_btn.setText("已取消");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus()==2) {
            //已接单
            holder.order_btn.setText("已接单");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        }else if (data.get(position).getOrderStatus()==3) {
            //已安装
            holder.order_btn.setText("已安装");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        }else if (data.get(position).getOrderStatus()==4) {
            //待发货
            holder.order_btn.setText("待发货");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        }else if (data.get(position).getOrderStatus()==5) {
            //已发货
            holder.order_btn.setText("已发货");
            holder.order_cancle.setVisibility(View.VISIBLE);
            holder.order_cancle.setText("确认收货");
        }else if (data.get(position).getOrderStatus()==6) {
            //已收货
            holder.order_btn.setText("已收货");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        }
        //当有多个商品时
        if (productsEntity == null) {
            holder.lineaGood.setVisibility(View.GONE);
            holder.recyGoods.setVisibility(View.GONE);
            holder.tvPic.setVisibility(View.GONE);
        } else if (data.get(position).getProducts().size()>1){
            holder.lineaGood.setVisibility(View.GONE);
            holder.recyGoods.setVisibility(View.VISIBLE);
            OrderGoodsImageAdapter adapter = new OrderGoodsImageAdapter(bean, width);
            adapter.addAll(data.get(position).getProducts());
            holder.recyGoods.setAdapter(adapter);
            holder.tvPic.setVisibility(View.GONE);

        }else{
            holder.lineaGood.setVisibility(View.VISIBLE);
            holder.recyGoods.setVisibility(View.GONE);
            holder.order_name.setText(productsEntity.getProductName());
            holder.order_num.setText("数量：" + productsEntity.getAmount());
            ImageLoaderUtil.displayImage(productsEntity.getImageUrl(), holder.order_img);
            String string = data.get(position).getProducts().get(0).getAttributeValues();
            // Attribute values are comma separated and only the first two are shown. "red,XL"
            // fills both fields, "red" hides the second, and "a,b,c" drops "c".
            if (string!=null && !string.equals("")){
                String str[] = string.split(",");
                holder.type_product.setText(str[0]);
                holder.type_product1.setText(str.length > 1 ? str[1] : "");
                holder.type_product.setVisibility(View.VISIBLE);
                holder.type_product1.setVisibility(str.length > 1 ? View.VISIBLE : View.GONE);
            }else{
                holder.type_product.setVisibility(View.GONE);
                holder.type_product1.setVisibility(View.GONE);
            }
            // The cast drops the fraction, so an agency price of 99.9 displays as ￥99.
            holder.tvPic.setText("￥"+(int) productsEntity.getAgencyPrice());
            holder.tvPic.setVisibility(View.VISIBLE);


        }
        // Keeps the first ten characters of createTime, so the string must be at least that long
        // or substring throws.
        String createDate=data.get(position).getCreateTime().substring(0, 10);
        holder.order_time.setText(createDate);
        // The total is cast to long, so 120.5 displays as ￥120.
        holder.tvTotalPic.setText("￥"+(long)bean.getOrderPrice());
        // The listener is replaced on each bind, so a recycled button acts on the current
        // position, captured as the final parameter.
        holder.order_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog("确认收货", "是否确定收货", position);
            }
        });
        return convertView;
    }
    /**
     * Confirms receipt of the (shipped) order at this position. The call runs on the IO scheduler,
     * reports on the main thread and is bound to the fragment's lifecycle. A returnNo of "1" shows
     * a success toast and the row becomes 已收货; any other value shows the server's returnInfo.
     */
    public void Receipted(final int postion) {
        // A new MyRetrofit is made per request. The request is built from the user id from
        // SharePrefencesUtil and the id of the order at the given position.
        MyRetrofit retrofit = new MyRetrofit();
        retrofit.getApi().DistributorCompleteOrder(SharePrefencesUtil.getUser_id(context), data.get(postion).getId())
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
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("确认收货");
                            // Status 6 maps to the received label in getView, and
                            // notifyDataSetChanged redraws the row with the button hidden.
                            data.get(postion).setOrderStatus(6);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Shows a confirmation dialog. Only the positive button triggers Receipted for the given
     * position; the negative listener does nothing.
     */
    public void setDialog(String title, String msg, final int postion) {
        new AlertDialog(context).builder().setTitle(title).setMsg(msg)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Receipted(postion);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();

    }


    /**
     * Row view cache. ButterKnife.bind fills the annotated fields through the generated binding,
     * which needs every listed id in R.layout.adapter_order.
     */
    class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.order_btn)
        TextView order_btn;
        @BindView(R.id.order_cancle)
        Button order_cancle;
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
        @BindView(R.id.type_product)
        TextView type_product;
        @BindView(R.id.type_product1)
        TextView type_product1;
        @BindView(R.id.tv_total_pic)
        TextView tvTotalPic;
        @BindView(R.id.linea_good)
        LinearLayout lineaGood;
        @BindView(R.id.recy_goods)
        MyGridView recyGoods;
        @BindView(R.id.tv_pic)
        TextView tvPic;

    }
}
