/*
 * Shows the user's system notices in a paged pull-to-refresh list and opens one notice on tap.
 * getNotices fetches one page of 10 for the current pager. The shared index field tells its
 * callbacks which action started the request: the first load, a refresh or a load-more. Replies
 * are appended to data, which the adapter displays. A tapped item is marked read locally, the
 * detail screen is started for result, and the list is redrawn when it returns.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.NoticesBean;
import com.tortelin.goodeasy.ui.adapter.SystemMessageAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,XListView.IXListViewListener,AdapterView.OnItemClickListener {
    @BindView(R.id.list)
    XListView list;
    SystemMessageAdapter adapter;
    /**
     * 1-based page number sent to getNotices. A refresh resets it to 1, and a load-more increments
     * it before the request is made.
     */
    int pager = 1;
    /**
     * Holds 0 for the first load from initView, 1 for pull-to-refresh and 2 for load-more. The
     * callbacks branch on it to decide whether to show the loader, clear data, or stop the header
     * or footer animation.
     */
    int index = 0;
    /**
     * The same list instance is handed to the adapter, so changes made here show up after
     * notifyDataSetChanged.
     */
    ArrayList<NoticesBean.ContentEntity> data = new ArrayList<>();

    @Override
    protected int contentView() {
        return R.layout.activity_systemmessage;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("系统公告");

        adapter = new SystemMessageAdapter(this,data);

        list.setAdapter(adapter);
        // initEvent runs after this call and enables load-more unconditionally. The page-size
        // check in onNext then adjusts it when the reply arrives.
        getNotices();
        initEvent();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
        list.setXListViewListener(this);
        list.setOnItemClickListener(this);
    }

    private void getNotices()
    {
        // The page size is fixed at 10, and onNext compares against the same number to detect the
        // last page.
        getTestApi().getNotices(SharePrefencesUtil.getUser_id(this),pager,10)
                .compose(this.<NoticesBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoticesBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the first load shows the loading dialog; refresh and load-more rely
                        // on the list's own animations.
                        if(index==0)
                        {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast("网络异常");
                        if(index==1)
                        {
                            list.stopRefresh();
                        }
                        else if(index==2)
                        {
                            // Undoes the increment from onLoadMore. For example, pager 2 falls
                            // back to 1, so the next load-more asks for page 2 again.
                            pager--;
                            list.stopLoadMore();
                        }
                    }

                    @Override
                    public void onNext(NoticesBean noticesBean) {
                        Log.e("noticesBean",noticesBean.toString());
                        if(noticesBean.getReturnNo().equals("1"))
                        {
                            if(index==1)
                            {
                                // Old items are dropped only when a refreshed page arrives
                                // successfully, so a failed refresh keeps the current list.
                                data.clear();
                                list.stopRefresh();
                            }
                            else if(index==2)
                            {
                                list.stopLoadMore();
                            }
                            data.addAll(noticesBean.getContent());
                            // A short page means there is no more data. For example, 7 items turns
                            // pull-to-load off, while exactly 10 keeps it on.
                            if(noticesBean.getContent().size()<10) {
                                list.setPullLoadEnable(false);
                            }else {
                                list.setPullLoadEnable(true);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        else if(index==1)
                        {
                            list.stopRefresh();
                        }
                        else if(index==2)
                        {
                            list.stopLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        pager = 1;
        index = 1;
        getNotices();
    }

    @Override
    public void onLoadMore() {
        index = 2;
        pager ++;
        getNotices();
    }

    /**
     * 点击系统公告某条，进入公告详情页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this, SystemMessageDetailActivity.class);
        // Click positions run one ahead of data, so position 1 maps to data.get(0).
        Log.e("addAll",data.get(position - 1).getId());
        i.putExtra("key",data.get(position - 1).getId());
        i.putExtra("hasRead",data.get(position - 1).isHasRead());
        // The item is marked read locally after its old flag has been put in the intent. The
        // detail screen therefore still receives false for an unread notice and can report it to
        // the server.
        data.get(position - 1).setHasRead(true);
        startActivityForResult(i, 19);
    }

    /**
     * 详情页面返回此activity时执行
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 19 matches the one used in onItemClick. The redraw shows the read flag set
        // there, whatever the result code is.
        if(requestCode == 19) {
            adapter.notifyDataSetChanged();
        }
    }
}
