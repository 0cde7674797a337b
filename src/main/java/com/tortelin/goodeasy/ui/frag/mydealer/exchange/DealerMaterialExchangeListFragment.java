/*
 * Shows a paged list of material exchange records for the logged-in user, filtered by a state
 * value that newInstance stores in the fragment's arguments. onCreateView reads that state, binds
 * the views, builds the adapter over the shared data list and starts the first request. getList
 * fetches one page of 20 rows, decodes it with AESUtils and parses it into
 * MaterialExchangeListBean. The index field tells getList's callbacks whether the request is the
 * first load, a refresh or a load-more, and pager holds the page number. Tapping a row opens
 * MaterialExchangeDetailActivity with that record as an extra.
 */
package com.tortelin.goodeasy.ui.frag.mydealer.exchange;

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
import com.tortelin.goodeasy.bean.MaterialExchangeListBean;
import com.tortelin.goodeasy.ui.activity.MaterialExchangeDetailActivity;
import com.tortelin.goodeasy.ui.adapter.mydealer.exchange.DealerMaterialExchangeItemAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerMaterialExchangeListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    View view;
    DealerMaterialExchangeItemAdapter adapter;
    ArrayList<MaterialExchangeListBean.ListEntity> data;

    @BindView(R.id.lv_vedio)
    XListView lvList;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;

    int pager = 1;
    int count = 10;
    /**
     * index is 0 for the first load, 1 for refresh and 2 for load-more; it is read by getList's
     * callbacks.
     */
    int index = 0;
    MaterialExchangeListBean materialExchangeListBean;
    /**
     * state stays -1 until onCreateView reads it from the arguments; it is sent with every
     * request.
     */
    int state = -1;

    public DealerMaterialExchangeListFragment() {
    }
    /**
     * The state travels in the arguments, which Android keeps when it recreates the fragment.
     */
    public static DealerMaterialExchangeListFragment newInstance(int state) {
        DealerMaterialExchangeListFragment fragment = new DealerMaterialExchangeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state",state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives -1 when the arguments lack the "state" key.
        state = getArguments().getInt("state",-1);
        view = inflater.inflate(R.layout.fragment_material_request, container, false);
        // The bind must come before initView, which uses lvList.
        ButterKnife.bind(this, view);
        initView();
        // The first request runs with index 0 and pager 1, so the full loading overlay shows.
        getList();

        return view;
    }

    private void initView() {

        // The pager makes the view anew when the tab comes back; its list starts again from page 1.
        pager = 1;
        data = new ArrayList<>();
        adapter = new DealerMaterialExchangeItemAdapter(getActivity(), data);
        lvList.setAdapter(adapter);
        lvList.setXListViewListener(this);
        lvList.setPullLoadEnable(false);
        lvList.setPullRefreshEnable(true);

        initEvent();
    }

    private void initEvent() {
        // This listener and the class's own onItemClick both route the tap to itemClick.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                itemClick(i);

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        itemClick(i);
    }

    /**
     * Ignores taps while the list is empty. Otherwise i is one ahead of the data index, so i of 1
     * opens data.get(0).
     */
    private void itemClick(int i) {
        if (this.data == null || this.data.size() == 0){
            return;
        }
        Intent intent = new Intent(getActivity(), MaterialExchangeDetailActivity.class);
        intent.putExtra("data", this.data.get(i-1));
        startActivity(intent);
    }

    private void getList() {
        getTestApi()
                .getMaterialExchangeList(SharePrefencesUtil.getUser_id(getContext()),state,pager,20)

                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        // Only the first load shows the overlay; refresh and load-more use the
                        // list's own indicators.
                        if (index==0){
                            showLoading();
                        }
                    }
                    @Override
                    public void onCompleted() {
                        // onNext sets the empty or content state itself, so completion only hides
                        // the loading overlay.
                        hideLoading();

                    }
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (index == 1) {
                            lvList.stopRefresh();
                        } else if (index == 2) {
                            lvList.stopLoadMore();
                            // onLoadMore raised pager before the request, so a failure lowers it
                            // and the same page is asked for again.
                            pager--;
                        }
                        showToast("网络异常");
                    }
                    @Override
                    public void onNext(BaseBean response) {
                        // A return code of "1" marks success; any other code shows the server's
                        // return info as a toast.
                        if (response.getReturnNo().equals("1")) {
                            String json = AESUtils.decode(response.getContent());
                            Log.e("lvMaterial", json);
                            materialExchangeListBean = new Gson().fromJson(json, MaterialExchangeListBean.class);
                            // A refresh clears the old rows only after a successful response, so a
                            // failed refresh keeps the list.
                            if (index == 1) {
                                if (data!=null&&data.size()!=0){
                                    data.clear();
                                }
                                lvList.stopRefresh();
                            } else if (index == 2) {
                                lvList.stopLoadMore();
                            }
                            // A total page count of zero shows the empty view (a refresh has
                            // cleared the old rows above).
                            if (materialExchangeListBean.getTotalPage() == 0) {
                                adapter.notifyDataSetChanged();
                                loadingView.showEmpty();
                                return;
                            }
                            // Fewer than the 20 rows asked for turns load-more off: it was the
                            // last page.
                            if (materialExchangeListBean.getList().size() < 20) {
                                lvList.setPullLoadEnable(false);
                            } else {
                                lvList.setPullLoadEnable(true);
                            }
                            // Rows are appended to the shared list. For example, page 2 adds rows
                            // 21 to 40 after rows 1 to 20.
                            data.addAll(materialExchangeListBean.getList());
                            Log.e("lvMaterial", data.toString());
                            adapter.notifyDataSetChanged();
                            //如果当前没有素材
                            if(data.size() == 0){
                                loadingView.showEmpty();
                            }else {
                                loadingView.showContent();
                            }
                        } else {
                            // A failing return code rolls back the same way as onError.
                            if (index == 1) {
                                lvList.stopRefresh();
                            } else if (index == 2) {
                                lvList.stopLoadMore();
                                pager--;
                            }
                            showToast(response.getReturnInfo());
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
        // index 1 makes onNext clear the old rows before page 1 is added.
        index = 1;
        pager = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        // pager goes up before the request, for example from 2 to 3, and a failure brings it back
        // to 2.
        pager++;
        index = 2;
        getList();
    }

}
