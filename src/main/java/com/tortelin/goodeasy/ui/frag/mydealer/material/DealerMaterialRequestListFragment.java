/*
 * Loads a user's material requests for one status filter, page by page, from the API. Each reply
 * is decrypted and parsed, and its rows go into a pull-to-refresh list whose items open a detail
 * screen. The index field tells the shared getList callbacks which action started the request: 0
 * for the first load, 1 for a refresh that replaces the rows, 2 for a load-more that appends them.
 * The refresh and load-more handlers set pager and index before calling getList, and a failed
 * load-more steps pager back.
 */
package com.tortelin.goodeasy.ui.frag.mydealer.material;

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
import com.tortelin.goodeasy.bean.MaterialRequestListBean;
import com.tortelin.goodeasy.ui.activity.MaterialRequestDetailActivity;
import com.tortelin.goodeasy.ui.adapter.mydealer.material.DealerMaterialRequestItemAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 物料申请列表
 */

public class DealerMaterialRequestListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.lv_vedio)
    XListView lvList;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    View view;
    /**
     * 1-based page asked for next. Refresh resets it to 1. Load-more bumps it before fetching and
     * steps it back if the request fails.
     */
    int pager = 1;
    int count = 10;
    int index = 0;//index=0代表加载页面，index=1代表下拉刷新，index=2代表上啦加载更多
    /**
     * Last parsed reply; each successful response replaces it.
     */
    MaterialRequestListBean materialRequestListBean;
    /**
     * Rows shown by the adapter; they are only cleared and appended in place, and each change is
     * followed by notifyDataSetChanged.
     */
    ArrayList<MaterialRequestListBean.ListEntity> data;
    DealerMaterialRequestItemAdapter adapter;
    /**
     * Status filter sent with every list request; it comes from the "state" argument, or is -1
     * when that is absent.
     */
    int state = -1;

    /**
     * Stores the status filter in the arguments bundle, where onCreateView reads it back.
     */
    public static DealerMaterialRequestListFragment newInstance(int state) {
        DealerMaterialRequestListFragment f = new DealerMaterialRequestListFragment();
        Bundle b = new Bundle();
        b.putInt("state", state);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects the fragment to have been made by newInstance: without arguments getArguments()
        // returns null and this call throws.
        state = getArguments().getInt("state",-1);
        view = inflater.inflate(R.layout.fragment_material_request, container, false);
        // Views must be bound before initView, which sets up lvList, and before any reply reaches
        // loadingView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The pager makes the view anew when the tab comes back; its list starts again from page 1.
        pager = 1;
        data = new ArrayList<>();
        adapter = new DealerMaterialRequestItemAdapter(getActivity(), data);
        lvList.setAdapter(adapter);
        lvList.setXListViewListener(this);
        // Load-more stays off until a page arrives that holds the full 20 rows.
        lvList.setPullLoadEnable(false);
        lvList.setPullRefreshEnable(true);
        initEvent();
        // This first load runs with index 0, so the loading overlay is shown.
        getList();
    }

    private void initEvent() {

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(position);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemClick(position);
    }

    private void itemClick(int position) {
        // There is nothing to open while no rows are loaded.
        if (data == null || data.size() == 0) {
            return;
        }
        //进入物料申请详情
        Intent intent = new Intent(getActivity(), MaterialRequestDetailActivity.class);
        // Item positions run one ahead of data, so tapped position 1 opens data.get(0).
        intent.putExtra("data",data.get(position-1));
        startActivity(intent);
    }

    private void getList() {
        // Asks for page pager of this user's requests with the status filter, 20 rows per page.
        // The request runs on the IO scheduler, and the callbacks run on the main thread because
        // they touch views. The subscription is bound to the fragment's lifecycle.
        getTestApi().getMaterialRequestList(SharePrefencesUtil.getUser_id(getContext()),state,pager,20)
                .compose(DealerMaterialRequestListFragment.this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        // index is never set back to 0, so only loads before the first refresh or
                        // load-more show the loading overlay.
                        if (index == 0) {
                            showLoading();
                        }
                    }
                    @Override
                    public void onCompleted() {
                        // Runs only after a successful stream; onError hides the overlay itself,
                        // since RxJava ends a stream with one or the other.
                        hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (index == 1) {
                            lvList.stopRefresh();
                        } else if (index == 2) {
                            lvList.stopLoadMore();
                            // Returns pager to the page already shown. For example, onLoadMore
                            // moves pager from 2 to 3, a failure brings it back to 2, and the next
                            // pull asks for page 3 again.
                            pager--;
                        }
                        showToast("网络异常");
                    }
                    @Override
                    public void onNext(BaseBean s) {
                        // Return number "1" marks success; its content is encrypted JSON, decoded
                        // here and parsed with Gson.
                        if(s.getReturnNo().equals("1")){
                            String content = AESUtils.decode(s.getContent());
                            Log.e("lvMaterial",content);
                            materialRequestListBean = new Gson().fromJson(content, MaterialRequestListBean.class);
                            if (index == 1) {
                                if (data != null && data.size() != 0) {
                                    // A refresh drops the old rows here, so page 1 replaces them
                                    // instead of being appended a second time.
                                    data.clear();
                                }
                                lvList.stopRefresh();
                            } else if (index == 2) {
                                lvList.stopLoadMore();
                            }
                            // A total page count of 0 means there is nothing to show: the empty
                            // view replaces the list (a refresh has cleared the old rows above).
                            if(materialRequestListBean.getTotalPage() == 0){
                                adapter.notifyDataSetChanged();
                                loadingView.showEmpty();
                                return;
                            }
                            // A page shorter than the 20 rows asked for is the last.
                            if (materialRequestListBean.getList().size() < 20) {
                                lvList.setPullLoadEnable(false);
                            } else {
                                lvList.setPullLoadEnable(true);
                            }
                            // On load-more the new page follows the rows already shown; on refresh
                            // it fills the list just cleared.
                            data.addAll(materialRequestListBean.getList());
                            Log.e("lvMaterial", data.toString());
                            adapter.notifyDataSetChanged();
                            // A refresh that brings back an empty list shows the empty view;
                            // otherwise the list content is shown.
                            if(data.size() == 0){
                                loadingView.showEmpty();
                            }else {
                                loadingView.showContent();
                            }
                        } else {
                            // Any other return number is a refusal from the server. The pull
                            // indicator stops, a failed load-more steps pager back as in onError,
                            // and the server's message is shown.
                            if (index == 1) {
                                lvList.stopRefresh();
                            } else if (index == 2) {
                                lvList.stopLoadMore();
                                pager--;
                            }
                            showToast(s.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The list screens refresh tabs by position on events; a tab the pager has not created
        // yet has no context (nor list) and loads its rows when it is first shown.
        if (getContext() == null) {
            return;
        }
        // index 1 makes onNext clear the old rows before adding page 1.
        index = 1;
        pager = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        // The page number moves on before the request; index 2 makes onNext append the rows and
        // makes a failure roll pager back.
        pager++;
        index = 2;
        getList();
    }
}
