/*
 * Shows a paged list of forum posts that the user can pull to refresh or pull up to extend, and
 * opens a post's detail screen when a row is tapped. Every fetch goes through getPostList. It
 * reads the shared pager, count and index fields, which initView, onRefresh and onLoadMore set
 * first. It then decrypts and parses the reply and either replaces or appends rows in data, the
 * list the adapter shows. Comment counts, collection counts and the collected flag come back from
 * the detail screen through static MyConst fields, not through the result intent.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.bean.PostListBean;
import com.tortelin.goodeasy.ui.adapter.ForumAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 论坛
 */

public class ForumActivity extends BaseActivity implements XListView.IXListViewListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_forum)
    XListView lvForum;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.action_addtalk)
    ImageView actionAddtalk;
    @BindView(R.id.message_num)
    CircleBar messageNum;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ForumAdapter adapter;
    /**
     * One-based page to request. For example, at page 2 onLoadMore raises it to 3; if that fetch
     * fails it drops back to 2, so the next pull asks for page 3 again.
     */
    int pager = 1;
    int count = 10;
    PostListBean postListBean;
    /**
     * Fetch mode: 0 is the first load and shows the loading dialog, 1 is a refresh, 2 is a
     * load-more. The callbacks branch on it to stop the matching list indicator.
     */
    int index = 0;
    ArrayList<PostListBean.ContentBean> data;
    /**
     * Position in data of the last tapped post, read back in onActivityResult to update that row.
     */
    int flag = 0;


    @Override
    protected int contentView() {
        return R.layout.activity_forum;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("论坛天地");
        index = 0;
        actionAddtalk.setBackgroundResource(R.mipmap.ic_send_topic);
        homeMessage.setVisibility(View.VISIBLE);
        messageNum.setVisibility(View.GONE);
        data = new ArrayList<>();
        // The adapter holds this same list instance, so data must be changed in place and never
        // reassigned, or the display stops following it.
        adapter = new ForumAdapter(this, data, this);
        lvForum.setAdapter(adapter);
        lvForum.setXListViewListener(this);
        lvForum.setPullLoadEnable(true);
        lvForum.setPullRefreshEnable(true);
        lvForum.setOnItemClickListener(this);
        getPostList();

        homeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ForumActivity.this, PostActivity.class));
            }
        });
    }

    //帖子列表
    private void getPostList() {
        // Results arrive on the main thread, and bindToLifecycle ends the subscription with the
        // activity's lifecycle.
        getTestApi().getPosts(SharePrefencesUtil.getUser_id(this), pager, count, "0")
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常");
                        hideLoading();
                        // Mode 0 has no list indicator to stop.
                        if (index == 1) {
                            lvForum.stopRefresh();
                        } else if (index == 2) {
                            lvForum.stopLoadMore();
                            // Undoes the increment from onLoadMore so that a failed page is not
                            // skipped.
                            pager--;
                        }
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        Log.e("info", postBean.toString());
                        if (postBean.getReturnNo().equals("1")) {
                            // The payload is AES-decoded and wrapped between start and end to form
                            // the text Gson parses.
                            String result = AESUtils.decode(postBean.getContent());
                            result = start + result + end;
                            if (index == 1) {
                                // Old rows are cleared only once a successful refresh reply
                                // arrives, so a failed refresh leaves the current list on screen.
                                if (data != null && data.size() != 0)
                                    data.clear();
                                lvForum.stopRefresh();
                            } else if (index == 2) {
                                lvForum.stopLoadMore();
                            }
                            Log.e("result11", result);
                            postListBean = new Gson().fromJson(result, PostListBean.class);
                            data.addAll(postListBean.getContent());
                            adapter.notifyDataSetChanged();
                            // A page with fewer than 10 rows is treated as the last one; for
                            // example, 7 rows turn load-more off, and 10 rows keep it on.
                            if (postListBean.getContent().size() < 10) {
                                lvForum.setPullLoadEnable(false);
                            } else {
                                lvForum.setPullLoadEnable(true);
                            }
                        } else {
                            Log.e("getReturnInfo", postBean.getReturnInfo());
                            showToast(postBean.getReturnInfo());
                            if (index == 2) {
                                // A rejected load-more reply also restores the page number.
                                pager--;
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        index = 1;
        // A refresh always restarts from the first page.
        pager = 1;
        getPostList();
    }

    @Override
    public void onLoadMore() {
        pager++;
        index = 2;
        getPostList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted down by one before data is indexed, so tapping row 1 reads
        // data.get(0).
        position--;
        Intent intent = new Intent(this, HotPostActivity.class);
        Bundle bundle = new Bundle();
        flag = position;
        MyConst.commentNum = data.get(position).getCommentNum();
        MyConst.hasCollect = data.get(position).isHasCollected();
        MyConst.collectNum = data.get(position).getCollectionNum();
        bundle.putSerializable("data", data.get(position));
        intent.putExtras(bundle);
        // Request code 13 is the one onActivityResult matches.
        startActivityForResult(intent, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs whatever the resultCode is and copies the current MyConst values into the
        // tapped row. The parameter named data shadows the field, hence this.data.
        if (requestCode == 13) {
            this.data.get(flag).setCommentNum(MyConst.commentNum);
            this.data.get(flag).setCollectionNum(MyConst.collectNum);
            this.data.get(flag).setHasCollected(MyConst.hasCollect);
            adapter.notifyDataSetChanged();
        }
    }
}
