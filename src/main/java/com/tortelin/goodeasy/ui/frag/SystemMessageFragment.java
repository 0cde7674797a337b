/*
 * Shows a paged list of notices for the stored user id, fetched ten at a time through getTestApi
 * and appended to datas, which the adapter reads. pager holds the page to request, and index
 * records what started the fetch: 0 for the first load, 1 for pull-to-refresh, 2 for load-more.
 * onRefresh and onLoadMore set both fields before calling getNotices, and the subscriber reads
 * index to decide whether to clear the list and which pull indicator to stop. Tapping an item
 * marks it read locally and opens the detail screen, and when that screen returns the list is
 * redrawn.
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
import com.tortelin.goodeasy.bean.NoticesBean;
import com.tortelin.goodeasy.ui.activity.SystemMessageDetailActivity;
import com.tortelin.goodeasy.ui.adapter.SystemMessageAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemMessageFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {


    private View view;

    /**
     * Backing list shared with the adapter; it is changed in place and never replaced, so
     * notifyDataSetChanged is enough to redraw.
     */
    ArrayList<NoticesBean.ContentEntity> datas = new ArrayList<>();
    SystemMessageAdapter adapter;
    @BindView(R.id.list)
    XListView lvMessage;
    /**
     * One-based page number; onLoadMore increments it before fetching and a failed load-more
     * decrements it, so a retry asks for the same page.
     */
    int pager = 1;
    /**
     * Set to 1 by onRefresh and to 2 by onLoadMore, and never set back to 0.
     */
    int index = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);

        initView();
        return view;
    }

    private void initView() {
        // Must run before lvMessage is used on the next lines, or the field is still null.
        ButterKnife.bind(this, view);
        adapter = new SystemMessageAdapter(getActivity(), datas);
        lvMessage.setAdapter(adapter);
        initEvent();
        getNotices();
    }

    private void initEvent() {
        lvMessage.setPullLoadEnable(true);
        lvMessage.setPullRefreshEnable(true);
        lvMessage.setXListViewListener(this);
        lvMessage.setOnItemClickListener(this);
    }

    private void getNotices() {

        // The page size 10 sent here is the same 10 used in onNext to detect the last page.
        getTestApi().getNotices(SharePrefencesUtil.getUser_id(getActivity()), pager, 10)
                .compose(this.<NoticesBean>bindToLifecycle())//Fragment 销毁后,不再请求网络
                .subscribeOn(Schedulers.io())//线程调度
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoticesBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the first load shows the blocking dialog; pulls rely on the list's
                        // own indicator.
                        if (index == 0) {
                            Log.e("getNotices", System.currentTimeMillis() + "");
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.e("getNotices", System.currentTimeMillis() + "");
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (index == 1) {
                            lvMessage.stopRefresh();
                        } else if (index == 2) {
                            // Undoes the increment from onLoadMore so the same page is requested
                            // next time.
                            pager--;
                            lvMessage.stopLoadMore();
                        }
                        showToast("网络异常");

                    }

                    @Override
                    public void onNext(NoticesBean bean) {
                        // A returnNo of "1" is taken as success; any other value leaves datas
                        // unchanged and only stops the pull indicator.
                        if (bean.getReturnNo().equals("1")) {

                            if (index == 1) {
                                // A refresh restarts from page 1, so the old rows are dropped
                                // before the new page is appended.
                                if (datas != null & datas.size() != 0) {
                                    datas.clear();
                                }
                                lvMessage.stopRefresh();
                            } else if (index == 2) {
                                lvMessage.stopLoadMore();
                            }
                            datas.addAll(bean.getContent());
                            Log.e("addAll", datas.toString());
                            // A page shorter than the requested 10 is taken as the last one: 7
                            // rows turn load-more off, while 10 rows keep it on.
                            if (bean.getContent().size() < 10) {
                                lvMessage.setPullLoadEnable(false);
                            } else {
                                lvMessage.setPullLoadEnable(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (index == 1) {
                                lvMessage.stopRefresh();
                            } else if (index == 2) {
                                pager--;
                                lvMessage.stopLoadMore();
                            }
                        }
                    }
                });
    }


    @Override
    public void onLoadMore() {
        pager++;
        index = 2;
        getNotices();
    }

    @Override
    public void onRefresh() {
        pager = 1;
        index = 1;
        getNotices();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), SystemMessageDetailActivity.class);
        // Position is shifted down by one before indexing datas, so list position 1 reads
        // datas.get(0).
        Log.e("addAll", datas.get(position - 1).getId());
        intent.putExtra("key", datas.get(position - 1).getId());
        intent.putExtra("hasRead", datas.get(position - 1).isHasRead());
        // The read flag is set before the detail opens, but the row only redraws when
        // onActivityResult calls notifyDataSetChanged.
        datas.get(position - 1).setHasRead(true);
        startActivityForResult(intent, 18);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 18 matches the request code in onItemClick; the redraw happens whatever the result
            // code.
            case 18:
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
