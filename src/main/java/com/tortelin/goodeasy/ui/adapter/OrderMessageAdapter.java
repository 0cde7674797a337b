/*
 * Lists order messages and lets the user claim the linked order from a row. A row's button opens a
 * confirmation dialog, and confirming calls getOrder. getOrder sends the stored user id and the
 * row's order id through the Retrofit API on an IO thread, delivers the reply on the main thread
 * and ties the subscription to the hosting fragment's lifecycle. On a success code the adapter
 * drops the row, refreshes the list, posts two EventBus events and opens the installer-order
 * screen for a result.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.MessageBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.ui.activity.MyInstallOrderActivity;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.AlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. getOrder removes items from this same list, so the caller's
     * list shrinks too.
     */
    private ArrayList<MessageBean.ContentBean> data;
    /**
     * Supplies the lifecycle binding, loading indicator, toasts and startActivityForResult used
     * around the network call.
     */
    private BaseFragment rxFragment;

    public OrderMessageAdapter(Context context, ArrayList<MessageBean.ContentBean> data,
                               BaseFragment mMyInstallFragment) {
        this.context = context;
        this.data = data;
        this.rxFragment = mMyInstallFragment;
    }

    @Override
    public int getCount() {
        if (data == null) return 0;
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ordermessage_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.message_name.setText(data.get(position).getTitle());
        holder.message_address.setText(data.get(position).getContent());
        // Keeps only the first ten characters of the send time, so a value shorter than ten
        // characters or a null value throws here.
        holder.message_time.setText(data.get(position).getSendTime().substring(0, 10));
        // A fresh listener is set on every bind so that a recycled row's button acts on the
        // position it now shows, not the one it was first built for.
        holder.message_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog(position);
            }
        });


        return view;
    }

    private void getOrder(final int position) {
        String user_id = SharePrefencesUtil.getUser_id(context);
        String orderId = data.get(position).getOrderId();
        MyRetrofit myRetrofit = new MyRetrofit();
        Observable<PostBean> order = myRetrofit.getApi().InstallerGetOrder(user_id, orderId);
        // bindToLifecycle unsubscribes when the fragment reaches the matching teardown event, so
        // the callbacks below do not run against a destroyed fragment.
        order.compose(rxFragment.<PostBean>bindToLifecycle())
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
                        Log.e("postBean",postBean.toString());
                        // A return code of "1" counts as a successful claim, and any other code
                        // shows the server's return info as a toast.
                        if (postBean.getReturnNo().equals("1")) {
                            rxFragment.showToast("订单成功");
                            // The row is removed before notifyDataSetChanged so the list redraws
                            // without it. The second event then carries the reduced count, so 5
                            // messages become 4.
                            data.remove(position);
                            EventBus.getDefault().post(new MainEvent("MyInstallFragemnt", 1));
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new MainEvent("index", data.size()));
                            Intent intent = new Intent(context, MyInstallOrderActivity.class);
                            intent.putExtra("index", 1);
                            // Starting the activity through the fragment routes the result with
                            // request code 11 back to that fragment's onActivityResult.
                            rxFragment.startActivityForResult(intent, 11);
                        } else {
                            rxFragment.showToast(postBean.getReturnInfo());
                        }

                    }
                });
    }

    /**
     * Public, so callers can open the claim dialog for a position directly. The negative button's
     * listener does nothing itself.
     */
    public void setDialog(final int position) {
        new AlertDialog(context).builder().setTitle("确定抢单？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOrder(position);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();


    }

    class ViewHolder {
        @BindView(R.id.message_name)
        TextView message_name;
        @BindView(R.id.message_address)
        TextView message_address;
        @BindView(R.id.message_time)
        TextView message_time;
        @BindView(R.id.message_btn)
        Button message_btn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
