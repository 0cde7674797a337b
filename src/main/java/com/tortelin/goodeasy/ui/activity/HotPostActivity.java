/*
 * Shows one post with its images, collect star and a two-level comment list, and lets the user
 * comment on the post, reply to comments and collect the post. When opened with a serialized post
 * it fills the header and loads comments at once; when opened with only a key, it first fetches
 * the post detail, copies it into the same post object, then fills the header and loads comments.
 * Each comment page is decoded, parsed with Gson and turned into groups (top-level comments) whose
 * children are all of their nested replies in one flat list; pager and loadMode decide whether a
 * page replaces the list or extends it. Comments posted here are inserted locally instead of
 * reloading, and index and flag carry the reply target from the click that opened the input bar to
 * the submit response.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BackCommentBean;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.CommentBean;
import com.tortelin.goodeasy.bean.CommentListBean;
import com.tortelin.goodeasy.bean.HotCommentBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.bean.PostDetailBean;
import com.tortelin.goodeasy.bean.PostListBean;
import com.tortelin.goodeasy.ui.adapter.HotPostDetailAdapter;
import com.tortelin.goodeasy.ui.adapter.HotPostPhotoAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.CustomExpandableListView;
import com.tortelin.goodeasy.view.MyGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click, pull-to-refresh and item-click listener. The header view inflated in
 * initView is filled by setView, and the expandable list below it is driven by commentListData
 * through HotPostDetailAdapter.
 */
public class HotPostActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.hot_et_content)
    EditText hot_et_content;
    @BindView(R.id.hot_submit_btn)
    Button hot_submit_btn;
    @BindView(R.id.lv_hot)
    CustomExpandableListView lv_hot;
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;

    ImageView hot_personal_image,home_star;
    MyGridView head_hot_image;
    Button hot_reply_btn;
    /**
     * Static, so another class can update the header's comment count without a reference to this
     * activity; onDestroy clears it only while it still points at a view of this instance.
     */
    public static TextView hot_comment_num;
    TextView hot_name,hot_time,hot_collect_num,hot_title,hot_content;
    /**
     * Groups shown by the adapter, one per top-level comment, each holding its flattened replies;
     * pages are appended in order and local top-level comments go to the front.
     */
    LinkedList<CommentListBean> commentListData;

    View view;
    /**
     * Page number sent to the server, starting at 1; onLoadMore raises it, onRefresh resets it,
     * and a failed load-more lowers it again.
     */
    int pager = 1;
    /**
     * Page size sent with every comment request.
     */
    int count = 10;
    /**
     * The post being shown; comes from the intent extra, or is built by setData from the fetched
     * detail, and must be set before setView or getComments run.
     */
    PostListBean.ContentBean data;
    PostDetailBean postDetailBean;
    CommentBean commentBean;
    /**
     * Raw top-level comments of the most recent page only; it is cleared before a load-more or
     * refresh so setParentData converts just the new page.
     */
    ArrayList<CommentBean.ContentBean> commentData;
    /**
     * Working list that setChildData appends to; each caller assigns a fresh list before filling
     * it.
     */
    private ArrayList<HotCommentBean> childdata;
    /**
     * Id of the comment being replied to, or empty for a comment on the post itself; submitComment
     * sends it and setBackComment branches on it.
     */
    String index = "";
    /**
     * Group positions whose comments had no replies when loaded; after each page load these groups
     * get a new empty child list, and the positions are shifted or removed as local comments
     * change the list.
     */
    List<Integer> integerList;
    String key;
    /**
     * Group position that a reply will be appended to, set by the group or child click that set
     * index.
     */
    int flag = 0;
    /**
     * 0 for the first load (shows the loading dialog), 1 for pull-to-refresh, 2 for load-more
     * (enables page rollback on error and the end-of-list check).
     */
    int loadMode = 0;
    HotPostDetailAdapter adapter;
    LinearLayout reply_btn;
    ArrayList<String> photoString;
    HotPostPhotoAdapter hotPostPhotoAdapter;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("热门话题");
        commentData = new ArrayList<>();
        commentListData = new LinkedList<>();
        integerList = new ArrayList<>();
        photoString = new ArrayList<>();
        data = (PostListBean.ContentBean) getIntent().getSerializableExtra("data");
        key = getIntent().getStringExtra("key");
        // The header is inflated with no parent and kept in view so setView can find its widgets
        // after an asynchronous detail fetch.
        view = getLayoutInflater().inflate(R.layout.head_hot_post, null);
        lv_hot.addHeaderView(view);
        childdata = new ArrayList<>();
        lv_hot.setGroupIndicator(null);
        adapter = new HotPostDetailAdapter(HotPostActivity.this,commentListData,this);
        hotPostPhotoAdapter = new HotPostPhotoAdapter(HotPostActivity.this,photoString,this);
        lv_hot.setAdapter(adapter);

        // commentListData is still empty at this point, so this loop runs zero times; groups are
        // expanded after each page arrives.
        for(int i=0;i<commentListData.size();i++){
            lv_hot.expandGroup(i);
        }


        lv_hot.setOnItemClickListener(this);
        swipe.setOnRefreshListener(this);
        // Called with false here; getComments calls it with true once a load-more returns a short
        // page.
        lv_hot.onLoadMoreComplete(false,"1");
        // Without a serialized post only the key is known, so the detail request must finish
        // before the header can be filled.
        if(data == null){
            getPostDetailById();
        }else{
            setView();
            getComments();
        }
    }

    /**
     * Fills the header from data and wires the reply, group, child and load-more listeners; it
     * needs data to be non-null and is run once per screen, either from initView or after the
     * detail fetch.
     */
    public void setView() {

        // Keeps the first ten characters of the creation time; the string must have at least ten
        // characters or substring throws.
        String time = data.getCreateTime().substring(0,10);
        hot_name = (TextView) view.findViewById(R.id.hot_name);
        hot_time = (TextView) view.findViewById(R.id.hot_time);
        hot_collect_num = (TextView) view.findViewById(R.id.hot_collect_num);
        hot_comment_num = (TextView) view.findViewById(R.id.hot_comment_num);
        hot_title = (TextView) view.findViewById(R.id.hot_title);
        hot_content = (TextView) view.findViewById(R.id.hot_content);
        hot_personal_image = (ImageView) view.findViewById(R.id.hot_personal_image);
        head_hot_image = (MyGridView) view.findViewById(R.id.head_hot_image);
        head_hot_image.setAdapter(hotPostPhotoAdapter);
        home_star = (ImageView) view.findViewById(R.id.home_star1);
        hot_reply_btn = (Button)view.findViewById(R.id.hot_reply_btn);

        hot_name.setText(data.getMemberName());
        hot_time.setText(time);
        hot_collect_num.setText(data.getCollectionNum() + "");
        hot_comment_num.setText(data.getCommentNum() + "");
        hot_title.setText(data.getTitle());
        hot_content.setText(data.getContent());
        if(data.isHasCollected()){
            home_star.setImageDrawable(getResources().getDrawable(R.mipmap.home_stared));
        }else{
            home_star.setImageDrawable(getResources().getDrawable(R.mipmap.home_star));
        }
        ImageLoaderUtil.displayImage(data.getMemberAvatar(),hot_personal_image);
        // At most three images are shown: five images add three paths, two images add two.
        if(data.getImageList() != null&&data.getImageList().size()!=0){
            head_hot_image.setVisibility(View.VISIBLE);
            int max = 3;
            if (data.getImageList().size()<=3){
                max = data.getImageList().size();
            }
            for(int i=0;i<max;i++){
                photoString.add(data.getImageList().get(i).getFilePath());
            }
            hotPostPhotoAdapter.notifyDataSetChanged();
        }

        hot_submit_btn.setOnClickListener(this);
        home_star.setOnClickListener(this);


        hot_reply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hot_et_content.requestFocus();
                linear_comment.setVisibility(View.VISIBLE);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // An empty index marks the next submission as a comment on the post, not a reply.
                index = "";
            }
        });

        lv_hot.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true both consumes the click and stops the group from expanding or
                // collapsing; a click on the user's own comment opens no reply bar.
                if(SharePrefencesUtil.getUser_id(HotPostActivity.this).equals(commentListData.get(groupPosition).getHotCommentBean().getMemberId())){
                    return true;
                }
                hot_et_content.requestFocus();
                linear_comment.setVisibility(View.VISIBLE);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // The reply targets this group's comment, and flag remembers the group so
                // setBackComment can append the reply to its children.
                index = commentListData.get(groupPosition).getHotCommentBean().getId();
                flag = groupPosition;
                return true;
            }
        });

        lv_hot.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                hot_et_content.requestFocus();
                linear_comment.setVisibility(View.VISIBLE);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                flag = groupPosition;
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Replying to a child still lands in the same group, because all nested replies of
                // a group are kept in one flat child list.
                index = commentListData.get(groupPosition).getComments().get(childPosition).getId();
                return true;
            }
        });

        lv_hot.setOnLoadListener(new CustomExpandableListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only the new page should be converted by setParentData, so the previous page's
                // raw comments are dropped first.
                if(commentData!=null && commentData.size()!=0){
                    commentData.clear();
                }
                Log.e("onRefresh","onLoadMore");
                pager++;
                loadMode = 2;
                getComments();
            }
        });
    }

    /**
     * Requests page pager of the post's comments; on success the decoded JSON is parsed, converted
     * into groups appended to commentListData, and all groups are expanded again.
     */
    private void getComments(){

        getTestApi().GetComments(data.getId(),pager+"",count+"")
                .compose(this.<PostBean> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // Refresh and load-more show their own indicators, so the loading dialog
                        // is shown only for the first load.
                        if(loadMode == 0){
                            showLoading();
                        }
                    }
                    @Override
                    public void onCompleted() {
                        swipe.setRefreshing(false);
                        hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        swipe.setRefreshing(false);
                        // Rolls back the page increment from onLoadMore so the same page is
                        // requested on the next try.
                        if(loadMode == 2){
                            pager--;
                        }
                        showToast("网络异常");
                    }
                    @Override
                    public void onNext(PostBean result) {
                        if (result.getReturnNo().equals("1")) {
                            Log.e("result11", result.getContent());
                            // The payload is decoded with AESUtils and wrapped with start and end
                            // before Gson parses it; getPostDetailById and submitComment do the
                            // same.
                            String content = AESUtils.decode(result.getContent());
                            content = start + content + end;
                            Log.e("getReturnNo", content);
                            commentBean = new Gson().fromJson(content, CommentBean.class);
                            commentData.addAll(commentBean.getContent());
                            setParentData();

                            // Groups recorded in integerList get a fresh empty child list after
                            // the merge.
                            for(int i=0;i<commentListData.size();i++){
                                if(integerList.contains(i)){
                                    ArrayList<HotCommentBean> newlist = new ArrayList<>();
                                    commentListData.get(i).setComments(newlist);
                                }
                            }
                            adapter.notifyDataSet(commentListData);
                            // The adapter is given the whole list again and every group is
                            // expanded, so replies are always visible.
                            for(int i=0;i<commentListData.size();i++){
                                lv_hot.expandGroup(i);
                            }
                            // Only a load-more that returns fewer than ten comments marks the end
                            // of the list; a short first page or refresh does not.
                            if(commentBean.getContent().size()<10&&loadMode!=1&&loadMode == 2){
                                lv_hot.onLoadMoreComplete(true,"1");
                            }
                        } else {
                            showToast(result.getReturnInfo());
                        }

                    }

                });
    }

    /**
     * Posts the text as a comment on this post by the stored user, with index as the parent
     * comment id (empty for a top-level comment); the returned comment is inserted locally by
     * setBackComment.
     */
    private void submitComment(){

        getTestApi().SaveComment(data.getId(), SharePrefencesUtil.getUser_id(this),index,hot_et_content.getText().toString())
                .compose(this.<PostBean> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean result) {
                        if (result.getReturnNo().equals("1")) {
                            // Only top-level comments raise the shared counter in MyConst; replies
                            // do not.
                            if(index.equals("")){
                                MyConst.commentNum++;
                            }
                            showToast("评论成功");
                            String content = AESUtils.decode(result.getContent());
                            content = start + content + end;
                            Log.e("getReturnNo11", content);
                            BackCommentBean bean = new BackCommentBean();
                            bean = new Gson().fromJson(content, BackCommentBean.class);
                            setBackComment(bean);
                            // The header count is set to the number of groups now held, i.e.
                            // top-level comments loaded plus those posted here, not the total from
                            // the server.
                            hot_comment_num.setText(commentListData.size()+"");
                            hot_et_content.setText("");
                        } else {
                            showToast(result.getReturnInfo());
                        }

                    }

                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hot_submit_btn://评论提交

                if(TextUtils.isEmpty(hot_et_content.getText().toString())){
                    showToast("评论不能为空");
                }else{
                    submitComment();
                    // The input bar is hidden right after the request is sent, without waiting for
                    // its result.
                    linear_comment.setVisibility(View.GONE);
                }
                break;

            case R.id.home_star1://收藏

                // The current collected state in data decides whether the star removes or adds the
                // collection; both use collection type "3".
                if(data.isHasCollected()){
                    deleteCollection("3",home_star,hot_collect_num);
                }else{
                    addCollection("3",home_star,hot_collect_num);
                }
                break;
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_hot_post;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The context check leaves the static view alone if it already belongs to a newer instance
        // of this activity.
        if (hot_comment_num != null && hot_comment_num.getContext() == this) {
            hot_comment_num = null;
        }
    }
    /**
     * Adds the post to the user's collection; on success the icon, the count label, data and the
     * static MyConst collection fields are all updated.
     */
    public void addCollection(String collectionType ,final ImageView hot_collect_iv ,final TextView hot_collect_tv){
        getTestApi().addCollection(data.getId(),SharePrefencesUtil.getUser_id(this),collectionType)
                .compose(this.<BaseBean> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        if (result.getReturnNo().equals("1")) {
                            showToast("收藏成功");
                            hot_collect_iv.setImageDrawable(getResources().getDrawable(R.mipmap.home_stared));
                            // The label shows the old count plus one, computed before data's count
                            // is incremented two lines below so both end up equal.
                            hot_collect_tv.setText((data.getCollectionNum()+1)+"");
                            data.setHasCollected(true);
                            data.setCollectionNum(data.getCollectionNum() + 1);
                            MyConst.hasCollect = true;
                            MyConst.collectNum++;
                        } else {
                            showToast(result.getReturnInfo());
                        }

                    }

                });

    }

    /**
     * Mirror of addCollection: removes the post from the collection and lowers the label, data and
     * MyConst count by one.
     */
    public void deleteCollection(String collectionType,final ImageView hot_collect_iv ,final TextView hot_collect_tv){
        getTestApi().deleteCollection(data.getId(),SharePrefencesUtil.getUser_id(this),collectionType)
                .compose(this.<BaseBean> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        if (result.getReturnNo().equals("1")) {
                            MyConst.hasCollect = false;
                            showToast("取消收藏");
                            hot_collect_iv.setImageDrawable(getResources().getDrawable(R.mipmap.home_star));
                            hot_collect_tv.setText((data.getCollectionNum()-1)+"");
                            data.setHasCollected(false);
                            MyConst.collectNum--;
                            data.setCollectionNum(data.getCollectionNum()-1);
                        } else {
                            showToast(result.getReturnInfo());
                        }

                    }

                });

    }

    /**
     * Fetches the post by the key from the intent for the current user; on success it must run
     * setData, then setView, then getComments, because each needs data from the one before.
     */
    private void getPostDetailById(){
        getTestApi().GetPostById(SharePrefencesUtil.getUser_id(this),key)
                .compose(this.<PostBean> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        if(loadMode == 0){
                            showLoading();
                        }
                    }
                    @Override
                    public void onCompleted() {
                        swipe.setRefreshing(false);
                        hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        swipe.setRefreshing(false);
                        Log.e("Throwable",e.toString());
                        showToast("网络异常");
                    }
                    @Override
                    public void onNext(PostBean result) {
                        if (result.getReturnNo().equals("1")) {
                            Log.e("result11", result.getContent());
                            String content = AESUtils.decode(result.getContent());
                            content = start + content + end;
                            Log.e("getReturnNo", content);
                            postDetailBean = new Gson().fromJson(content, PostDetailBean.class);
                            Log.e("getReturnNo", postDetailBean.getContent().toString());
                                setData();
                                setView();
                                getComments();

                        } else {
                            showToast(result.getReturnInfo());
                        }

                    }

                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {
        Log.e("onRefresh","onRefresh");
        // Before the post detail has arrived there is no post id to reload comments for, so the
        // spinner is just stopped.
        if(data == null){
            swipe.setRefreshing(false);
            return;
        }
        // Groups, the raw page and the recorded empty-group positions are all cleared so page 1
        // rebuilds the list from scratch.
        if(commentListData!=null && commentListData.size()!=0){
            commentListData.clear();
        }
        if(commentData!=null && commentData.size()!=0){
            commentData.clear();
        }
        if(integerList != null && integerList.size()!=0){
            integerList.clear();
        }
        pager = 1;
        loadMode = 1;
        getComments();
    }


    /**
     * Converts each raw top-level comment of the current page into a group, with its nested
     * replies flattened by setChildData, and appends the groups to commentListData.
     */
    public void setParentData() {
        for (int i = 0; i < commentData.size(); i++) {
            childdata = new ArrayList<>();
            HotCommentBean hotCommentBean = new HotCommentBean();
            CommentListBean commentListBean = new CommentListBean();
            hotCommentBean.setContent(commentData.get(i).getContent());
            hotCommentBean.setCreateTime(commentData.get(i).getCreateTime());
            hotCommentBean.setId(commentData.get(i).getId());
            hotCommentBean.setMemberAvatar(commentData.get(i).getMemberAvatar());
            hotCommentBean.setMemberId(commentData.get(i).getMemberId());
            hotCommentBean.setMemberName(commentData.get(i).getMemberName());
            hotCommentBean.setParentCommentMemberName(commentData.get(i).getParentCommentMemberName());
            hotCommentBean.setParentCommentId(commentData.get(i).getParentCommentId());
            hotCommentBean.setPostId(commentData.get(i).getPostId());
            // A comment with replies gets its flattened reply list; one without replies gets an
            // empty list and its group position is recorded in integerList.
            if (commentData.get(i).getComments() != null && commentData.get(i).getComments().size() != 0) {
                setChildData(commentData.get(i).getComments());
                commentListBean.setComments(childdata);
            } else {
                int j = 0;
                if(pager>1){
                    // The group's position in the whole list is the number of groups already in
                    // it, which also counts comments posted from this screen.
                    j = commentListData.size();
                }else{
                    // On page 1 the list was empty before this loop, so the loop index is the
                    // group's position.
                    j = i ;
                }
                integerList.add(j);
                childdata = new ArrayList<>();
                commentListBean.setComments(childdata);
            }
            commentListBean.setHotCommentBean(hotCommentBean);
            commentListData.add(commentListBean);
        }
    }

    /**
     * Walks the replies depth-first and appends each one before its own replies to childdata; for
     * reply A whose replies are B (with reply C) and D, the order is A, B, C, D. The caller must
     * have set childdata to the group's list first.
     */
    public void setChildData(List<CommentBean.ContentBean> beanlist) {
        for (int i = 0; i < beanlist.size(); i++) {
            HotCommentBean bean = new HotCommentBean();
            bean.setContent(beanlist.get(i).getContent());
            bean.setCreateTime(beanlist.get(i).getCreateTime());
            bean.setId( beanlist.get(i).getId());
            bean.setMemberAvatar(beanlist.get(i).getMemberAvatar());
            bean.setMemberId( beanlist.get(i).getMemberId());
            bean.setMemberName(beanlist.get(i).getMemberName());
            bean.setParentCommentMemberName(beanlist.get(i).getParentCommentMemberName());
            bean.setParentCommentId( beanlist.get(i).getParentCommentId());
            bean.setPostId(beanlist.get(i).getPostId());
            // Both branches add the reply; only a reply with its own replies also recurses.
            if (beanlist.get(i).getComments() == null || beanlist.get(i).getComments().size() == 0) {
                childdata.add(bean);
            } else {
                childdata.add(bean);
                setChildData(beanlist.get(i).getComments());
            }
        }
    }

    /**
     * Inserts the comment returned after posting: a top-level comment becomes a new first group, a
     * reply is appended to the children of group flag.
     */
    public void setBackComment(BackCommentBean bean){
        Log.e("commentListData",commentListData.size()+"");
        // Works on the adapter's own list so the insertion changes what the adapter is showing.
        commentListData = adapter.getCommentListData();
        if(index.equals("")){
            CommentListBean commentListBean = new CommentListBean();
            HotCommentBean hotCommentBean =  new HotCommentBean();
            CommentListBean commentListBean1 = new CommentListBean();

            hotCommentBean.setContent(bean.getContent().getContent());
            hotCommentBean.setCreateTime(bean.getContent().getCreateTime());
            hotCommentBean.setId(bean.getContent().getId());
            hotCommentBean.setMemberAvatar(bean.getContent().getMemberAvatar());
            hotCommentBean.setMemberId(bean.getContent().getMemberId());
            hotCommentBean.setMemberName(bean.getContent().getMemberName());
            hotCommentBean.setParentCommentMemberName(bean.getContent().getParentCommentMemberName());
            hotCommentBean.setParentCommentId(bean.getContent().getParentCommentId());
            hotCommentBean.setPostId(bean.getContent().getPostId());

            childdata = new ArrayList<>();
            commentListBean1.setComments(childdata);
            commentListBean1.setHotCommentBean(hotCommentBean);
            // The new comment goes to the front with no children.
            commentListData.addFirst(commentListBean1);
            // Every recorded position moves down one because of the new first group: [0, 3]
            // becomes [1, 4].
            for(int k=0;k<integerList.size();k++){
                integerList.set(k, integerList.get(k) + 1);
            }
        }else{
            Log.i("flag",flag+"");
            HotCommentBean hotCommentBean =  new HotCommentBean();
            hotCommentBean.setContent(bean.getContent().getContent());
            hotCommentBean.setCreateTime(bean.getContent().getCreateTime());
            hotCommentBean.setId(bean.getContent().getId());
            hotCommentBean.setMemberAvatar(bean.getContent().getMemberAvatar());
            hotCommentBean.setMemberId(bean.getContent().getMemberId());
            hotCommentBean.setMemberName(bean.getContent().getMemberName());
            hotCommentBean.setParentCommentMemberName(bean.getContent().getParentCommentMemberName());
            hotCommentBean.setParentCommentId(bean.getContent().getParentCommentId());
            hotCommentBean.setPostId(bean.getContent().getPostId());
            commentListData.get(flag).getComments().add(hotCommentBean);
            // Removes by value, not by index; the group now has a local reply, so it is no longer
            // emptied when the next page is merged.
            integerList.remove(Integer.valueOf(flag));

        }
        adapter.notifyDataSet(commentListData);
        for(int i=0;i<commentListData.size();i++){
            lv_hot.expandGroup(i);
        }
    }

    /**
     * Copies the fetched detail into a new post object of the list type, so setView, getComments
     * and the collection calls can use data the same way as when the post came from the intent.
     */
    public void setData(){
        data = new PostListBean.ContentBean();
        data.setCollectionNum(postDetailBean.getContent().getCollectionNum());
        data.setHasCollected(postDetailBean.getContent().isHasCollected());
        data.setCommentNum(postDetailBean.getContent().getCommentNum());
        data.setContent(postDetailBean.getContent().getContent());
        data.setCreateMember(postDetailBean.getContent().getCreateMember());
        data.setId(postDetailBean.getContent().getId());
        data.setInfoType(postDetailBean.getContent().getInfoType());
        data.setCreateTime(postDetailBean.getContent().getCreateTime());
        data.setMemberAvatar(postDetailBean.getContent().getMemberAvatar());
        data.setMemberName(postDetailBean.getContent().getMemberName());
        data.setSortId(postDetailBean.getContent().getSortId());
        data.setStatus(postDetailBean.getContent().getStatus());
        data.setTitle(postDetailBean.getContent().getTitle());
        data.setImageList(postDetailBean.getContent().getImageList());
        Log.e("setImageList",data.toString());

    }
}
