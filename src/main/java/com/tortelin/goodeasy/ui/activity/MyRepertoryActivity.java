/*
 * Lists the user's stock items in a grid, loading them page by page from the server and opening a
 * detail screen when an item is tapped. getReperOrders fetches one page for the current pager and
 * count, decodes and parses it, and appends it to data, which the adapter shares. init wires
 * pull-to-refresh, which empties the grid and restarts at page 1. It also wires load-more, which
 * asks for the next page only while index is 0.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.bean.RepertoryBean;
import com.tortelin.goodeasy.ui.adapter.RepertoryAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.SwipeRefreshHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRepertoryActivity extends BaseActivity {
    @BindView(R.id.grid_repertory)
    GridView gridRepertory;
    /**
     * Page number to request, starting at 1; it is raised before a load-more and lowered again
     * when that request fails.
     */
    int pager = 1;
    int count = 20;
    /**
     * 0 means the last page was full, so more may follow; 1 means a short page was seen and
     * load-more is ignored.
     */
    int index = 0;
    RepertoryAdapter adapter;
    ArrayList<RepertoryBean.ContentBean> data;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    RepertoryBean repertoryBean;


    @Override
    protected int contentView() {
        return R.layout.activity_my_repertory;
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        ButterKnife.bind(this);
        initToolbar("我的库存");
        // The adapter holds the same list object as data, so appending to data and calling
        // notifyDataSetChanged is how the grid updates.
        adapter = new RepertoryAdapter(this, data);
        gridRepertory.setAdapter(adapter);
        gridRepertory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RepertoryBean.ContentBean item = data.get(position);
                DealerRepertoryAct.show(MyRepertoryActivity.this, SharePrefencesUtil.getUser_id(MyRepertoryActivity.this), item.getId());
            }
        });
        getReperOrders();
        init();
    }



    private void getReperOrders() {
        // The request runs on an IO thread and reports on the main thread; bindToLifecycle ties
        // the subscription to the activity's lifecycle.
        getTestApi().GetDistributorProducts(SharePrefencesUtil.getUser_id(MyRepertoryActivity.this), pager + "", count + "")
                .compose(MyRepertoryActivity.this.<PostBean>bindToLifecycle())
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
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        swipe.setRefreshing(false);
                        showToast("网络异常");
                        // Rolls back the page that failed so the next load-more asks for it again;
                        // page 1 is never lowered below 1.
                        if (pager > 1) {
                            pager--;
                        }
                    }

                    @Override
                    public void onNext(PostBean result) {
                        if (result.getReturnNo().equals("1")) {
                            String str = AESUtils.decode(result.getContent());
                            // The decoded text is wrapped in the inherited start and end strings
                            // to form the JSON that Gson parses into RepertoryBean.
                            String jsonStr = start + str + end;
                            Log.e("lvOrder", jsonStr);
                            repertoryBean = new Gson().fromJson(jsonStr, RepertoryBean.class);
                            data.addAll(repertoryBean.getContent());
                            Log.e("lvOrder", data.toString());
                            adapter.notifyDataSetChanged();
                            // A page shorter than 20 marks the end: for example, 12 items sets
                            // index to 1 and stops further load-more until a refresh.
                            if (repertoryBean.getContent().size() < 20) {
                                index = 1;
                            } else {
                                index = 0;
                            }
                        } else {
                            showToast(result.getReturnInfo());
                            if (pager > 1) {
                                pager--;
                            }
                        }
                        swipe.setRefreshing(false);
                    }
                });
    }


    public void init() {
        new SwipeRefreshHelper(swipe, gridRepertory, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list first, so page 1 replaces rather than duplicates what
                // was shown, and it resets index so paging can resume.
                if (null != data && data.size() != 0) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                pager = 1;
                count = 20;
                index = 0;
                getReperOrders();

            }

            @Override
            public void onLoad() {
                if (index == 0) {
                    pager++;
                    count = 20;
                    getReperOrders();
                }
            }
        });
    }
}
