/*
 * Feeds a list view with order rows. getView reuses one inflated row per ViewHolder, fills it from
 * the order at that position, and wires the row's button to a confirmation dialog. Confirming
 * calls either Receipted or installCancle. Each sends the stored user id and the order id through
 * the Retrofit API and shows the fragment's loading indicator while the request runs. On a
 * returnNo of "1" it removes that order from the shared list and refreshes the rows. The fragment
 * passed to the constructor is used by every request, so it must stay usable while requests are in
 * flight.
 */
package com.tortelin.goodeasy.ui.adapter.myOrder;

import android.content.Context;
import android.util.Log;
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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 接单订单列表适配器
public class MyOrderJieDanListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's own list, not a copy. The response handlers remove entries from it
     * directly, so the caller's list shrinks too.
     */
    private ArrayList<OrderListNewBean.ListEntity> data;
    //屏幕宽度
    private int width;

    /**
     * Supplies the lifecycle binding, the loading indicator and the toasts for both requests.
     */
    private BaseFragment rxFragment;


    public MyOrderJieDanListAdapter(Context context, ArrayList<OrderListNewBean.ListEntity> datas, BaseFragment rxFragment) {
        this.context = context;
        this.data = datas;
        this.rxFragment = rxFragment;
        // Screen width in pixels, read once here and handed to every multi-product image adapter.
        width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an order's id changes when an earlier order is removed.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent. Its holder is stored as the view's tag, so a
            // reused row skips the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderListNewBean.ListEntity listEntity = data.get(position);
        // First product of the order, or null when the product list is null or empty. The null
        // case selects the no-goods layout below.
        OrderListNewBean.ListEntity.ProductsEntity productsEntity = listEntity.getProducts() == null
                || listEntity.getProducts().isEmpty() ? null : listEntity.getProducts().get(0);
        //订单状态 0待安装 1已取消 2已接单 3已安装 4待发货 5已发货 6已收货
        if (data.get(position).getOrderStatus() == 0) {
            // Each status 0 to 6 sets both the label and the button's visibility, because a reused
            // row keeps whatever the previous order set. Only status 5 shows the button, labelled
            // for confirming receipt.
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
        } else if (data.get(position).getOrderStatus() == 4) {
            holder.order_btn.setText("待发货");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 5) {
            holder.order_btn.setText("已发货");
            holder.order_cancle.setVisibility(View.VISIBLE);
            holder.order_cancle.setText("确认收货");
        } else if (data.get(position).getOrderStatus() == 6) {
            holder.order_btn.setText("已收货");
            holder.order_cancle.setVisibility(View.INVISIBLE);
        }


        // Three layouts. No products hides the goods block, the grid and the unit price. Several
        // products show a grid of images. Exactly one product shows its name, amount, image,
        // attributes and price.
        if (productsEntity == null) {
            holder.lineaGood.setVisibility(View.GONE);
            holder.recyGoods.setVisibility(View.GONE);
            holder.tvPic.setVisibility(View.GONE);
        } else if (data.get(position).getProducts().size() > 1) {
            holder.lineaGood.setVisibility(View.GONE);
            holder.recyGoods.setVisibility(View.VISIBLE);
            // A new image adapter is built on every bind, holding this order and the screen width.
            OrderGoodsImageAdapter orderGoodsImageAdapter  = new OrderGoodsImageAdapter(listEntity,width);
                    orderGoodsImageAdapter.addAll(data.get(position).getProducts());
                    holder.recyGoods.setAdapter(orderGoodsImageAdapter);
                    holder.tvPic.setVisibility(View.GONE);
        }else {
            holder.lineaGood.setVisibility(View.VISIBLE);
            holder.recyGoods.setVisibility(View.GONE);
            holder.order_name.setText(productsEntity.getProductName());
            holder.order_num.setText("数量：" + productsEntity.getAmount());
            ImageLoaderUtil.displayImage(productsEntity.getImageUrl(), holder.order_img);
            // Attributes come as one comma-separated string and only the first two parts are
            // shown. For example "red,XL,cotton" shows "red" and "XL", while "red" alone hides the
            // second label.
            String s = data.get(position).getProducts().get(0).getAttributeValues();
            if (s == null || s.equals("")) {
                holder.type_product.setVisibility(View.GONE);
                holder.type_product1.setVisibility(View.GONE);
            } else {
                String[] s1 = s.split(",");
                holder.type_product.setText(s1[0]);
                holder.type_product.setVisibility(View.VISIBLE);
                if (s1.length > 1) {
                    holder.type_product1.setText(s1[1]);
                    holder.type_product1.setVisibility(View.VISIBLE);
                } else {
                    holder.type_product1.setVisibility(View.GONE);
                }
            }
            // The int cast truncates, so an agency price of 12.9 shows as ￥12.
            holder.tvPic.setText("￥" + (int) productsEntity.getAgencyPrice());
            holder.tvPic.setVisibility(View.VISIBLE);
        }
        // Keeps the first ten characters of the creation time. The string must be at least ten
        // characters long or substring throws.
        holder.order_time.setText(data.get(position).getCreateTime().substring(0, 10));
        // The long cast drops any fraction of the order price, so 99.5 shows as ￥99.
        holder.tvTotalPic.setText("￥" + (long) listEntity.getOrderPrice());


        // Each bind replaces the reused row's listener. The position is captured now, but the
        // order's status is read again at click time.
        holder.order_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).getOrderStatus() == 5) {   //  5是已发货
                    // Index 1 routes the dialog's confirm button to Receipted. Any other index
                    // routes it to installCancle.
                    setDialog("确认收货", "是否确定收货", 1, position);
                } else {
                    setDialog("取消收货", "是否取消收货", 2, position);
                }
            }
        });

        return convertView;
    }

    //取消订单
    public void installCancle(final int position) {
        // The entry is captured before the request, so the response removes this exact order even
        // if positions shift in the meantime.
        final OrderListNewBean.ListEntity item = data.get(position);
        Observable<PostBean> postBeanObservable = new MyRetrofit().getApi().CancleOrder(SharePrefencesUtil.getUser_id(context), item.getId());
        // The request runs on the IO scheduler and the callbacks on the main thread, since they
        // touch the fragment and the adapter. bindToLifecycle ends the subscription with the
        // fragment's lifecycle.
        postBeanObservable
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
                        // Any error from the request ends here with the same generic toast, and
                        // the list is left unchanged.
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // A returnNo of "1" means success. Any other value shows the server's
                        // returnInfo and keeps the order in the list.
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");
                            data.remove(item);
                            // Removing the order shifts later positions down, so the rows must be
                            // redrawn.
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }

                });
    }

    //收货
    public void Receipted(final int position) {
        Log.i("Receipted",SharePrefencesUtil.getUser_id(context)+  "   " +data.get(position).getId());
        final OrderListNewBean.ListEntity item = data.get(position);
        // Same flow as installCancle, but through the completion endpoint and with a different
        // success toast.
        Observable<PostBean> postBeanObservable = new MyRetrofit().getApi().DistributorCompleteOrder(SharePrefencesUtil.getUser_id(context), item.getId());
        postBeanObservable.compose(rxFragment.bindToLifecycle())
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
                        Log.e("postBean", postBean.toString());
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("确认收货");
                            // A received order leaves this list just as a cancelled one does.
                            data.remove(item);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }
                    }

                });
    }

    /**
     * Only the positive button acts; the negative listener is empty. An index of 1 means confirm
     * receipt, and any other value means cancel.
     */
    public void setDialog(String title, String msg, final int index, final int position) {
        new AlertDialog(context).builder()
                .setTitle(title)
                .setMsg(msg)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 1) {
                            Receipted(position);   //确认收货
                        } else {
                            installCancle(position);
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }


    /**
     * Holds the row's views. Its fields are filled when ButterKnife.bind runs in the constructor,
     * and the adapter keeps the holder as the row's tag.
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
}
