/*
 * Shows a paged list of products of one productType, passed through newInstance, filtered by
 * sortType and keyword. getProducts captures the triggering gesture as mode and a generation
 * number seq, and drops replies from a generation that a newer refresh or initial load has
 * replaced. onRefresh is declared by both XListView's listener and SwipeRefreshLayout's listener,
 * and one method serves both. The loading overlay only appears while index is 0 (the initial
 * load), and loadingView is switched to empty or content after each completed request.
 */
package com.tortelin.goodeasy.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.tortelin.goodeasy.bean.ProductsBean;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.activity.ProductDetailActivity;
import com.tortelin.goodeasy.ui.adapter.ProductHotListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductHotListFragment extends BaseFragment implements XListView.IXListViewListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    /**
     * Null-checked in onCompleted before its empty or content state is set.
     */
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    private View view;

    @BindView(R.id.lv_vedio)
    XListView lvRank;
    ProductHotListAdapter adapter;
    ArrayList<ProductsBean.ContentBean> data;
    ProductsBean productsBean;
    /**
     * One-based page number. onLoadMore raises it before the request, and a failed load-more
     * lowers it again while its generation is still current.
     */
    int pager = 1;
    int count = 10;
    int index = 0;
    /**
     * Generation counter. Every initial load or refresh raises it, and replies carrying an older
     * value are ignored.
     */
    int refreshSeq = 0;
    int sortType = 0;
    /**
     * Starts at 1 and is replaced in onCreate by the value from newInstance before the first
     * request is made.
     */
    int productType = 1;
    String keyword = "";

    public static final String PRODUCT_TYPE = "productType";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    public static ProductHotListFragment newInstance(int productType) {
        ProductHotListFragment fragment = new ProductHotListFragment();
        Bundle args = new Bundle();
        args.putInt(PRODUCT_TYPE, productType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productType = getArguments().getInt(PRODUCT_TYPE);
        }
    }

    private void initView() {
        data = new ArrayList<>();
        adapter = new ProductHotListAdapter(getActivity(), data);
        // Must run before lvRank is used below, as the field is null until bound.
        ButterKnife.bind(this, view);
        lvRank.setAdapter(adapter);
        lvRank.setXListViewListener(this);
        // Load-more stays off until onNext receives a full page.
        lvRank.setPullLoadEnable(false);
        lvRank.setPullRefreshEnable(true);
        lvRank.setOnItemClickListener(this);
        initEvent();
        getProducts();
    }

    private void initEvent() {
    }


    private void getProducts() {
        // The gesture is captured here, so the callbacks use the trigger from request time even if
        // index changes before the reply arrives.
        final int mode = index;
        // Example: refreshSeq 2, a refresh makes seq 3, then a load-more reuses 3. A second
        // refresh raises it to 4, so the load-more reply with seq 3 is discarded.
        final int seq = index == 2 ? refreshSeq : ++refreshSeq;
        getTestApi().GetProducts(SharePrefencesUtil.getUser_id(getActivity()), pager + "", count + "", productType, sortType, keyword)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // The field is read when the subscription starts, so only requests made
                        // before any gesture show the loading overlay.
                        if (index == 0) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        // In RxJava onCompleted never follows onError, so this only runs after a
                        // delivered reply.
                        if (loadingView != null && data.size() == 0) {
                            loadingView.showEmpty();
                        } else if (loadingView != null) {
                            loadingView.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常");
                        hideLoading();
                        // A stale refresh leaves the indicator to the newer request. A load-more
                        // footer is always stopped, but pager only drops back if no refresh has
                        // reset it since.
                        if (mode == 1 && seq == refreshSeq) {
                            lvRank.stopRefresh();
                        } else if (mode == 2) {
                            lvRank.stopLoadMore();
                            if (seq == refreshSeq) {
                                pager--;
                            }
                        }
                    }

                    @Override
                    public void onNext(PostBean bean) {
                        Log.e("info", bean.toString());
                        // Stale reply: stop its footer and leave the rows untouched.
                        if (seq != refreshSeq) {
                            if (mode == 2) {
                                lvRank.stopLoadMore();
                            }
                            return;
                        }
                        if (bean.getReturnNo().equals("1")) {
                            // On success code "1" the decrypted payload is wrapped between start
                            // and end before Gson parses it into ProductsBean.
                            String s = AESUtils.decode(bean.getContent());
                            String result = start + s + end;
                            Log.e("productList", result);
                            // A refresh clears the old rows so the new first page replaces them; a
                            // load-more only appends.
                            if (mode == 1) {
                                if (data != null && data.size() != 0) {
                                    data.clear();
                                }
                                lvRank.stopRefresh();
                            } else if (mode == 2) {
                                lvRank.stopLoadMore();
                            }
                            Gson gson = new Gson();
                            productsBean = gson.fromJson(result, ProductsBean.class);
                            Log.e("productList", productsBean.toString());
                            data.addAll(productsBean.getContent());
                            adapter.notifyDataSetChanged();
                            // A full page of 10 turns load-more on and a shorter page turns it off.
                            lvRank.setPullLoadEnable(productsBean.getContent().size() == count);
                        } else {
                            Log.e("getReturnInfo", bean.getReturnInfo());
                            showToast(bean.getReturnInfo());
                            if (mode == 1) {
                                lvRank.stopRefresh();
                            } else if (mode == 2) {
                                lvRank.stopLoadMore();
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Starts a new generation at page 1, which also invalidates any pending load-more.
        index = 1;
        pager = 1;
        getProducts();
    }

    @Override
    public void onLoadMore() {
        // Raises the page first, e.g. 2 becomes 3, so the request asks for the next page.
        pager++;
        index = 2;
        getProducts();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads row i - 1, so list position 1 maps to data entry 0. Id, amount, name, image,
        // prices and share title go to the detail screen as extras.
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        Log.e("addAll", data.get(i - 1).getId());
        intent.putExtra("key", data.get(i - 1).getId());
        Log.e("amount", data.get(i - 1).getAmount() + "");
        intent.putExtra("amount", data.get(i - 1).getAmount());
        intent.putExtra("title", data.get(i - 1).getProductName());
        intent.putExtra("image", data.get(i - 1).getProductImage());
        intent.putExtra("AgencyPrice", data.get(i - 1).getAgencyPrice());
        intent.putExtra("RetailPrice", data.get(i - 1).getRetailPrice());
        intent.putExtra("ShareTitle", data.get(i - 1).getShareTitle());
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        super.onEventMainThread(event);
        // Index 0 updates sortType and index 1 updates keyword. Every event ends in a refresh from
        // page 1.
        if (event.index == 0) {
            sortType = event.sortType;
        } else if (event.index == 1) {
            keyword = event.msg;
        }
        onRefresh();
    }
}
