/*
 * Shows delivery addresses in a ListView and lets the user edit or delete each row. getView fills
 * a recycled row through a ViewHolder and wires its two buttons: edit opens AddAddressActivity
 * with the row's item, and delete asks for confirmation before calling deletaAddress. That method
 * sends the request on an IO thread and drives the host activity's loading indicator and toasts.
 * On success it removes the item from the list passed to the constructor, which is held directly
 * rather than copied, and redraws.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.AddressBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.ui.activity.AddAddressActivity;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AddressBean.ContentBean> data;
    /**
     * Host activity. It supplies the lifecycle binding for requests and the loading and toast
     * helpers that deletaAddress uses.
     */
    private BaseActivity rxActivity;

    public AddressAdapter(Context context, ArrayList<AddressBean.ContentBean> data, BaseActivity rxActivity) {
        this.context = context;
        this.data = data;
        this.rxActivity = rxActivity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows instead of failing.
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new row is inflated and its holder stored as the tag, while a
        // reused row already carries one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.address_name.setText(data.get(position).getConsigneeName());
        holder.address_phone.setText(data.get(position).getMobilePhone());
        // Province, city, area and street are joined with no separator between them.
        holder.address_address.setText(data.get(position).getProvinceName() +
                data.get(position).getCityName() +
                data.get(position).getAreaName() +
                data.get(position).getAddress());
        holder.address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddAddressActivity.class);
                Bundle b = new Bundle();
                // The item must be Serializable for this cast to succeed. It travels under the
                // extra key "data".
                b.putSerializable("data", (Serializable) data.get(position));
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });
        holder.address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the button labelled 删除 starts the request. The other button's listener is
                // empty.
                new AlertDialog(AddressAdapter.this.context).builder().setTitle("删除").setMsg("是否删除该地址？")
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setNegativeButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deletaAddress(position);
                    }
                }).show();
            }
        });
        return convertView;
    }

    /**
     * Sends the delete request for the item at position, identified by its id and the user id
     * stored in preferences.
     */
    private void deletaAddress(final int position) {
        MyRetrofit mRetrofit = new MyRetrofit();
        mRetrofit.getApi().DeleteCustomAddress(data.get(position).getId(), SharePrefencesUtil.getUser_id(context))
                .compose(rxActivity.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onCompleted() {
                        rxActivity.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxActivity.hideLoading();
                        rxActivity.showToast("网络异常");
                    }

                    @Override
                    public void onStart() {
                        rxActivity.showLoading();
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // A return number of "1" means success: the item is removed and the list
                        // redrawn. Any other value shows the server's message and leaves the list
                        // unchanged.
                        if (postBean.getReturnNo().equals("1")){
                            rxActivity.showToast("删除成功");
                            data.remove(position);
                            notifyDataSetChanged();
                        }else {
                            rxActivity.showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }

    class ViewHolder {
        @BindView(R.id.address_name)
        TextView address_name;
        @BindView(R.id.address_phone)
        TextView address_phone;
        @BindView(R.id.address_address)
        TextView address_address;
        @BindView(R.id.address_edit)
        TextView address_edit;
        @BindView(R.id.address_delete)
        TextView address_delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
