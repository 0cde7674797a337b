/*
 * Renders a list of installer orders into reusable rows and lets the user cancel orders whose
 * status is 0 or 2. Each row shows a status label, product name, quantity, creation day, image and
 * up to two attribute labels. A cancel tap goes from the row button to `setDialog`, which asks for
 * confirmation. On confirm, `installCancle` sends the cancel request through `rxFragment`'s
 * lifecycle with a loading indicator. On success, it removes the order from the shared list, posts
 * a `MainEvent` and redraws the list.
 */
package com.tortelin.goodeasy.ui.adapter.installer;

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
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.AlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderAllListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Same list object the caller passed in, so the removal in `installCancle` changes the
     * caller's list too.
     */
    private ArrayList<OrderListBean.ContentEntity> data;
    /**
     * Fragment that supplies the lifecycle binding, the loading indicator and the toasts for the
     * cancel request.
     */
    private BaseFragment rxFragment;

    public OrderAllListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        if (data == null)
            return 0;
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so an order's id shifts when an earlier entry is removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Rows are recycled: a new row stores its holder in the view tag, and a reused row gets it
        // back from there.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Reset first because rows are recycled: a row that last showed a status 0 or 2 order
        // would otherwise keep a visible, clickable cancel button.
        holder.btnCalcel.setVisibility(View.GONE);
        holder.btnCalcel.setEnabled(false);
        // Only statuses 0 and 2 get the cancel button; a value outside 0 to 6 leaves the status
        // label untouched.
        if (data.get(i).getOrderStatus() == 0) {
            holder.order_btn.setText("待安装");
            holder.btnCalcel.setText("取消订单");

            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener keeps the row position; `setDialog` turns it into the entry at
                    // the moment of the tap.
                    setDialog(data.get(i).getProductName(), "是否确认取消订单", i);
                }
            });
        } else if (data.get(i).getOrderStatus() == 1) {
            holder.order_btn.setText("已取消");
        } else if (data.get(i).getOrderStatus() == 2) {
            holder.order_btn.setText("已接单");
            holder.btnCalcel.setVisibility(View.VISIBLE);
            holder.btnCalcel.setEnabled(true);
            holder.btnCalcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDialog(data.get(i).getProductName(), "是否确认取消订单", i);
                }
            });
        } else if (data.get(i).getOrderStatus() == 3) {
            holder.order_btn.setText("已安装");

        } else if (data.get(i).getOrderStatus() == 4) {
            holder.order_btn.setText("待发货");
        } else if (data.get(i).getOrderStatus() == 5) {
            holder.order_btn.setText("已发货");
        } else if (data.get(i).getOrderStatus() == 6) {
            holder.order_btn.setText("已收货");
        }

        // The visibility chosen here and for `install_name` below is replaced by the fixed values
        // set after the attribute block.
        if (!data.get(i).getOrderMemberName().equals("")) {
            holder.guide_name.setVisibility(View.VISIBLE);
            holder.guide_name.setText("导购员:" + data.get(i).getOrderMemberName());
        } else {
            holder.guide_name.setVisibility(View.GONE);
        }


        if (!data.get(i).getInstallerName().equals("")) {
            holder.install_name.setVisibility(View.VISIBLE);

            holder.install_name.setText("安装员" + data.get(i).getInstallerName());
        } else {
            holder.install_name.setVisibility(View.GONE);
        }

        // When present, attributeValues is comma-separated. For example, "a,b" fills both labels,
        // while "a" alone fills the first and hides the second.
        if (data.get(i).getAttributeValues() != null && !data.get(i).getAttributeValues().equals("")) {
            // Trailing empty parts are dropped by `split`, so "a," gives one element and hides the
            // second label, while ",b" gives an empty first label and "b" in the second.
            String[] main = data.get(i).getAttributeValues().split(",");
            holder.type_product.setText(main[0]);
            holder.type_product1.setText(main.length > 1 ? main[1] : "");
            holder.type_product.setVisibility(View.VISIBLE);
            holder.type_product1.setVisibility(main.length > 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.type_product.setVisibility(View.GONE);
            holder.type_product1.setVisibility(View.GONE);
        }
        // Whatever the branches above chose, the installer name ends up invisible but still taking
        // space, and the guide name is removed from the layout.
        holder.install_name.setVisibility(View.INVISIBLE);
        holder.guide_name.setVisibility(View.GONE);


        ImageLoaderUtil.displayImage(data.get(i).getH5Url(), holder.order_img);
        holder.order_name.setText(data.get(i).getProductName());
        holder.order_num.setText("数量：" + data.get(i).getNum());
        // Keeps the first ten characters, so a value shaped like "yyyy-MM-dd HH:mm:ss" shows as
        // "yyyy-MM-dd"; the value must hold at least ten characters.
        String time = data.get(i).getCreateTime().substring(0, 10);
        holder.order_time.setText(time);
        return view;
    }

    /**
     * Fields stay package-visible so the separate binding class can assign them.
     */
    static class ViewHolder {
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

    public void setDialog(String title, String message, int i) {
        // The entry is captured now, not the index, because the list can change while the dialog
        // is open; on confirm its current position is looked up again, and an entry already
        // removed (index -1) is skipped.
        final OrderListBean.ContentEntity entry = data.get(i);
        new AlertDialog(context).builder().setTitle(title).setMsg(message)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = data.indexOf(entry);
                        if (pos >= 0) {
                            installCancle(pos);
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            // The negative button takes no action here.
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    public void installCancle(final int i) {
        // Kept as an object so the success path removes this exact order even if positions have
        // shifted by then.
        final OrderListBean.ContentEntity order = data.get(i);
        // Sends the stored user id and the order id. `bindToLifecycle` ends the subscription with
        // the fragment's lifecycle; the request runs on the io scheduler, and the callbacks run on
        // the main thread, where the list and views are updated.
        new MyRetrofit().getApi().InstallerCancelOrder(SharePrefencesUtil.getUser_id(context), order.getId())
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
                        // On failure the list is left unchanged and only a network-error toast is
                        // shown.
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // A return code of "1" means the cancel succeeded; any other code shows
                        // the server's message and leaves the list as it is.
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");
                            // The order is removed before the event is posted and the list
                            // redrawn, so the refreshed rows no longer include it.
                            data.remove(order);
                            EventBus.getDefault().post(new MainEvent("installer", order));
                            notifyDataSetChanged();

                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }

                    }
                });
    }
}
