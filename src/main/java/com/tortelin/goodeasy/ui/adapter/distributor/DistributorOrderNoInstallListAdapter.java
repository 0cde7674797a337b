/*
 * Lists a distributor's orders and lets the user cancel one. getView fills each recycled row from
 * the entity at its position and adds up to two attribute tags split from a comma-separated
 * string. Cancle sends a cancel request for one entity off the main thread and drives the
 * fragment's loading and message calls from the result. On success it removes that entity from the
 * shared list and redraws the rows.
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

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistributorOrderNoInstallListAdapter extends BaseAdapter {
    /**
     * Same list object the caller passed in; Cancle removes from it directly, so the caller sees
     * the removal.
     */
    private ArrayList<OrderListBean.ContentEntity> data;
    private Context context;
    /**
     * Used only by Cancle, for the lifecycle transformer and for loading and toast feedback.
     */
    private BaseFragment rxFragment;

    public DistributorOrderNoInstallListAdapter(Context context, ArrayList<OrderListBean.ContentEntity> data, BaseFragment rxFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = rxFragment;
    }

    @Override
    public int getCount() {
        if (data == null)
            return 0;
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dealer_adapter_order, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        // Status 0 or 1 hides the install row but keeps its space, and 2 or 3 shows it. Other
        // values show it without setting the label.
        if (data.get(position).getOrderStatus() == 0) {
            mViewHolder.order_btn.setText("待安装");
            mViewHolder.install.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 1) {
            mViewHolder.order_btn.setText("已取消");
            mViewHolder.install.setVisibility(View.INVISIBLE);
        } else if (data.get(position).getOrderStatus() == 2) {
            mViewHolder.order_btn.setText("已接单");
            mViewHolder.install.setVisibility(View.VISIBLE);
        } else if (data.get(position).getOrderStatus() == 3) {
            mViewHolder.order_btn.setText("已安装");
            mViewHolder.install.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.install.setVisibility(View.VISIBLE);
        }
        mViewHolder.order_name.setText(data.get(position).getProductName());
        mViewHolder.order_num.setText("数量：" + data.get(position).getNum());
        // A non-empty name is shown with its prefix, and VISIBLE is set again to undo a GONE left
        // by a recycled row. A null name throws from equals.
        if(!data.get(position).getOrderMemberName().equals("")){
            mViewHolder.guide_name.setVisibility(View.VISIBLE);
            mViewHolder.guide_name.setText("导购员:"+data.get(position).getOrderMemberName());
        }else{
            mViewHolder.guide_name.setVisibility(View.GONE);
        }

        if(!data.get(position).getInstallerName().equals("")){
            mViewHolder.install_name.setVisibility(View.VISIBLE);
            mViewHolder.install_name.setText("安装员:"+data.get(position).getInstallerName());
        }else{
            mViewHolder.install_name.setVisibility(View.GONE);
        }

        // Null and empty both hide the first tag. The second tag is hidden as well.
        if (data.get(position).getAttributeValues() == null || data.get(position).getAttributeValues().equals("")) {
            mViewHolder.type_product.setVisibility(View.GONE);
            mViewHolder.type_product1.setVisibility(View.GONE);
        } else {
            // attribute values come as a comma-separated list
            String[] type = data.get(position).getAttributeValues().split(",");
            // Only the first two entries are shown. For example, A,B,C gives tags A and B and
            // drops C, and A alone hides the second tag. split removes trailing empty entries, so
            // A, also yields a single tag.
            mViewHolder.type_product.setText(type[0]);
            mViewHolder.type_product.setVisibility(View.VISIBLE);
            if (type.length > 1) {
                mViewHolder.type_product1.setText(type[1]);
                mViewHolder.type_product1.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.type_product1.setVisibility(View.GONE);
            }
        }


        // A creation time shorter than ten characters throws here.
        String createtime = data.get(position).getCreateTime().substring(0, 10);

        mViewHolder.order_time.setText(createtime);
        ImageLoaderUtil.displayImage(data.get(position).getH5Url(), mViewHolder.order_img);
        return view;
    }

    /**
     * index must be a valid position when this is called. The entity is captured before the
     * request, so the later removal targets that entity even if the list shifts while the request
     * runs.
     */
    public void Cancle(final int index) {
        final OrderListBean.ContentEntity item = data.get(index);
        // The call runs on an io thread and its callbacks arrive on the main thread, where the
        // fragment's UI calls and notifyDataSetChanged must run.
        new MyRetrofit().getApi().CancleOrder(SharePrefencesUtil.getUser_id(context),item.getId()).
                compose(rxFragment.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onCompleted() {
                        rxFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error hides the loading indicator and shows a generic network
                        // message; the list stays unchanged.
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onStart() {
                        rxFragment.showLoading();
                    }

                    @Override
                    public void onNext(PostBean bean) {
                        // A return code of 1 counts as success, and the entity is removed by
                        // object rather than by index before the rows are redrawn. Any other code
                        // leaves the list as it is and shows the returned info text.
                        if (bean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单取消");
                            data.remove(item);
                            notifyDataSetChanged();
                        } else {
                            rxFragment.showToast(bean.getReturnInfo());
                        }
                    }
                });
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
}
