/*
 * Lists posts as ListView rows and lets the user star or unstar each post from its row. getView
 * reuses row views through a ButterKnife holder kept in each view's tag, fills the holder from the
 * bean at that position and wires a star click. The click calls addCollection or deleteCollection,
 * which send a request on the io scheduler and handle the reply on the main thread. A successful
 * reply flips the bean's collected flag, moves its count by one and rebinds the list. The fragment
 * supplies the lifecycle binding, the loading indicator and the toasts.
 */
package com.tortelin.goodeasy.ui.adapter;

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
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.PostListBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing rows in display order; the row position indexes straight into this list, and the
     * collection callbacks change its beans in place.
     */
    private ArrayList<PostListBean.ContentBean> postListBeans;
    /**
     * Supplies bindToLifecycle for the requests, plus showLoading, hideLoading and showToast for
     * feedback.
     */
    private BaseFragment rxFragment;

    public HomeAdapter(Context context,ArrayList<PostListBean.ContentBean> postListBeans,BaseFragment rxFragment) {
        this.context = context;
        this.postListBeans = postListBeans;
        this.rxFragment = rxFragment;
    }

    /**
     * Appends rather than replaces, so a list of 10 rows given 10 more shows 20; the list is
     * created first if it was never supplied.
     */
    public void notifySetChanged(ArrayList<PostListBean.ContentBean> list){
        if(postListBeans==null){
            postListBeans = new ArrayList<>();
        }
        postListBeans.addAll(list);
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
        // The id is just the row position, so it is not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds views only for a new row; a recycled row brings its holder back
        // through the view tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.home_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Keeps the first ten characters of the creation time; a string shorter than ten
        // characters throws here.
        String time = postListBeans.get(position).getCreateTime().substring(0,10);
        holder.item_time.setText(time);
        holder.item_content.setText(postListBeans.get(position).getContent());
        holder.item_title.setText(postListBeans.get(position).getTitle());
        // The empty string turns the int into text, because setText with a bare int would look it
        // up as a string resource id.
        holder.item_collect_num.setText(""+postListBeans.get(position).getCollectionNum());
        holder.item_comment_num.setText(""+postListBeans.get(position).getCommentNum());

        ImageLoaderUtil.displayImage(postListBeans.get(position).getMemberAvatar(),holder.home_image);

        // The star is set on every bind in both branches, so a recycled row never keeps the star
        // state of the post it showed before.
        if(postListBeans.get(position).isHasCollected()){
            holder.item_star.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_stared));
        }else{
            holder.item_star.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_star));
        }
        // The listener is replaced on each bind so that it captures this row's position; it reads
        // the collected flag when clicked, so the request follows the bean's state at that moment.
        holder.item_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(postListBeans.get(position).isHasCollected()){
                    deleteCollection(position,"3");
                }else{
                    addCollection(position,"3");
                }
            }
        });



        return convertView;
    }

    /**
     * Sends the post id, the user id from shared preferences and the type to the server, and on
     * success marks the bean at index as collected.
     */
    public void addCollection(final int index, String type){
        // compose comes first, so the fragment's lifecycle binding covers the whole chain; the
        // request runs on the io scheduler and the callbacks run on the main thread.
        new MyRetrofit().getApi().addCollection(postListBeans.get(index).getId(), SharePrefencesUtil.getUser_id(context),type)
                .compose(rxFragment.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        // onStart runs on the subscribing thread before the request goes out, so
                        // the loading indicator appears at once.
                        rxFragment.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        rxFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error onCompleted does not run, so the loading indicator must
                        // also be hidden here.
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only a returnNo of "1" counts as success; any other value shows the
                        // server's returnInfo and leaves the bean unchanged.
                        if(baseBean.getReturnNo().equals("1")){
                            rxFragment.showToast("收藏成功");
                            // The bean is bumped and the list rebinds, so whichever row now shows
                            // this post gets the new state: 4 becomes 5.
                            postListBeans.get(index).setHasCollected(true);
                            postListBeans.get(index).setCollectionNum(postListBeans.get(index).getCollectionNum()+1);
                            HomeAdapter.this.notifyDataSetChanged();
                        }else {
                            rxFragment.showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Mirror of addCollection: on success it clears the flag and lowers the count by one, so 5
     * becomes 4, then rebinds the list.
     */
    public void deleteCollection(final int index, String type){
        new MyRetrofit().getApi().deleteCollection(postListBeans.get(index).getId(), SharePrefencesUtil.getUser_id(context),type)
                .compose(rxFragment.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean baseBean) {
                        if(baseBean.getReturnNo().equals("1")){
                            rxFragment.showToast("取消收藏");
                            postListBeans.get(index).setHasCollected(false);
                            postListBeans.get(index).setCollectionNum(postListBeans.get(index).getCollectionNum()-1);
                            HomeAdapter.this.notifyDataSetChanged();
                        }else {
                            rxFragment.showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }


    /**
     * Holds the row's views so that getView can fill a recycled row without looking up each view
     * again.
     */
    class ViewHolder{
        @BindView(R.id.item_tip_title)
        TextView item_title;
        @BindView(R.id.item_tip_time)
        TextView item_time;
        @BindView(R.id.item_tip_coment_num)
        TextView item_comment_num;
        @BindView(R.id.item_tip_collect_num)
        TextView item_collect_num;
        @BindView(R.id.item_tip_content)
        TextView item_content;
        @BindView(R.id.item_star)
        ImageView item_star;
        @BindView(R.id.item_collect)
        LinearLayout item_collect;
        @BindView(R.id.home_image)
        CircleImageView home_image;

        ViewHolder(View v){
            // Fills the annotated fields through the generated HomeAdapter$ViewHolder_ViewBinding
            // and throws if the row lacks any of the ids.
            ButterKnife.bind(this,v);
        }
    }

}
