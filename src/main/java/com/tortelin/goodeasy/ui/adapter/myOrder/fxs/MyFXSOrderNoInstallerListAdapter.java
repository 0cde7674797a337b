/*
 * Fills a list with order rows, one per order entry, and lets the user cancel an order or confirm
 * its receipt from the row. getView maps each entry's numeric status to a label and, for statuses
 * 0, 2 and 5, to an action button whose click opens setDialog; confirming there calls either
 * installCancle or Receipted. Both send a request through MyRetrofit, show and hide the host
 * fragment's loading indicator, and on a success code change the data list and redraw. The list
 * given to the constructor is stored as is, so the adapter and its caller share it.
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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFXSOrderNoInstallerListAdapter extends BaseAdapter {
    /**
     * Backing rows: installCancle removes entries from this list and Receipted edits them in
     * place.
     */
    private ArrayList<OrderListBean.ContentEntity> data;
    private Context context;
    /**
     * Host fragment used to bind requests to its lifecycle and to show the loading indicator and
     * toasts.
     */
    private BaseFragment rxFragment;

    public MyFXSOrderNoInstallerListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;

    }

    @Override
    public int getCount() {
        // A null list gives an empty view, but getItem and getView still assume a non-null list.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when installCancle removes a row.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Rows are recycled: a new row is inflated and its holder stored as the tag only when
        // there is no view to reuse; otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The action button is hidden and disabled first, since a reused row may still show the
        // button and listener of an earlier order; only statuses 0, 2 and 5 turn it back on. A
        // status outside 0 to 6 sets no label, so the recycled label text stays.
        holder.btnCalcel.setVisibility(View.GONE);
        holder.btnCalcel.setEnabled(false);
        if (data.get(i).getOrderStatus() == 0) {//待安装
            holder.order_btn.setText("待安装");
            holder.btnCalcel.setText("取消订单");
            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            // The listener reads data.get(i) at click time, so it uses the entry now at position i
            // and its current status.
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   setDialog(data.get(i).getProductName(), "是否确认取消订单", data.get(i).getOrderStatus(), i);
                }
            });

        } else if (data.get(i).getOrderStatus() == 1) {//已取消
            holder.order_btn.setText("已取消");
        } else if (data.get(i).getOrderStatus() == 2) {//已接单
            holder.order_btn.setText("已接单");
            holder.btnCalcel.setText("取消订单");
            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDialog(data.get(i).getProductName(), "是否确认取消订单", data.get(i).getOrderStatus(), i);
                }
            });
        } else if (data.get(i).getOrderStatus() == 3) {//已安装
            holder.order_btn.setText("已安装");
        } else if (data.get(i).getOrderStatus() == 4) {//待发货
            holder.order_btn.setText("待发货");
        } else if (data.get(i).getOrderStatus() == 5) {//已发货
            holder.order_btn.setText("已发货");
            holder.btnCalcel.setText("确认收货");
            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDialog(data.get(i).getProductName(), "是否确认收货", data.get(i).getOrderStatus(), i);
                }
            });
        } else if (data.get(i).getOrderStatus() == 6) {//已收货
            holder.order_btn.setText("已收货");
        }
        //订单状态



        if (!data.get(i).getOrderMemberName().equals("")) {//导购员
            holder.guide_name.setVisibility(View.VISIBLE);
            holder.guide_name.setText("导购员:" + data.get(i).getOrderMemberName());
        } else {
            holder.guide_name.setVisibility(View.GONE);
        }



        if (!data.get(i).getInstallerName().equals("")) {
            holder.install_name.setVisibility(View.VISIBLE);
            // A status 2 order that already has an installer name loses its cancel button again,
            // even though the status 2 branch above showed it.
            if(data.get(i).getOrderStatus()==2){
                holder.btnCalcel.setVisibility(View.GONE);
            }
            holder.install_name.setText("安装员"+data.get(i).getInstallerName());
        } else {
            holder.install_name.setVisibility(View.GONE);
        }
        // A non-empty value is split on commas, e.g. "Red,Large" gives "Red" and "Large". With a
        // single part the second line is hidden.
        if (data.get(i).getAttributeValues()!=null && !data.get(i).getAttributeValues().equals("")){
            String[] attrs = data.get(i).getAttributeValues().split(",");
            holder.type_product.setText(attrs[0]);
            holder.type_product.setVisibility(View.VISIBLE);
            if (attrs.length > 1) {
                holder.type_product1.setText(attrs[1]);
                holder.type_product1.setVisibility(View.VISIBLE);
            } else {
                holder.type_product1.setVisibility(View.GONE);
            }
        }else {
            holder.type_product.setVisibility(View.GONE);
            holder.type_product1.setVisibility(View.GONE);
        }
        // These run after the checks above and override them: the installer line always ends
        // invisible but keeps its space, and the guide line always ends gone.
        holder.install_name.setVisibility(View.INVISIBLE);
        holder.guide_name.setVisibility(View.GONE);
        ImageLoaderUtil.displayImage(data.get(i).getH5Url(), holder.order_img);
        holder.order_name.setText(data.get(i).getProductName());
        holder.order_num.setText("数量：" + data.get(i).getNum());
        // Shows the first ten characters of the creation time; a string shorter than ten
        // characters throws StringIndexOutOfBoundsException.
        String date = data.get(i).getCreateTime().substring(0, 10);
        holder.order_time.setText(date);
        return convertView;
    }

    //取消订单
    public void installCancle(final int i) {
        MyRetrofit myRetrofit = new MyRetrofit();
        // The entry is captured before the request, so the success handler removes that object
        // even if rows have moved while the request ran.
        final OrderListBean.ContentEntity entity = data.get(i);
        Observable<PostBean> observable = myRetrofit.getApi().CancleOrder(SharePrefencesUtil.getUser_id(context),data.get(i).getId());
        // The request runs on the io scheduler and reports on the main thread, where views and the
        // adapter may be touched; bindToLifecycle ties the subscription to the fragment's
        // lifecycle so it ends with it.
        observable.compose(rxFragment.<PostBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PostBean>() {
            @Override
            public void onStart() {
                rxFragment.showLoading();
            }

            @Override
            public void onCompleted() {
                rxFragment.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                rxFragment.hideLoading();
                rxFragment.showToast("网络异常");
            }

            @Override
            public void onNext(PostBean baseBean) {
                // Return code "1" means success: the row is removed and the list redrawn; any
                // other code shows the server's message and leaves the row.
                if (baseBean.getReturnNo().equals("1")) {
                    rxFragment.showToast("订单取消");
                    data.remove(entity);
                    notifyDataSetChanged();
                } else {
                    rxFragment.showToast(baseBean.getReturnInfo());
                }
            }
        });
    }

    //确认收货
    public void Receipted(final int i) {
        MyRetrofit myRetrofit = new MyRetrofit();
        final OrderListBean.ContentEntity entity = data.get(i);
        Observable<PostBean> observable = myRetrofit.getApi().DistributorCompleteOrder(SharePrefencesUtil.getUser_id(context),data.get(i).getId());
        observable.compose(rxFragment.<PostBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PostBean>() {
            @Override
            public void onStart() {
                rxFragment.showLoading();
            }

            @Override
            public void onCompleted() {
                rxFragment.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                rxFragment.hideLoading();
                rxFragment.showToast("网络异常");
            }

            @Override
            public void onNext(PostBean baseBean) {
                if (baseBean.getReturnNo().equals("1")) {
                    rxFragment.showToast("确认收货");
                    // Unlike a cancel, a confirmed receipt keeps the row and sets its status to 6,
                    // so the next getView shows the received label and no button.
                    entity.setOrderStatus(6);
                    notifyDataSetChanged();
                } else {
                    rxFragment.showToast(baseBean.getReturnInfo());
                }
            }
        });
    }


    //弹出dialog，待安装取消，已接单取消，已发货确认收货
    public void setDialog(String title, String msg, int orderStatus, final int position) {
        new AlertDialog(context).builder().setTitle(title).setMsg(msg).setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only status 5 leads to confirming receipt; statuses 0 and 2, the other values
                // getView wires to this dialog, lead to cancelling. orderStatus is the value read
                // when the row's button was clicked.
                if (orderStatus == 5) {//确认收货
                    Receipted(position);
                } else {   //取消订单
                    installCancle(position);
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            // The negative button gets an empty listener, so no request is sent.
            @Override
            public void onClick(View view) {
            }
        }).show();

    }



    /**
     * Holds one row's views, filled by Butter Knife through the generated binding class, which
     * assigns these package-visible fields directly.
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
        @BindView(R.id.btn_calcel)
        Button btnCalcel;
        @BindView(R.id.order_img)
        ImageView order_img;
        @BindView(R.id.guide_name)
        TextView guide_name;
        @BindView(R.id.type_product)
        TextView type_product;
        @BindView(R.id.type_product1)
        TextView type_product1;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
