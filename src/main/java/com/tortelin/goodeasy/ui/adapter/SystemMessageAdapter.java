/*
 * Binds system notices to item_system_message rows. Each row shows the title, a subtitle that
 * falls back to the content, the date part of the creation time, and a dot whose visibility
 * follows the read flag. Reused rows take their ViewHolder from the view's tag.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.NoticesBean;

import java.util.ArrayList;

/**
 * 系统公告列表的一行：标题、副标题、日期，未读时显示红点。
 */
public class SystemMessageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NoticesBean.ContentEntity> data;

    public SystemMessageAdapter(Context context, ArrayList<NoticesBean.ContentEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it with no check.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated without attaching, because the ListView adds the row itself. The holder is
            // stored in the tag so that reuse skips findViewById.
            view = LayoutInflater.from(context).inflate(R.layout.item_system_message, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        NoticesBean.ContentEntity notice = data.get(i);
        holder.title.setText(notice.getTitle());
        // TextUtils.isEmpty is true for both null and "", so either case shows the full content in
        // place of the subtitle.
        holder.subTitle.setText(TextUtils.isEmpty(notice.getSubTitle()) ? notice.getContent() : notice.getSubTitle());
        // CreateTime 形如 yyyy-MM-ddTHH:mm:ss，只显示日期
        String time = notice.getCreateTime();
        // Only the text before the first "T" is kept. A time with no "T" is shown whole, since
        // split then returns one element, and a null time shows as empty.
        holder.time.setText(time == null ? "" : time.split("T")[0]);
        // Visibility is set in both branches. Without this, a reused row that was unread would
        // keep its dot for a read notice.
        holder.unreadDot.setVisibility(notice.isHasRead() ? View.GONE : View.VISIBLE);
        return view;
    }

    static class ViewHolder {
        TextView title;
        TextView subTitle;
        TextView time;
        ImageView unreadDot;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.sys_title);
            subTitle = (TextView) view.findViewById(R.id.sys_sub_title);
            time = (TextView) view.findViewById(R.id.sys_time);
            unreadDot = (ImageView) view.findViewById(R.id.sys_has_read);
        }
    }
}
