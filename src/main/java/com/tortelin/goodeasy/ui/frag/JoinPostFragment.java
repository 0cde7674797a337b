/*
 * Shows the posts that the stored user has collected, ten per page through GetCollectionPosts,
 * with refresh, load-more, an empty state and a tap that opens HotPostActivity. pager and index
 * work together as in the other list fragments: index 0 marks the first load, 1 a refresh that
 * replaces the list, and 2 a load-more whose page is rolled back on failure. Replies with return
 * number "1" are AES-decoded, wrapped with start and end, and parsed into PostListBean. The tapped
 * post's comment count, collection count and collected flag go out and come back through static
 * MyConst fields, not through the intent result.
 */
package com.tortelin.goodeasy.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.bean.PostListBean;
import com.tortelin.goodeasy.ui.activity.HotPostActivity;
import com.tortelin.goodeasy.ui.adapter.HomeAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JoinPostFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * The list shared with HomeAdapter. It is changed only in place.
     */
    ArrayList<PostListBean.ContentBean> data;
    PostListBean postListBean;
    HomeAdapter adapter;
    /**
     * 1-based page number, sent to the server as a string.
     */
    int pager = 1;
    /**
     * 0 for the first load, 1 for refresh and 2 for load-more. The Subscriber callbacks read it.
     */
    int index = 0;
    @BindView(R.id.list)
    XListView list;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent view group.
        View view = inflater.inflate(R.layout.fragment_join, null);
        // The list is created before the adapter so the adapter receives this instance.
        data = new ArrayList<>();
        ButterKnife.bind(this, view);
        // Listeners are set only after binding, because iniEvent uses the bound list and
        // loadingView.
        iniEvent();
        adapter = new HomeAdapter(getActivity(), data,this);
        list.setAdapter(adapter);
        // The first load runs with index 0, so onStart shows the blocking loader.
        getPosts();
        return view;
    }

    private void iniEvent() {
        list.setXListViewListener(this);
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
        list.setOnItemClickListener(this);
        // Content shows at first. onNext switches to the empty view only after a reply with no
        // posts.
        loadingView.showContent();
    }

    private void getPosts() {
        // The page size is fixed at "10", which matches the fewer-than-10 check in onNext.
        getTestApi().GetCollectionPosts(SharePrefencesUtil.getUser_id(getContext()), pager+"", "10").compose(this.<PostBean> bindToLifecycle())
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Subscriber<PostBean>() {
                              @Override
                              public void onCompleted() {
                                  // onCompleted only hides the loader. The list indicators are
                                  // stopped in onNext or onError.
                                  hideLoading();
                              }

                              @Override
                              public void onError(Throwable e) {
                                  hideLoading();
                                  if (index == 1) {
                                      list.stopRefresh();
                                  } else if (index == 2) {
                                      list.stopLoadMore();
                                      // Undoes the increment from onLoadMore, so the next
                                      // load-more asks for the same page again.
                                      --pager;
                                  }
                                  showToast("网络异常");
                              }

                              @Override
                              public void onStart() {
                                  if (index == 0) {
                                      showLoading();
                                  }
                              }

                              @Override
                              public void onNext(PostBean baseBean) {
                                  if (baseBean.getReturnNo().equals("1")){
                                      Log.e("result11",baseBean.getContent());
                                      String result=AESUtils.decode(baseBean.getContent());
                                      // The decoded text is wrapped with start and end before Gson
                                      // parses it as PostListBean.
                                      String result1=start+result+end;
                                      Log.e("result11",result1);
                                      postListBean = new Gson().fromJson(result1, PostListBean.class);
                                      if (index == 1) {
                                          // A refresh replaces the list with page 1.
                                          if (data != null & data.size() != 0) {
                                              data.clear();
                                          }
                                          list.stopRefresh();
                                      } else if (index == 2) {
                                          list.stopLoadMore();
                                      }
                                      Log.e("result11",postListBean.toString());
                                      // A page with fewer than 10 posts is treated as the last
                                      // one. For example, 4 posts disables load-more, and exactly
                                      // 10 keeps it on.
                                      if (postListBean.getContent().size() < 10) {
                                          list.setPullLoadEnable(false);
                                      } else {
                                          list.setPullLoadEnable(true);
                                      }
                                      data.addAll(postListBean.getContent());
                                      adapter.notifyDataSetChanged();
                                      // The check runs after the append, so the empty view shows
                                      // only when the whole list is empty, not when the newest
                                      // page alone is.
                                      if (data.size() == 0) {
                                          loadingView.showEmpty();
                                      }else {
                                          loadingView.showContent();
                                      }
                                  }else {
                                      if (index == 1) {
                                          list.stopRefresh();
                                      } else if (index == 2) {
                                          list.stopLoadMore();
                                          // Same rollback as in onError when the server answers
                                          // with a return number other than "1".
                                          --pager;
                                      }
                                      showToast(baseBean.getReturnInfo());
                                  }
                              }
                          });
    }

    @Override
    public void onRefresh() {
        pager = 1;
        index = 1;
        getPosts();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and lowered again if the request fails.
        ++pager;
        index = 2;
        getPosts();
    }
    /**
     * Data index of the last tapped post. onActivityResult updates the post at this index.
     */
    int clickPosition=0;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), HotPostActivity.class);
        Bundle bundle = new Bundle();
        // position - 1 converts the list position into the data index, because the list is one
        // ahead. The post itself goes in the intent as a serializable extra.
        bundle.putSerializable("data", data.get(position - 1));
        intent.putExtras(bundle);
        clickPosition=position-1;
        // These static fields hand the post's counts to HotPostActivity. They are read back in
        // onActivityResult, so they must be set before the activity starts.
        MyConst.commentNum=data.get(position-1).getCommentNum();
        MyConst.hasCollect=data.get(position-1).isHasCollected();
        MyConst.collectNum=data.get(position-1).getCollectionNum();
        // Request code 22 ties the reply to onActivityResult.
        startActivityForResult(intent,22);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted, so the post is updated from MyConst even when the activity
        // returns without a result.
        if (requestCode==22){
            // The parameter data shadows the field, so the post list is reached as this.data.
            this.data.get(clickPosition).setCommentNum(MyConst.commentNum);
            this.data.get(clickPosition).setCollectionNum(MyConst.collectNum);
            this.data.get(clickPosition).setHasCollected(MyConst.hasCollect);
            adapter.notifyDataSetChanged();
        }
    }
}
