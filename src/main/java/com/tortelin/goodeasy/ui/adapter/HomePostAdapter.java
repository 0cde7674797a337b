/*
 * Shows posts as ListView rows with a star toggle for each post, using the same row layout and
 * holder pattern as HomeAdapter. getView recycles row views, reads the holder from the view tag
 * and fills it with the time, title, collection count, image and star. A star click chooses
 * addCollection or deleteCollection from the bean's current flag. Each call sends a request on the
 * io scheduler and, on the main thread, updates that bean and rebinds the list. The fragment binds
 * each request to its lifecycle and shows the loading indicator and the toasts.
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
import com.tortelin.goodeasy.bean.PostListNewBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePostAdapter extends BaseAdapter {

    private Context context;
    /**
     * Rows in display order; the row position indexes straight into this list, and the collection
     * callbacks mutate its beans in place.
     */
    private ArrayList<PostListNewBean> postListBeans;
    private BaseFragment rxFragment;

    public HomePostAdapter(Context context,ArrayList<PostListNewBean> postListBeans,BaseFragment rxFragment) {
        this.context = context;
        this.postListBeans = postListBeans;
        this.rxFragment = rxFragment;
    }

    /**
     * Unlike HomeAdapter, this swaps in the given list instead of appending, so a new list of 10
     * rows shows exactly 10 rows.
     */
    public void notifySetChanged(ArrayList<PostListNewBean> list){
        // A null list keeps the current rows and only triggers a rebind.
        if(list!=null){
            postListBeans = list;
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
        // The id is the row position and changes whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.home_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Takes the first ten characters of the creation time; a shorter string throws an index
        // exception.
        String time = postListBeans.get(position).getCreateTime().substring(0,10);
        holder.item_time.setText(time);
        holder.item_title.setText(postListBeans.get(position).getTitle());
        // Concatenating with "" turns the count into text, so setText does not treat the int as a
        // resource id.
        holder.item_collect_num.setText(""+postListBeans.get(position).getCollectionNum());

        // The avatar view is filled from the post's image URL.
        ImageLoaderUtil.displayImage(postListBeans.get(position).getImageUrl(),holder.home_image);

        // Both branches set the drawable, so a recycled row always shows this post's star state.
        if(postListBeans.get(position).isHasCollected()){
            holder.item_star.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_stared));
        }else{
            holder.item_star.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_star));
        }
        // Each bind installs a fresh listener that holds this position; the flag is read at click
        // time to choose between removing and adding.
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

    public void addCollection(final int index, String type){
        // Sends the post id, the stored user id and the type; the request runs on the io
        // scheduler, the callbacks run on the main thread, and the fragment lifecycle binds the
        // whole chain.
        new MyRetrofit().getApi().addCollection(postListBeans.get(index).getId(), SharePrefencesUtil.getUser_id(context),type)
                .compose(rxFragment.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        // Runs on the subscribing thread before any network work starts.
                        rxFragment.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        rxFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted does not follow an error, so the loading indicator is hidden
                        // here too, before the network toast.
                        rxFragment.hideLoading();
                        rxFragment.showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A returnNo of "1" means success; any other value only shows the server's
                        // returnInfo, and the bean stays as it was.
                        if(baseBean.getReturnNo().equals("1")){
                            rxFragment.showToast("收藏成功");
                            // The bean is bumped and the list rebinds, so whichever row now shows
                            // this post gets the new state: 4 becomes 5.
                            postListBeans.get(index).setHasCollected(true);
                            postListBeans.get(index).setCollectionNum(postListBeans.get(index).getCollectionNum()+1);
                            HomePostAdapter.this.notifyDataSetChanged();
                        }else {
                            rxFragment.showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Removal counterpart; on success the bean drops by one and the list rebinds, e.g. 5
     * becomes 4.
     */
    public void deleteCollection(final int index, String type){
        // Same request shape as addCollection, sent to the delete endpoint.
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
                            // On success the flag is cleared before the count drops, so the rebind
                            // shows the empty star together with the lower number.
                            rxFragment.showToast("取消收藏");
                            postListBeans.get(index).setHasCollected(false);
                            postListBeans.get(index).setCollectionNum(postListBeans.get(index).getCollectionNum()-1);
                            HomePostAdapter.this.notifyDataSetChanged();
                        }else {
                            rxFragment.showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }


    /**
     * Caches the row's views so that rebinding a recycled row needs no fresh lookups by id.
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
            // Runs the generated HomePostAdapter$ViewHolder_ViewBinding, which fills every
            // annotated field or throws if a view is missing.
            ButterKnife.bind(this,v);
        }
    }

}
