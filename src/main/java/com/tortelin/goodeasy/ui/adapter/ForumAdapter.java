/*
 * Shows forum posts as rows with a title, content, date, collect and comment counts, the author's
 * avatar and a star that toggles whether the user has collected the post. getView recycles rows
 * through a ViewHolder kept in the row tag. It wires the star to addCollection or deleteCollection
 * depending on the post's current flag. Those methods send a request through the host
 * BaseActivity's lifecycle binding and do the network work on an IO thread. They handle the reply
 * on the main thread, updating the post bean and redrawing the list, while the host activity
 * supplies the loading indicator and toasts.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.PostListBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForumAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PostListBean.ContentBean> postListBeans;

    /**
     * Used for more than display: its lifecycle binding ends pending requests along with the
     * screen, and its loading and toast methods report progress and results.
     */
    private BaseActivity rxActivity;

    public ForumAdapter(Context context, ArrayList<PostListBean.ContentBean> postListBeans,BaseActivity rxActivity) {
        this.context = context;
        this.postListBeans = postListBeans;
        this.rxActivity=rxActivity;

    }

    /**
     * Swaps in a new list only when one is given; passing null keeps the current list and just
     * redraws it.
     */
    public void notifySetChanged(ArrayList<PostListBean.ContentBean> postListBeans) {
        if (postListBeans != null) {
            this.postListBeans = postListBeans;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return postListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return postListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String time = postListBeans.get(position).getCreateTime();
        // Shows only the part before the first T: a creation time of the form dateTtime shows the
        // date, and a string without a T is shown whole.
        String [] item_time =time.split("T");


        viewHolder.item_time.setText(item_time[0]);
        viewHolder.item_content.setText(postListBeans.get(position).getContent());
        viewHolder.item_title.setText(postListBeans.get(position).getTitle());
        // Appending an empty string turns the count into text; an int passed alone would go to
        // setText(int), which expects a string resource id.
        viewHolder.item_collect_num.setText(postListBeans.get(position).getCollectionNum() + "");
        viewHolder.item_comment_num.setText(postListBeans.get(position).getCommentNum() + "");
        // Both cases set the image so that a recycled row never keeps the star of its previous
        // post.
        if (postListBeans.get(position).isHasCollected()) {
            viewHolder.home_star.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_stared));
        } else {
            viewHolder.home_star.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_star));

        }

        ImageLoaderUtil.displayImage(postListBeans.get(position).getMemberAvatar(), viewHolder.home_image);

        // The server reply does not write to the row's views, since the row may show another post
        // by then; it updates the bean and calls notifyDataSetChanged.
        viewHolder.home_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is made at click time from the bean, so once a reply has updated the
                // flag, the next tap does the opposite action.
                if (postListBeans.get(position).isHasCollected()) {
                    deleteCollection(position, "3");
                } else {
                    addCollection(position, "3");
                }
            }
        });


        return convertView;
    }

    /**
     * 添加收藏
     *
     * @param position    集合里的位置
     * @param collectType 收藏类型
     */
    public void addCollection(final int position, String collectType) {
        // Sends the post id, the user id from preferences and the collect type. compose ties the
        // call to the host activity's lifecycle, subscribeOn runs the request on an IO thread, and
        // observeOn delivers the callbacks on the main thread, where views may be touched.
        new MyRetrofit().getApi().addCollection(postListBeans.get(position).getId(),
                SharePrefencesUtil.getUser_id(context),
                collectType).compose(rxActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        // onStart runs on the thread that calls subscribe, here the main thread
                        // handling the click, before the request is sent.
                        rxActivity.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        rxActivity.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exactly one of onCompleted and onError ends the stream, so both hide the
                        // loading indicator; a failed request only shows a toast and leaves the
                        // bean unchanged.
                        rxActivity.hideLoading();
                        rxActivity.showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only a return code of "1" counts as success; any other code shows the
                        // server's own message and leaves the star and the count as they were.
                        if (baseBean.getReturnNo().equals("1")) {
                            rxActivity.showToast("收藏成功");
                            // The model is raised and the list rebinds, so whichever row now
                            // shows this post gets the new state: a count of 5 becomes 6.
                            postListBeans.get(position).setHasCollected(true);
                            postListBeans.get(position).setCollectionNum(postListBeans.get(position).getCollectionNum()+1);
                            ForumAdapter.this.notifyDataSetChanged();
                        } else {
                            rxActivity.showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }


    /**
     * 取消收藏
     *
     * @param position 集合里的位置
     * @param type     收藏类型
     */
    public void deleteCollection(final int position, String type) {
        // Same request shape as addCollection, sent to the delete endpoint with the post id, user
        // id and type.
        new MyRetrofit().getApi().deleteCollection(postListBeans.get(position).getId(),
                SharePrefencesUtil.getUser_id(context),
                type).compose(rxActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        rxActivity.showLoading();
                    }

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
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getReturnNo().equals("1")) {
                            rxActivity.showToast("取消收藏");
                            // The mirror of adding: the flag is set to false, a count of 6
                            // becomes 5, and the list rebinds.
                            postListBeans.get(position).setHasCollected(false);
                            postListBeans.get(position).setCollectionNum(postListBeans.get(position).getCollectionNum()-1);
                            ForumAdapter.this.notifyDataSetChanged();
                        } else {
                            rxActivity.showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }

    class ViewHolder {
        @BindView(R.id.item_title)
        TextView item_title;

        @BindView(R.id.item_content)
        TextView item_content;

        @BindView(R.id.item_time)
        TextView item_time;

        @BindView(R.id.item_collect_num)
        TextView item_collect_num;

        @BindView(R.id.item_comment_num)
        TextView item_comment_num;

        @BindView(R.id.home_image)
        ImageView home_image;

        @BindView(R.id.home_star)
        ImageView home_star;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
