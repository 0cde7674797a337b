/*
 * Shows a list of orders as ListView rows and runs the two order actions reachable from each row.
 * getView maps each order's numeric status to a label and to the state of one action button, then
 * shows either a single-product block or a grid of product images. Clicking the button opens a
 * confirmation dialog through setDialog. Confirming calls either Receipted or installCancle, which
 * post to the server on an IO thread and handle the reply on the main thread. On success they
 * change the local order status and call notifyDataSetChanged so that the row redraws from the new
 * status.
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

/**
 * 订单列表
 */
public class MyOrderAllListAdapter extends BaseAdapter {
    /**
     * Screen width in pixels, read once at construction and passed to each product-image grid
     * adapter.
     */
    int width;
    private Context context;
    private ArrayList<OrderListNewBean.ListEntity> data;
    /**
     * Fragment used for lifecycle binding of requests, the loading indicator and toasts; it must
     * be non-null before any action runs.
     */
    private BaseFragment rxFragment;

    public MyOrderAllListAdapter(Context c, ArrayList<OrderListNewBean.ListEntity> data, BaseFragment rxFragment) {
        context = c;
        this.data = data;
        this.rxFragment = rxFragment;
        WindowManager wm = (WindowManager) context.getSystemService(Context.
                WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still read data directly and assume
        // it is non-null.
        return data == null ? 0 : data.size();

    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Rows are recycled: a new row is inflated only when convertView is null, and its holder is
     * stored as the view tag for later reuse.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Resets the action button first, because a recycled row may still be disabled or hidden
        // from an earlier status-4 order.
        holder.order_cancle.setEnabled(true);
        holder.order_cancle.setVisibility(View.VISIBLE);
        // Status codes: 0 awaiting installation, 1 cancelled, 2 accepted, 3 installed, 4 awaiting
        // shipment, 5 shipped, 6 received. Any other value keeps the label and button text left
        // from the reset or from the recycled row.
        if (data.get(position).getOrderStatus() == 0) {
            //待安装
            holder.order_btn.setText("待安装");
            holder.order_cancle.setVisibility(View.VISIBLE);
            holder.order_cancle.setText("取消订单");
        } else if (data.get(position).getOrderStatus() == 1) {
            //已取消
            holder.order_btn.setText("已取消");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 2) {
            //已接单
            holder.order_btn.setText("已接单");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 3) {
            //已安装
            holder.order_btn.setText("已安装");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 4) {
            //待发货
            holder.order_btn.setText("待发货");
            holder.order_cancle.setVisibility(View.VISIBLE);
            holder.order_cancle.setText("取消订单");
            // For a status-4 order whose separate status field is 0, the cancel button is disabled
            // and removed from the layout.
            if (data.get(position).getStatus() == 0) {
                holder.order_cancle.setEnabled(false);
                holder.order_cancle.setVisibility(View.GONE);
            }
        } else if (data.get(position).getOrderStatus() == 5) {
            //已发货
            holder.order_btn.setText("已发货");
            holder.order_cancle.setVisibility(View.VISIBLE);
            holder.order_cancle.setText("确认收货");
            // When the stored user type is 2, confirming receipt of a shipped order is hidden.
            if (SharePrefencesUtil.getUserType(context) == 2) {
                holder.order_cancle.setVisibility(View.INVISIBLE);
            }
        } else if (data.get(position).getOrderStatus() == 6) {
            // 收货成功
            holder.order_btn.setText("已收货");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        }
        OrderListNewBean.ListEntity listEntity = data.get(position);
        // Only the first product feeds the single-product block; a null or empty product list
        // hides all product areas.
        OrderListNewBean.ListEntity.ProductsEntity product = listEntity.getProducts() == null
                || listEntity.getProducts().isEmpty() ? null : listEntity.getProducts().get(0);
        if (product == null) {
            holder.lineaGood.setVisibility(View.GONE);
            holder.recyGoods.setVisibility(View.GONE);
            holder.tvPic.setVisibility(View.GONE);
        } else if (data.get(position).getProducts().size() <= 1) {
            holder.lineaGood.setVisibility(View.VISIBLE);
            holder.recyGoods.setVisibility(View.GONE);
            holder.order_name.setText(product.getProductName());
            holder.order_num.setText("数量：" + product.getAmount());
            ImageLoaderUtil.displayImage(product.getImageUrl(), holder.order_img);

            // Attribute values are comma separated; for example, "red,XL" fills the two type
            // labels with "red" and "XL", and "red" fills them with "red" and an empty string.
            String typeName = data.get(position).getProducts().get(0).getAttributeValues();
            if (typeName != null && !typeName.equals("")) {
                String[] name = typeName.split(",");
                holder.type_product.setText(name[0]);
                holder.type_product1.setText(name.length > 1 ? name[1] : "");
                holder.type_product.setVisibility(View.VISIBLE);
                holder.type_product1.setVisibility(View.VISIBLE);
            } else {
                holder.type_product.setVisibility(View.GONE);
                holder.type_product1.setVisibility(View.GONE);
            }
            // The casts drop the fraction, so an agency price of 99.9 displays as "￥99"; the order
            // total below is cast to long in the same way.
            holder.tvPic.setText("￥" + (int) product.getAgencyPrice());
            holder.tvPic.setVisibility(View.VISIBLE);
        } else {
            holder.lineaGood.setVisibility(View.GONE);
            holder.recyGoods.setVisibility(View.VISIBLE);
            // Two or more products create a new image-grid adapter on every bind; this adapter
            // gets the full product list.
            OrderGoodsImageAdapter orderGoodsImageAdapter = new OrderGoodsImageAdapter(listEntity, width);
            orderGoodsImageAdapter.addAll(data.get(position).getProducts());
            holder.recyGoods.setAdapter(orderGoodsImageAdapter);
            holder.tvPic.setVisibility(View.GONE);
        }
        // Only the first 10 characters of the creation time are shown, so createTime must be
        // non-null and at least 10 characters long, otherwise this throws.
        String s = data.get(position).getCreateTime().substring(0, 10);
        holder.tvTotalPic.setText("￥" + (long) listEntity.getOrderPrice());
        holder.order_time.setText(s);
        // The listener is attached whatever the button's visibility and reads the status again at
        // click time, so it follows local status changes made after a successful request.
        holder.order_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).getOrderStatus() == 5) {
                    setDialog("确认收货", "是否确定收货", 1, position);
                } else {
                    // Statuses 0 and 4 ask to cancel the order; other statuses ask to cancel
                    // receipt. Both use action code 2, which sends the same cancel request.
                    if (data.get(position).getOrderStatus() == 0 || data.get(position).getOrderStatus() == 4)
                        setDialog("取消订单", "是否取消订单", 2, position);
                    else
                        setDialog("取消收货", "是否取消收货", 2, position);
                }
            }
        });
        return convertView;
    }

    //取消订单
    public void installCancle(final int position) {
        // Sends a cancel request for the order's id and user id. bindToLifecycle stops delivery
        // once the fragment's lifecycle ends.
        new MyRetrofit().getApi().CancleOrder(SharePrefencesUtil.getUser_id(context), data.get(position).getId())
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
                    public void onNext(PostBean bean) {
                        // A return code of "1" means success; any other code shows the server's
                        // message and leaves the order unchanged. A null code would throw here.
                        if (bean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");
                            // Sets status 1 locally so the redraw shows the cancelled label and
                            // hides the button, without reloading the list.
                            data.get(position).setOrderStatus(1);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    //确认收货
    public void Receipted(final int position) {
        // Confirms delivery of the order; the loading, error and lifecycle handling match
        // installCancle.
        new MyRetrofit().getApi().DistributorCompleteOrder(SharePrefencesUtil.getUser_id(context), data.get(position).getId())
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
                    public void onNext(PostBean bean) {
                        if (bean.getReturnNo().equals("1")) {
                            rxFragment.showToast("确认收货");
                            // Sets status 6 locally, so the row redraws as received with its
                            // button hidden.
                            data.get(position).setOrderStatus(6);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Index 1 runs Receipted and any other value runs installCancle, both on the same position.
     * The negative button only closes the dialog.
     */
    public void setDialog(String title, String msg, final int index, final int position) {
        new AlertDialog(context).builder().setTitle(title)
                .setMsg(msg)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 1) {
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
     * Holds the views of one row so that recycled rows skip the id lookups; ButterKnife fills each
     * annotated field from the row view passed to the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.order_cancle)
        Button order_cancle;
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
         ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
