/*
 * Drives a two-level comment list for an ExpandableListView. Each group is a CommentListBean:
 * getHotCommentBean fills the top comment row, and getComments supplies the reply rows beneath it.
 * Rows are recycled through holders kept in each view's tag, and a row shows its delete button
 * only when the entry's member id equals the user id from SharePrefencesUtil. Tapping that button
 * calls deleteComment, which sends the request through MyRetrofit. On success it removes the entry
 * from commentListData, rewrites the activity's count and redraws; the list object is shared with
 * the caller, so the caller sees these removals.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.CommentListBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.ui.activity.HotPostActivity;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotPostDetailAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference; getGroupCount, both row builders and deleteComment index into it, and
     * notifyDataSet replaces it.
     */
    LinkedList<CommentListBean> commentListData;
    private Context context;
    /**
     * Supplies the lifecycle binding, loading indicator and toasts used by deleteComment.
     */
    BaseActivity baseActivity;

    public HotPostDetailAdapter(Context context, LinkedList<CommentListBean> commentListData, BaseActivity baseActivity) {
        this.context = context;
        this.commentListData = commentListData;
        this.baseActivity = baseActivity;
    }

    /**
     * Swapping the list and calling notifyDataSetChanged makes the view re-query counts and rebind
     * every visible row.
     */
    public void notifyDataSet(LinkedList<CommentListBean> commentListData) {
        this.commentListData = commentListData;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return commentListData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getComments must return a list even for a group without replies; null would throw here.
        return commentListData.get(groupPosition).getComments().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentListData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentListData.get(groupPosition).getComments().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when there is nothing to recycle; otherwise the holder in the tag
        // is reused, so every field below is rewritten on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_post_reply_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_name.setText(commentListData.get(groupPosition).getHotCommentBean().getMemberName());
        viewHolder.item_content.setText(commentListData.get(groupPosition).getHotCommentBean().getContent());
        // Keeps the first ten characters of createTime and drops the rest; a shorter string throws
        // StringIndexOutOfBoundsException.
        String time = commentListData.get(groupPosition).getHotCommentBean().getCreateTime().substring(0, 10);
        viewHolder.item_time.setText(time);
        // Both branches set visibility because a recycled row keeps the previous row's state;
        // equals is called on memberId, so a null id throws.
        if (commentListData.get(groupPosition).getHotCommentBean().getMemberId().equals(SharePrefencesUtil.getUser_id(context))) {
            viewHolder.hot_delete_btn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hot_delete_btn.setVisibility(View.GONE);
        }
        ImageLoaderUtil.displayImage(commentListData.get(groupPosition).getHotCommentBean().getMemberAvatar(), viewHolder.reply_image);
        // The listener is replaced on each bind so a recycled row deletes the comment at its
        // current groupPosition; -1 as the child position marks a group deletion.
        viewHolder.hot_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(commentListData.get(groupPosition).getHotCommentBean().getId(), groupPosition, -1);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_comment_list_item, null);
            viewHolder = new ViewHolder1(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder1) convertView.getTag();
        }

        viewHolder.name.setText(commentListData.get(groupPosition).getComments().get(childPosition).getMemberName());
        viewHolder.content.setText(commentListData.get(groupPosition).getComments().get(childPosition).getContent());
        viewHolder.parent_name.setText(commentListData.get(groupPosition).getComments().get(childPosition).getParentCommentMemberName());

        ImageLoaderUtil.displayImage(commentListData.get(groupPosition).getComments().get(childPosition).getMemberAvatar(), viewHolder.image);

        // Same ownership test as the group row, applied to the reply's member id; hiding the
        // button otherwise stops recycled rows from keeping it.
        if (commentListData.get(groupPosition).getComments().get(childPosition).getMemberId().equals(SharePrefencesUtil.getUser_id(context))) {
            viewHolder.comment_delete_btn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.comment_delete_btn.setVisibility(View.GONE);
        }

        viewHolder.comment_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("view", groupPosition + "  " + childPosition + "      " + commentListData.get(groupPosition).getComments().get(childPosition).getId());
                deleteComment(commentListData.get(groupPosition).getComments().get(childPosition).getId(), groupPosition, childPosition);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // A reply must take taps: HotPostActivity answers it through its OnChildClickListener.
        return true;
    }

    // childPosition == -1 deletes the whole group comment
    public void deleteComment(String comment_id, final int groupPosition, final int childPosition) {
        // The request is subscribed on Schedulers.io and observed on the main thread, so onNext,
        // onError and onCompleted update views there; the activity's bindToLifecycle transformer
        // is composed in first.
        new MyRetrofit().getApi().DeleteComment(comment_id).compose(baseActivity.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    // onStart runs on the calling thread before the request goes out.
                    @Override
                    public void onStart() {
                        baseActivity.showLoading();

                    }

                    @Override
                    public void onCompleted() {
                        baseActivity.hideLoading();
                    }

                    // Only one of onCompleted or onError ends the stream, so both hide the loading
                    // indicator.
                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideLoading();
                        baseActivity.showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean bean) {
                        // A return number of "1" counts as success; any other value shows the
                        // server's getReturnInfo text and leaves the list unchanged.
                        if (bean.getReturnNo().equals("1")) {
                            baseActivity.showToast("删除评论");
                            // childPosition -1 removes the whole group by index and decrements
                            // MyConst.commentNum; otherwise only the reply at childPosition is
                            // removed from that group's list.
                            if (childPosition == -1) {
                                commentListData.remove(groupPosition);
                                MyConst.commentNum--;
                            } else {
                                commentListData.get(groupPosition).getComments().remove(childPosition);
                            }
                            // The count shown is the number of groups: with five groups, deleting
                            // one shows "4", while deleting a reply still shows "5". Appending ""
                            // passes text to setText, not an int that would be read as a resource
                            // id.
                            HotPostActivity.hot_comment_num.setText(commentListData.size() + "");
                            // Redrawing rebinds every row, so listeners capture positions that
                            // match the shortened list.
                            notifyDataSetChanged();                        }else {
                            baseActivity.showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    public LinkedList<CommentListBean> getCommentListData() {
        return commentListData;
    }

    /**
     * Holder for group rows; ButterKnife.bind fills its fields through
     * HotPostDetailAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {

        @BindView(R.id.item_name)
        TextView item_name;
        @BindView(R.id.item_time)
        TextView item_time;
        @BindView(R.id.item_content)
        TextView item_content;
        @BindView(R.id.reply_image)
        CircleImageView reply_image;
        @BindView(R.id.hot_delete_btn)
        Button hot_delete_btn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    class ViewHolder1 {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.parent_name)
        TextView parent_name;
        @BindView(R.id.comment_delete_btn)
        Button comment_delete_btn;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
