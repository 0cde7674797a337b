/*
 * Shows a list of orders, one row per order, and lets the user cancel an order or confirm its
 * receipt from the row's button. getView maps each order's status to a label and to the button's
 * text and visibility. It also picks a single-product layout, a product grid or neither, by
 * product count. A click opens a dialog through setDialog, whose confirm action calls
 * installCancle or Receipted. These send a request on an I/O thread and, back on the main thread,
 * update the shared list and call notifyDataSetChanged so the rows rebind.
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

public class MyOrderNoInstallerListAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list, kept by reference, so removals in installCancle and status
     * changes in Receipted alter the caller's list too.
     */
    private ArrayList<OrderListNewBean.ListEntity> data;
    private BaseFragment rxFragment;
    /**
     * Screen width in pixels, read once in the constructor and handed to each
     * OrderGoodsImageAdapter built for a multi-product row.
     */
    private int width;

    public MyOrderNoInstallerListAdapter(Context context, ArrayList<OrderListNewBean.ListEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (data == null) {
            return 0;
        } else
            return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an order is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent ignores the root's layout parameters. The holder is
            // stored as the tag so recycled rows skip the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled, and status 4 with getStatus() of 0 disables the button and removes it
        // from the layout. So each bind first restores the button to enabled and visible before
        // the status branches decide.
        holder.order_cancle.setEnabled(true);
        holder.order_cancle.setVisibility(View.VISIBLE);

        final OrderListNewBean.ListEntity listEntity = (OrderListNewBean.ListEntity) getItem(position);
        // The first product, if any, fills the single-product layout.
        final OrderListNewBean.ListEntity.ProductsEntity productsEntity =
                listEntity.getProducts() == null || listEntity.getProducts().isEmpty()
                        ? null : listEntity.getProducts().get(0);
        // 订单状态 0未安装 1已取消 2已接单 3已安装 4未发货 5已发货 6已签收
        if (data.get(position).getOrderStatus() == 0) {
            holder.order_btn.setText("待安装");
            holder.order_cancle.setVisibility(View.VISIBLE);
            holder.order_cancle.setText("取消订单");
        } else if (data.get(position).getOrderStatus() == 1) {
            holder.order_btn.setText("已取消");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 2) {
            holder.order_btn.setText("已接单");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 3) {
            holder.order_btn.setText("已安装");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 4) {
            holder.order_btn.setText("待发货");
            holder.order_cancle.setVisibility(View.VISIBLE);
            holder.order_cancle.setText("取消订单");
            if (data.get(position).getStatus() == 0) {
                holder.order_cancle.setEnabled(false);
                holder.order_cancle.setVisibility(View.GONE);
            }
        } else if (data.get(position).getOrderStatus() == 5) {
            holder.order_btn.setText("已发货");
            holder.order_cancle.setVisibility(View.VISIBLE);
            holder.order_cancle.setText("确认收货");
        } else if (data.get(position).getOrderStatus() == 6) {
            holder.order_btn.setText("已收货");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        }

        // With no products, both product areas and the unit price are hidden. With more than one
        // product, the grid replaces the single-product layout. With exactly one, the
        // single-product layout is filled.
        if (productsEntity == null) {
            holder.lineaGood.setVisibility(View.GONE);
            holder.recyGoods.setVisibility(View.GONE);
            holder.tvPic.setVisibility(View.GONE);
        } else if (data.get(position).getProducts().size() > 1) {
            holder.lineaGood.setVisibility(View.GONE);
            holder.recyGoods.setVisibility(View.VISIBLE);
            // A new grid adapter is built on every bind and given the order, the screen width and
            // all of its products.
            OrderGoodsImageAdapter orderGoodsImageAdapter = new OrderGoodsImageAdapter(listEntity,width);
            orderGoodsImageAdapter.addAll(data.get(position).getProducts());
            holder.recyGoods.setAdapter(orderGoodsImageAdapter);
            holder.tvPic.setVisibility(View.GONE);
        } else {
            holder.lineaGood.setVisibility(View.VISIBLE);
            holder.recyGoods.setVisibility(View.GONE);
            holder.order_name.setText(productsEntity.getProductName());
            holder.order_num.setText("数量：" + productsEntity.getAmount());
            ImageLoaderUtil.displayImage(productsEntity.getImageUrl(), holder.order_img);
            String attribute = data.get(position).getProducts().get(0).getAttributeValues();
            if (attribute == null || attribute.equals("")) {
                holder.type_product.setVisibility(View.GONE);
                holder.type_product1.setVisibility(View.GONE);
            } else {
                // AttributeValues is comma-separated. For example "A,B" puts "A" in type_product
                // and "B" in type_product1; "A" alone hides type_product1.
                String[] attributes = attribute.split(",");
                holder.type_product.setText(attributes[0]);
                holder.type_product1.setText(attributes.length > 1 ? attributes[1] : "");
                holder.type_product.setVisibility(View.VISIBLE);
                holder.type_product1.setVisibility(attributes.length > 1 ? View.VISIBLE : View.GONE);
            }
            // The cast drops the fraction, so an agency price of 199.9 shows as ￥199.
            holder.tvPic.setText("￥"+(int)productsEntity.getAgencyPrice());
            holder.tvPic.setVisibility(View.VISIBLE);
        }

        // 时间
        String time = data.get(position).getCreateTime().substring(0, 10);
        // The date text is the first ten characters of createTime, so createTime must have at
        // least ten characters or substring throws.
        holder.order_time.setText(time);
        // Casting to long drops the fraction of the order total, so 1280.5 shows as ￥1280.
        holder.tvTotalPic.setText("￥"+(long)listEntity.getOrderPrice());

        // The status is read at click time, not bind time. Status 5 asks to confirm receipt (index
        // 1). Status 0 and 4 (the dealer's 待发货) and every other status lead to cancellation
        // (index 2), only with different dialog text.
        holder.order_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).getOrderStatus() == 5) {
                    setDialog("确认收货", "是否确定收货", 1, position);
                } else if (data.get(position).getOrderStatus() == 0 || data.get(position).getOrderStatus() == 4) {
                    setDialog("取消订单", "是否取消订单", 2, position);
                } else {
                    setDialog("取消收货", "是否取消收货", 2, position);
                }
            }
        });

        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the generated ViewBinding
     * class. Every bound id must exist in the adapter_order layout, or binding throws.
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
        @BindView(R.id.recy_goods)
        MyGridView recyGoods;
        @BindView(R.id.tv_total_pic)
        TextView tvTotalPic;
        @BindView(R.id.linea_good)
        LinearLayout lineaGood;
        @BindView(R.id.tv_pic)
        TextView tvPic;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 安装取消
     */
    public void installCancle(final int position) {
        // Cancels the order at position for the stored user id. The order is captured when the
        // request starts, so a list change before the response does not shift it.
        final OrderListNewBean.ListEntity item = data.get(position);
        // The user id is read from preferences at request time. bindToLifecycle ties the request
        // to the fragment's lifecycle, so it stops when that ends. subscribeOn runs the network
        // call on the I/O scheduler, and observeOn delivers every callback on the main thread,
        // where views and the adapter may be touched.
        new MyRetrofit().getApi().CancleOrder(SharePrefencesUtil.getUser_id(context), item.getId())
                .compose(rxFragment.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // onStart runs on the subscribing thread before the request and shows the
                        // loading indicator. onCompleted or onError hides it again.
                        rxFragment.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        rxFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxFragment.hideLoading();
                        // Any error the request reports ends here: the indicator is hidden and a
                        // generic network toast is shown.
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // A returnNo of "1" marks success. Any other value shows the server's
                        // returnInfo text and leaves the list unchanged.
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");
                            // Removal is by object, so the captured order goes even if its index
                            // has moved. notifyDataSetChanged then rebinds the rows.
                            data.remove(item);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }


    /**
     * 安装收货
     */
    public void Receipted(final int position) {
        // The order is captured before the request, as in installCancle, so the status update
        // lands on the same object.
        final OrderListNewBean.ListEntity item = data.get(position);
        new MyRetrofit().getApi()
                .DistributorCompleteOrder(SharePrefencesUtil.getUser_id(context),
                        item.getId())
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
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("确认收货");
                            // Setting status 6 locally makes the next bind show 已收货 and hide the
                            // button without reloading the list.
                            item.setOrderStatus(6);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 收货的dialog
     */
    public void setDialog(final String title, String content, final int index, final int position) {
        // The confirm button dispatches on index: 1 confirms receipt, and any other value cancels
        // the order. The title only labels the dialog, and the cancel button's handler does
        // nothing.
        AlertDialog dialog = new AlertDialog(context).builder().setTitle(title)
                .setMsg(content).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one captured when the row was bound, passed on
                        // unchanged.
                        if (index == 1) {
                            Receipted(position);
                        } else {
                            //订单取消
                            installCancle(position);
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        dialog.show();

    }


}
