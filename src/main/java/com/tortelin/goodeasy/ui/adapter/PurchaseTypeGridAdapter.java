/*
 * Generic tag adapter: it keeps its own list of items, shows each one as text through
 * String.valueOf, and reports position 0 as selected at first through OnInitSelectedPosition.
 * onlyAddAll appends and clearAndAddAll replaces, and both refresh the view.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.pressent.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTagLayout 的标签适配器（颜色、型号）：每项显示 String.valueOf(item)，默认选中第一项。
 */
public class PurchaseTypeGridAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();

    public PurchaseTypeGridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is cast directly, so the row layout's root must be a TextView.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.purchase_type_grid_item, parent, false);
        }
        // String.valueOf turns a null item into the text "null" instead of throwing.
        textView.setText(String.valueOf(mDataList.get(position)));
        return textView;
    }

    /** 追加数据 */
    public void onlyAddAll(List<T> datas) {
        // A null list throws inside addAll; an empty one only refreshes.
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /** 换成新数据 */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Only the first tag is preselected; with an empty list, nothing is.
        return position == 0;
    }
}
