/*
 * Shows the signed-in user's messages as a paged list, loading page 1 when the view is created and
 * more pages on pull-up or pull-down. getMessage asks the API for page `pager` of `count` items on
 * an IO thread, then handles the reply on the main thread: it decrypts the content, wraps it with
 * `start` and `end`, parses it with Gson and appends the rows to `data`. The field `index` records
 * which gesture started the request (0 before any gesture, 1 refresh, 2 load more), and the
 * callbacks read it to pick which list indicator to stop and whether to clear the old rows first.
 */
package com.tortelin.goodeasy.ui.frag;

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
import com.tortelin.goodeasy.bean.MessageBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.ui.adapter.OrderMessageAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderMessageFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private View view;

    @BindView(R.id.list)
    XListView lvMessage;
    /**
     * Backing list handed to the adapter in initView; rows only show after notifyDataSetChanged.
     */
    ArrayList<MessageBean.ContentBean> data;
    OrderMessageAdapter adapter;
    /**
     * One-based page number sent to the server. onLoadMore raises it before the request, and a
     * failed load-more lowers it again so the next pull asks for the same page.
     */
    int pager = 1;
    /**
     * Page size. onNext also compares against it for the last-page check.
     */
    int count = 10;
    /**
     * The callbacks read this field when they run, not when the request starts, so a gesture made
     * while a reply is pending changes how that reply is handled.
     */
    int index = 0;
    MessageBean messageBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // lvMessage stays null until ButterKnife.bind inside initView has run, so the view must be
        // inflated and stored first.
        view = inflater.inflate(R.layout.fragment_message, container, false);
        initView();
        return view;
    }

    private void initView() {
        data = new ArrayList<>();
        ButterKnife.bind(this, view);
        adapter = new OrderMessageAdapter(getActivity(), data, this);
        lvMessage.setAdapter(adapter);
        lvMessage.setXListViewListener(this);
        // Load-more starts on; onNext turns it off once a page comes back shorter than count.
        lvMessage.setPullLoadEnable(true);
        lvMessage.setPullRefreshEnable(true);
        // First fetch runs with index 0, so no indicator is stopped and the rows are simply
        // appended.
        getMessage();
    }


    private void getMessage() {
        // Page and size go out as strings. bindToLifecycle ties the subscription to the fragment's
        // lifecycle, and observeOn moves the callbacks to the main thread because they touch
        // views.
        getTestApi().GetMessages(SharePrefencesUtil.getUser_id(getActivity()), pager + "", count + "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        Log.e("getMessage", System.currentTimeMillis() + "");
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        Log.e("getMessage", System.currentTimeMillis() + "");
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Only a load-more failure rolls back the page, e.g. pager 3 becomes 2, so
                        // the next pull requests page 3 again.
                        if (index == 1) {
                            lvMessage.stopRefresh();
                        } else if (index == 2) {
                            lvMessage.stopLoadMore();
                            pager--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean bean) {
                        Log.i("result", bean.toString());
                        // Return code "1" marks success; any other code shows the server's
                        // returnInfo text instead.
                        if (bean.getReturnNo().equals("1")) {
                            String s = AESUtils.decode(bean.getContent());
                            // An empty or null decrypted payload ends handling here, before the
                            // list or indicators are touched.
                            if (s == null || s.equals("")) {
                                return;
                            }
                            // The decrypted payload is wrapped between start and end to form the
                            // JSON text that Gson maps onto MessageBean.
                            String result = start + s + end;
                            Log.i("result", result);

                            Gson gson = new Gson();
                            messageBean = gson.fromJson(result, MessageBean.class);
                            //清除集合，刷新
                            if (index == 1) {
                                // A refresh empties the list before the new page is appended, so
                                // page 1 replaces the old rows instead of adding to them.
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvMessage.stopRefresh();
                            } else if (index == 2) {
                                lvMessage.stopLoadMore();
                            }
                            // With count 10, a page of 7 turns load-more off and a page of 10
                            // leaves it on.
                            if (messageBean.getContent().size() < count) {
                                lvMessage.setPullLoadEnable(false);
                            } else {
                                lvMessage.setPullLoadEnable(true);
                            }
                            //更新adapter
                            data.addAll(messageBean.getContent());
                            Log.e("lvOrder", data.toString());
                            adapter.notifyDataSetChanged();

                        } else {
                            // Server-side failure: stop whichever indicator is running and, for
                            // load-more, undo the page increment.
                            if (index == 1) {
                                lvMessage.stopRefresh();
                            } else if (index == 2) {
                                lvMessage.stopLoadMore();
                                pager--;
                            }
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1, and onNext then clears the old rows.
        index = 1;
        pager = 1;
        getMessage();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so getMessage sends the next page number, e.g. 1
        // becomes 2.
        pager++;
        index = 2;
        getMessage();
    }

    /**
     * Item clicks do nothing here.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
