/*
 * Backs a list of material request items, one row per item, with an optional listener for two
 * buttons on each row. getView reuses a recycled row's holder from its tag or inflates a new row,
 * then setItem fills the texts and shows or hides the buttons by item state. addItem and remove
 * change the shared list in place and then refresh the list view.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.MaterialRequestItemBean;

import java.util.List;

public class MaterialRequestDetailAdapter extends BaseAdapter {


	private Context context;
	/**
	 * The caller's list is kept as given, so getDataList and outside changes reach the rows shown;
	 * a null list shows no rows, but getItem, addItem and remove need it non-null.
	 */
	private List<MaterialRequestItemBean> items;
	private OnItemClickListener onItemClickListener;

	public MaterialRequestDetailAdapter(Context context, List<MaterialRequestItemBean> items) {
		this.context = context;
		this.items = items;
	}

	public List<MaterialRequestItemBean> getDataList(){
		return items;
	}


	@Override
	public int getCount() {
		if (items == null){
			return 0;
		}else{
			return items.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	public void addItem(MaterialRequestItemBean item){
		items.add(item);
		notifyDataSetChanged();
	}
	public void remove(int position){
		items.remove(position);
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.material_request_detail_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MaterialRequestItemBean item = items.get(position);
		holder.setItem(item);
		return convertView;
	}


	class ViewHolder {
		@BindView(R.id.tv_title)
		TextView tv_title;
		@BindView(R.id.tv_no)
		TextView tv_no;
		@BindView(R.id.tv_qty)
		TextView tv_qty;
		@BindView(R.id.tv_model)
		TextView tv_model;
        @BindView(R.id.btn_express)
        Button btn_express;
        @BindView(R.id.btn_accept)
        Button btn_accept;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}


		public void setItem(final MaterialRequestItemBean item) {
			tv_title.setText(item.getName());
			tv_no.setText(item.getCode());
			tv_model.setText(item.getModel());
			tv_qty.setText(item.getQty() + "");
			// State 40 shows both buttons, a state above 40 shows only the express button, and a
			// state below 40 hides both; for example, state 50 leaves express visible and accept
			// gone.
			btn_express.setVisibility(item.getState() >= 40 ? View.VISIBLE : View.GONE);
			// Listeners are set again on every bind because a recycled row's holder would
			// otherwise still act on its previous item; the listener field is read at click time,
			// so one set later still applies.
			btn_express.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null){
						onItemClickListener.onExpressClick(item);
					}
				}
			});
			btn_accept.setVisibility(item.getState() == 40 ? View.VISIBLE : View.GONE);
			btn_accept.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null){
						onItemClickListener.onConfirmAcceptClick(item);
					}

				}
			});
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}


	public interface  OnItemClickListener {
		void onExpressClick(MaterialRequestItemBean materialRequestItemBean);
		void onConfirmAcceptClick(MaterialRequestItemBean materialRequestItemBean);
	}

}
