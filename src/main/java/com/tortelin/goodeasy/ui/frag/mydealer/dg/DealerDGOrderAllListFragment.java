/*
 * Loads the stored user's orders page by page into an XListView and opens OrderDetailActivity when
 * a row is tapped. onCreateView builds the list and adapter, and initEvent fires the first
 * request. Pull-to-refresh and load-more call back into onRefresh and onLoadMore, which set pager
 * and index and then call getOrders again. getOrders decodes and parses each reply, appends its
 * rows to data (the list the adapter shows) and chooses the empty or content view. index records
 * which gesture started the request, so the callbacks know which indicator to stop and whether a
 * failed page number must be taken back.
 */
package com.tortelin.goodeasy.ui.frag.mydealer.dg;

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
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.OrderListBean;
import com.tortelin.goodeasy.ui.activity.OrderDetailActivity;
import com.tortelin.goodeasy.ui.adapter.mydealer.dg.DealerDGOrderAllListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerDGOrderAllListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_vedio)
    XListView lvOrder;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    /**
     * One-based page number sent with each request. onLoadMore raises it before requesting, and a
     * failed load-more lowers it again.
     */
    int pager = 1;
    /**
     * Page size sent to the server. A reply with fewer rows than this is treated as the last page.
     */
    int count = 10;
    /**
     * Mode of the request in flight: 0 for the first load, 1 for refresh and 2 for load-more.
     * Nothing here sets it back to 0, so only the first load shows the loading dialog.
     */
    int index = 0;
    /**
     * Rows handed to the adapter at creation. The list is only changed in place, never replaced,
     * and each change is followed by notifyDataSetChanged.
     */
    ArrayList<OrderListBean.ContentEntity> data;
    DealerDGOrderAllListAdapter adapter;
    private View view;
    OrderListBean orderListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Views are bound first because lvOrder is used at once. Load-more starts off until a full
     * page arrives, and initEvent then requests page 1.
     */
    private void initView() {
        ButterKnife.bind(this, view);
        data = new ArrayList<>();
        adapter = new DealerDGOrderAllListAdapter(getActivity(), data);
        lvOrder.setAdapter(adapter);
        lvOrder.setXListViewListener(this);
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
        initEvent();
    }

    private void initEvent() {
        getOrders();
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is reduced by one to index data, so list position 1 maps to
                // data.get(0).
                if (data == null || data.size() == 0) return;
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data.get(position - 1));
                Log.e("data.get(i)", data.get(position - 1).toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests page pager of count orders for the stored user id, with the second argument fixed
     * at -1, and handles the reply on the main thread for as long as the fragment's lifecycle
     * allows.
     */
    private void getOrders() {
        getTestApi().GetOrders(SharePrefencesUtil.getUser_id(this.getContext()), -1, pager + "", count + "")
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())       //在主线程中操作
                .subscribe(new Subscriber<BaseBean>() {    //在主线程中操作
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the first load (index 0) shows the loading dialog. Refresh and
                        // load-more rely on the list's own indicators.
                        if (index == 0)
                            showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onCompleted after onError, so the loading view is
                        // hidden here as well.
                        hideLoading();
                        // Stops the indicator that started this request. A failed load-more undoes
                        // the page step: pager goes from 2 to 3 for the request and back to 2
                        // here, so the next load-more asks for page 3 again.
                        if (index == 1) {
                            lvOrder.stopRefresh();
                        } else if (index == 2) {
                            lvOrder.stopLoadMore();
                            pager -= 1;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only return code "1" is handled as success. Any other code shows the
                        // server's message.
                        if (baseBean.getReturnNo().equals("1")) {
                            // The payload is decoded with AESUtils and wrapped between start and
                            // end before Gson parses it into OrderListBean.
                            String content = AESUtils.decode(baseBean.getContent());
                            content = start + content + end;
                            Log.e("lvOrder", content);
                            orderListBean = new Gson().fromJson(content, OrderListBean.class);
                            // On refresh the old rows are dropped only once a successful reply has
                            // arrived, so a failed refresh keeps the current list.
                            if (index == 1) {
                                if (data != null && data.size() != 0)
                                    data.clear();
                                lvOrder.stopRefresh();
                            } else if (index == 2)
                                lvOrder.stopLoadMore();
                            // With a null page, data stays as it is (already emptied on refresh)
                            // and the empty view is shown. The load-more setting and pager are
                            // left unchanged.
                            if (orderListBean.getContent() == null) {
                                adapter.notifyDataSetChanged();
                                loadingView.showEmpty();
                                return;
                            }
                            // Fewer than count items means this was the last page, so load-more
                            // is turned off. For example, if page 3 returns 4 items, page 4 is
                            // never requested.
                            if (orderListBean.getContent().size() < count) {
                                lvOrder.setPullLoadEnable(false);
                            } else {
                                lvOrder.setPullLoadEnable(true);
                            }
                            // New rows go after the existing ones. Load-more therefore grows the
                            // list, while refresh, which cleared data above, replaces it.
                            data.addAll(orderListBean.getContent());
                            Log.e("lvOrder", data.toString());
                            adapter.notifyDataSetChanged();
                            // The view is chosen from the whole list, not from this page, so an
                            // empty later page still shows the earlier rows.
                            if (data.size() == 0) {
                                loadingView.showEmpty();
                            } else {
                                loadingView.showContent();
                            }
                        } else {
                            // A non-success code gets the same rollback as onError, so pager goes
                            // back to the last page that loaded.
                            if (index == 1) {
                                lvOrder.stopRefresh();
                            } else if (index == 2) {
                                lvOrder.stopLoadMore();
                                pager -= 1;
                            }
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        // Restarts at page 1. The rows are cleared in onNext only when the new first page arrives.
        index = 1;
        pager = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting. onError and a non-success reply undo this
        // step.
        pager += 1;
        index = 2;
        getOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty list returns early. Otherwise the tapped order, at position minus one, is
        // passed as a Serializable extra named "data".
        if (data == null || data.size() == 0) return;
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data.get(position - 1));
        Log.e("data.get(i)", data.get(position - 1).toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
