/*
 * Lists a user's orders in a BaseAdapter, one ListEntity per row, with a confirm-then-cancel
 * action on every row. getView reuses rows through a ViewHolder kept in the tag and labels order
 * statuses 0 to 3. It then picks a layout by product count: a grid for more than one product, a
 * detail block for exactly one, and neither for none. The cancel button goes through setDialog to
 * installCancle. On success installCancle removes the order from the shared list and refreshes the
 * adapter. The screen width, read once in the constructor, sizes both the single-product image and
 * the grid adapter.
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

public class MyOrderAlearyListAdapter extends BaseAdapter {
    private ArrayList<OrderListNewBean.ListEntity> data;
    private BaseFragment rxFragment;
    private Context context;
    /**
     * Display width in pixels, read once in the constructor. Later rotation or resizing does not
     * update it.
     */
    private int width;

    public MyOrderAlearyListAdapter(Context context, ArrayList<OrderListNewBean.ListEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        // A null list counts as empty here. The other methods assume it is not null.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when installCancle removes an entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated and bound once. Recycled rows take their ViewHolder back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only codes 0 to 3 set a label. Any other code keeps the text of the recycled row.
        if (data.get(position).getOrderStatus() == 0) {
            viewHolder.order_btn.setText("待安装");
        } else if (data.get(position).getOrderStatus() == 1) {
            viewHolder.order_btn.setText("已取消");
        } else if (data.get(position).getOrderStatus() == 2) {
            viewHolder.order_btn.setText("已接单");
        } else if (data.get(position).getOrderStatus() == 3) {
            viewHolder.order_btn.setText("已安装");

        }
        // More than one product: the single-product block and the price are hidden, and a fresh
        // OrderGoodsImageAdapter is built with the entity and width, given every product, and
        // placed on the grid.
        if (data.get(position).getProducts() != null && data.get(position).getProducts().size() > 1) {
            viewHolder.lineaGood.setVisibility(View.GONE);
            viewHolder.recyGoods.setVisibility(View.VISIBLE);
            OrderGoodsImageAdapter orderGoodsImageAdapter = new OrderGoodsImageAdapter(data.get(position), width);
            orderGoodsImageAdapter.addAll(data.get(position).getProducts());
            viewHolder.recyGoods.setAdapter(orderGoodsImageAdapter);
            viewHolder.tvPic.setVisibility(View.GONE);
        } else if (data.get(position).getProducts() != null && !data.get(position).getProducts().isEmpty()) {
            viewHolder.lineaGood.setVisibility(View.VISIBLE);
            viewHolder.recyGoods.setVisibility(View.GONE);
            OrderListNewBean.ListEntity.ProductsEntity entity = data.get(position).getProducts().get(0);
            viewHolder.order_name.setText(entity.getProductName());
            viewHolder.order_num.setText("数量：" + entity.getAmount());
            // Only the first ten characters of createTime are kept. A shorter value throws
            // StringIndexOutOfBoundsException.
            String time = (data.get(position).getCreateTime()).substring(0, 10);
            viewHolder.order_time.setText(time);
            // The image is 35% of the screen width, with a 1.3 to 1 aspect. For example, width
            // 1080 gives 378 by 290, because 378 / 1.3 = 290.77, which is cast down.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (width * 0.35), (int) (width * 0.35 / 1.3));
            viewHolder.order_img.setLayoutParams(layoutParams);
            ImageLoaderUtil.displayImage(entity.getImageUrl(), viewHolder.order_img);
            if (data.get(position).getProducts().get(0).getAttributeValues() != null && !data.get(position).getProducts().get(0).getAttributeValues().equals("")) {
                String attr = data.get(position).getProducts().get(0).getAttributeValues();
                String[] proName = attr.split(",");
                viewHolder.type_product.setText(proName[0]);
                // A second comma separated part, if any, shows in the second label. "a,b" shows "a" and "b".
                viewHolder.type_product1.setText(proName.length > 1 ? proName[1] : "");
                viewHolder.type_product.setVisibility(View.VISIBLE);
                viewHolder.type_product1.setVisibility(proName.length > 1 ? View.VISIBLE : View.GONE);
            } else {
                viewHolder.type_product.setVisibility(View.GONE);
                viewHolder.type_product1.setVisibility(View.GONE);
            }
            // The agency price is cast to int, which drops the fraction: 12.9 shows as "￥12".
            viewHolder.tvPic.setText("￥" + (int) entity.getAgencyPrice());
            viewHolder.tvPic.setVisibility(View.VISIBLE);
        } else {
            // A null or empty product list hides the block, the grid and the price, leaving only
            // the status label and the cancel button.
            viewHolder.lineaGood.setVisibility(View.GONE);
            viewHolder.recyGoods.setVisibility(View.GONE);
            viewHolder.tvPic.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it always uses the position this row was last
        // bound with.
        viewHolder.order_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog("取消收货", "是否取消收货", position);
            }
        });


        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the adapter_order row, and install_name and install
     * are bound even though getView never touches them.
     */
    class ViewHolder {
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

    //订单取消
    public void installCancle(int position) {
        // The entity is captured now so that the success handler removes this exact object with
        // remove(Object). Even if rows shift while the request is in flight, the removal does not
        // depend on the old index.
        final OrderListNewBean.ListEntity item = data.get(position);
        // Sends the stored user id with the order id. bindToLifecycle ends the subscription with
        // the fragment, and the request runs on the IO scheduler while results arrive on the main
        // thread. That is where removing from data and calling notifyDataSetChanged must happen.
        new MyRetrofit().getApi().CancleOrder(SharePrefencesUtil.getUser_id(context), item.getId())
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
                        // onCompleted does not follow an error, so the loading indicator is hidden
                        // here as well.
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");

                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // A return number of "1" means success. Any other value leaves the list
                        // unchanged and shows the server's returnInfo.
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");
                            // Removes the captured order's row and redraws the list.
                            data.remove(item);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }

                    }
                });

    }

    /**
     * Builds and shows a two-button dialog. Only the confirm button starts installCancle for the
     * captured position; the cancel button only closes the dialog.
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
