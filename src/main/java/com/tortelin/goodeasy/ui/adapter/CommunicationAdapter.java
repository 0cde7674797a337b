/*
 * Shows a phone-book list with one row per member entry and three text fields in each row; a null
 * list counts as zero rows. Rows use the view-holder pattern: the three TextViews are looked up
 * once when a row is inflated, stored in the row's tag, and reused when the list recycles that
 * row.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.PhoneBookBean;

import java.util.List;

/**
 * 通讯录适配器：每行显示姓名、身份和电话（item_communication）
 */
public class CommunicationAdapter extends BaseAdapter {

    private Context context;
    private List<PhoneBookBean.MemberPhonebookEntity> data;

    public CommunicationAdapter(Context context, List<PhoneBookBean.MemberPhonebookEntity> data) {
        this.context = context;
        this.data = data;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag; a new row must be inflated and
        // tagged before any text is set.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_communication, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_member_name);
            holder.type = (TextView) convertView.findViewById(R.id.tv_member_type);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_member_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhoneBookBean.MemberPhonebookEntity entity = data.get(position);
        // All three fields are set on every call, so a recycled row never keeps the previous
        // member's text.
        holder.name.setText(entity.getMemberName());
        holder.type.setText(entity.getMemberType());
        holder.phone.setText(entity.getMemberPhone());
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ViewHolder {
        TextView name;
        TextView type;
        TextView phone;
    }
}
