/*
 * Shows a list of orders, one row per order, with the order's status label, date, total price and
 * its products. A row with a single product shows name, amount, image, up to two attribute values
 * and unit price, while a row with several products shows a grid of product images instead.
 * Tapping the row button opens a confirm dialog, and confirming sends a request through the
 * fragment's Retrofit API. A successful cancel removes the order from the shared list, and a
 * successful receipt sets its status to 6; both then redraw the list.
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

public class MyOrderCancleListAdapter extends BaseAdapter {
    private ArrayList<OrderListNewBean.ListEntity> data;
    private Context context;
    private BaseFragment rxFragment;
    /**
     * Screen width in pixels, read once here and handed to each grid image adapter so it can size
     * the product images.
     */
    private int width;

    public MyOrderCancleListAdapter(Context context, ArrayList<OrderListNewBean.ListEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list without a null
        // check.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids shift when an order is removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new view is inflated only when none is offered, and its holder is
        // kept in the view's tag so later binds can skip the lookups. Because a reused row keeps
        // its old contents, the branches below set visibility explicitly.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderListNewBean.ListEntity orderListNewBean = data.get(position);
        // The first product of the order, or null when the product list is null or empty. Later
        // code uses null to mean "nothing to show".
        final OrderListNewBean.ListEntity.ProductsEntity product =
                orderListNewBean.getProducts() == null || orderListNewBean.getProducts().isEmpty()
                        ? null : orderListNewBean.getProducts().get(0);
        // Maps the status code to the label text. For each code from 0 to 6 the row button ends up
        // invisible.
        if (data.get(position).getOrderStatus() == 0) {
            holder.order_btn.setText("待安装");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 1) {
            holder.order_btn.setText("已取消");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 2) {
            holder.order_btn.setText("已接单");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 3) {
            holder.order_btn.setText("已安装");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        }else if (data.get(position).getOrderStatus() == 4) {
            holder.order_btn.setText("待发货");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        }else if (data.get(position).getOrderStatus() == 5) {
            holder.order_btn.setText("已发货");
            holder.order_cancle.setVisibility(View.INVISIBLE);
            holder.order_cancle.setText("确认收货");
        }else if (data.get(position).getOrderStatus() == 6) {
            holder.order_btn.setText("已收货");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        }
        // Picks one of three layouts. With no product, all product views are hidden. With more
        // than one product, only the image grid is shown. With exactly one product, the
        // single-product block is filled in.
        if (product == null) {
            holder.lineaGood.setVisibility(View.GONE);
            holder.recyGoods.setVisibility(View.GONE);
            holder.tvPic.setVisibility(View.GONE);
        } else if (data.get(position).getProducts().size() > 1) {
            //多个
            holder.lineaGood.setVisibility(View.GONE);
            holder.recyGoods.setVisibility(View.VISIBLE);
            // A fresh grid adapter is built on every bind and given the order's whole product
            // list.
            OrderGoodsImageAdapter adapter = new OrderGoodsImageAdapter(orderListNewBean, width);
            adapter.addAll(data.get(position).getProducts());
            holder.recyGoods.setAdapter(adapter);
            holder.tvPic.setVisibility(View.GONE);
        } else {
            //一个
            holder.lineaGood.setVisibility(View.VISIBLE);
            holder.recyGoods.setVisibility(View.GONE);
            holder.order_name.setText(product.getProductName());
            holder.order_num.setText("数量：" + product.getAmount());
            ImageLoaderUtil.displayImage(product.getImageUrl(), holder.order_img);
            String attributeValues = data.get(position).getProducts().get(0).getAttributeValues();
            if (attributeValues == null || attributeValues.equals("")) {
                holder.type_product.setVisibility(View.GONE);
                holder.type_product1.setVisibility(View.GONE);
            } else {
                // Attribute values are comma separated. For example, "red,XL" puts "red" in the
                // first label and "XL" in the second, while "red" alone leaves the second label
                // empty.
                String[] split = attributeValues.split(",");
                holder.type_product.setText(split[0]);
                holder.type_product1.setText(split.length > 1 ? split[1] : "");
                holder.type_product.setVisibility(View.VISIBLE);
                holder.type_product1.setVisibility(View.VISIBLE);
            }
            // The cast drops the fraction, so an agency price of 12.9 shows as ￥12. The order
            // total below is cut to a long the same way.
            holder.tvPic.setText("￥" + (int)product.getAgencyPrice());
            holder.tvPic.setVisibility(View.VISIBLE);
        }
        // Keeps only the first ten characters of the creation time. A value shorter than ten
        // characters makes substring throw StringIndexOutOfBoundsException.
        final String time = data.get(position).getCreateTime().substring(0, 10);
        holder.tvTotalPic.setText("￥" + (long) orderListNewBean.getOrderPrice());
        holder.order_time.setText(time);
        // The listener is replaced on every bind and reads the order's status when the button is
        // clicked, not when the row is bound. Status 5 leads to the receipt dialog (index 1).
        // Every other status leads to a cancel request (index 2), with a different title for
        // status 0.
        holder.order_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).getOrderStatus() == 5) {
                    setDialog("确认收货", "是否确定收货", 1, position);

                } else if (data.get(position).getOrderStatus() == 0) {
                    setDialog("取消订单", "是否取消订单", 2, position);
                }else {
                    setDialog("取消收货", "是否取消收货", 2, position);
                }


            }
        });
        return convertView;
    }


    /**
     * Its fields are filled by ButterKnife through the binding class, so each field must stay
     * non-private and keep its annotated id.
     */
    class ViewHolder {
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

    /**
     * Sends an installer-cancel request for the order at this position, using the stored user id
     * and the order's id.
     */
    public void installCancle(final int position) {
        final OrderListNewBean.ListEntity item = data.get(position);
        // bindToLifecycle ties the request to the fragment's lifecycle. The work runs on an IO
        // thread and results arrive on the main thread, so the callbacks below can update views.
        new MyRetrofit()
                .getApi()
                .InstallerCancelOrder(SharePrefencesUtil.getUser_id(context), item.getId())
                .compose(rxFragment.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // The loading indicator shown here is hidden again in onCompleted or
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
                    public void onNext(PostBean beans) {

                        // A returnNo of "1" counts as success. Any other value shows the server's
                        // returnInfo as a toast.
                        if (beans.getReturnNo().equals("1")) {
                           rxFragment.showToast("订单取消");
                            // Removes the order by the object captured before the request, so the
                            // correct order goes even if positions changed while the request was
                            // running.
                            data.remove(item);
                            notifyDataSetChanged();
                        } else {
                           rxFragment.showToast(beans.getReturnInfo());
                        }
                    }
                });

    }
    /**
     * Sends a receipt-complete request for the order at position. On success the row's status is
     * set to 6 and the list is redrawn.
     */
    public void Receipted(final int position) {
        final OrderListNewBean.ListEntity item = data.get(position);
        new MyRetrofit()
                .getApi()
                .DistributorCompleteOrder(SharePrefencesUtil.getUser_id(context), item.getId())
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
                    public void onNext(PostBean beans) {

                        if (beans.getReturnNo().equals("1")) {
                            rxFragment.showToast("确认收货");
                            // The order is changed in place rather than removed, so the row stays
                            // in the list and shows the status-6 label after the redraw.
                            item.setOrderStatus(6);
                            notifyDataSetChanged();
                        } else {
                           rxFragment.showToast(beans.getReturnInfo());
                        }
                    }
                });

    }

    /**
     * Builds and shows the confirm dialog. index chooses the action that runs when the positive
     * button is pressed.
     */
    public void setDialog(String title, String message, final int index, final int position) {
        new AlertDialog(context).builder()
                .setTitle(title)
                .setMsg(message)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 1 runs the receipt request. Any other index runs the cancel
                        // request.
                        if (index == 1) {
                            Receipted(position);
                        } else {
                            installCancle(position);
                        }

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            // The negative button runs no action, so no request is sent.
            @Override
            public void onClick(View v) {

            }
        }).show();
    }
}
