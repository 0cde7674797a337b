/*
 * Lists delivery addresses with edit and delete actions on each row. getView reuses or inflates a
 * row, shows the edit area only for addresses created by the user stored in shared preferences,
 * and wires both actions. Edit opens the address form for a result. Delete calls the server
 * through Retrofit and RxJava, shows loading on the hosting activity, and removes the row from the
 * shared list only when the server reports success.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.AddressBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.ui.activity.AddAddressActivity;
import com.tortelin.goodeasy.ui.activity.NewClientAddressActivity;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import java.io.Serializable;
import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAddressAdapter extends BaseAdapter {

	private ArrayList<AddressBean.ContentBean> data;
	private Context context;
	/**
	 * Supplies lifecycle binding for the delete request and the loading and toast methods; it is
	 * used alongside the plain context.
	 */
	private BaseActivity rxActivity;

	public NewAddressAdapter(Context context, ArrayList<AddressBean.ContentBean> data, BaseActivity rxActivity) {
		this.context = context;
		this.data = data;
		this.rxActivity = rxActivity;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_address, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The stored user id is the receiver of equals, so it must not be null. Both branches set
		// the edit area and its line together, so a recycled row is always reset.
		if (SharePrefencesUtil.getUser_id(context).equals(data.get(position).getCreateMemberId())) {
			holder.edit.setVisibility(View.VISIBLE);
			holder.view_linear.setVisibility(View.VISIBLE);
		} else {
			holder.edit.setVisibility(View.GONE);
			holder.view_linear.setVisibility(View.GONE);
		}

		holder.address_name.setText(data.get(position).getConsigneeName());
		holder.address_phone.setText(data.get(position).getMobilePhone());
		// The full address is the province, city, area and street text joined with no separator.
		holder.address_address.setText(data.get(position).getProvinceName() + data.get(position).getCityName() +
				data.get(position).getAreaName() + data.get(position).getAddress());

		holder.address_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chosen address goes in as a serializable extra, and the form is started for
				// a result through the context, which must be that activity type for the cast to
				// succeed.
				Intent intent = new Intent(context, AddAddressActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", (Serializable) data.get(position));
				intent.putExtras(bundle);
				((NewClientAddressActivity) context).startActivityForResult(intent, 15);
			}
		});

		holder.address_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deletaAddress(position);
			}
		});

		return convertView;
	}

	private void deletaAddress(final int position) {
		// bindToLifecycle ties the request to the hosting activity; the call runs on the io
		// scheduler and the callbacks on the main thread, so the list change in onNext happens on
		// the UI thread.
		new MyRetrofit().getApi()
				.DeleteCustomAddress(data.get(position).getId(), SharePrefencesUtil.getUser_id(context))
				.compose(rxActivity.bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<PostBean>() {
					@Override
					public void onCompleted() {
						// Loading is hidden on both completion and error, since only one of them
						// ends the stream.
						rxActivity.hideLoading();
					}

					@Override
					public void onError(Throwable e) {
						rxActivity.hideLoading();
						rxActivity.showToast("网络异常");
					}

					@Override
					public void onNext(PostBean postBean) {
						//1 删除成功
						if (postBean.getReturnNo().equals("1")) {
							rxActivity.showToast("删除成功");
							// The captured position is removed and the list redraws; any other
							// return code leaves the list as it is and shows the server's message.
							data.remove(position);
							notifyDataSetChanged();
						} else {
							rxActivity.showToast(postBean.getReturnInfo());
						}
					}

					@Override
					public void onStart() {
						rxActivity.showLoading();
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
		@BindView(R.id.edit)
		RelativeLayout edit;
		@BindView(R.id.view_linear)
		View view_linear;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
