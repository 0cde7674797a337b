/*
 * Lists products of one productType, set through newInstance, filtered by sortType and keyword, in
 * pages of count items. getProducts records the triggering gesture as mode and a generation number
 * seq. Initial loads and refreshes start a new generation, while load-more reuses the current one,
 * so a reply from a superseded generation is dropped apart from stopping its footer. MainEvent
 * messages change the sort or keyword and start a refresh. When each request completes,
 * loadingView switches between its empty and content states.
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
import com.tortelin.goodeasy.bean.ProductsBean;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.activity.ProductDetailActivity;
import com.tortelin.goodeasy.ui.adapter.ProductCommonListAdapter;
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
 * Product list queried with productType from the arguments, sortType and keyword.
 */
public class ProductCommonListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * Switched to its empty or content state in onCompleted, depending on whether any rows are
     * loaded.
     */
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    private View view;

    @BindView(R.id.lv_vedio)
    XListView lvRank;
    ProductCommonListAdapter adapter;
    ArrayList<ProductsBean.ContentBean> data;
    ProductsBean productsBean;
    int pager = 1;
    int count = 10;
    int index = 0;
    /**
     * Generation counter. It is raised by every initial load or refresh, and replies carrying an
     * older value are ignored.
     */
    int refreshSeq = 0;
    /**
     * Sort order and search keyword sent with every request; onEventMainThread updates them.
     */
    int sortType = 0;
    /**
     * Defaults to 1 and is replaced by the argument in onCreate, which runs before onCreateView
     * issues the first request.
     */
    int productType = 1;
    String keyword = "";

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    public static final String PRODUCT_TYPE = "productType";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Stores productType in the arguments bundle so onCreate can read it back.
     */
    public static ProductCommonListFragment newInstance(int productType) {
        ProductCommonListFragment fragment = new ProductCommonListFragment();
        Bundle args = new Bundle();
        args.putInt(PRODUCT_TYPE, productType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt yields 0 if the key is absent from a non-null bundle.
            productType = getArguments().getInt(PRODUCT_TYPE);
        }
    }

    private void initView() {
        data = new ArrayList<>();
        adapter = new ProductCommonListAdapter(getActivity(), data);
        // Binding has to happen before lvRank is used on the next lines, since the field is null
        // until then.
        ButterKnife.bind(this, view);
        lvRank.setAdapter(adapter);
        lvRank.setXListViewListener(this);
        // Load-more stays off until a full page arrives in onNext.
        lvRank.setPullLoadEnable(false);
        lvRank.setPullRefreshEnable(true);
        lvRank.setOnItemClickListener(this);
        initEvent();
        getProducts();
    }

    private void initEvent() {
    }


    private void getProducts() {
        // The trigger is captured now, so the callbacks act on it even if index changes before the
        // reply arrives.
        final int mode = index;
        // Example: with refreshSeq at 3, a refresh takes seq 4 and a later load-more also takes 4.
        // Another refresh then raises it to 5, so the pending load-more reply with seq 4 is
        // dropped.
        final int seq = index == 2 ? refreshSeq : ++refreshSeq;
        getTestApi().GetProducts(SharePrefencesUtil.getUser_id(getActivity()), pager + "", count + "", productType, sortType, keyword)
                .compose(bindToLifecycle())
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
                        // In RxJava onCompleted does not follow onError, so this empty/content
                        // switch only runs after a reply was delivered.
                        if (data.size() == 0) {
                            loadingView.showEmpty();
                        } else {
                            loadingView.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常");
                        hideLoading();
                        // A stale refresh leaves the indicator to the newer request. A load-more
                        // footer is always stopped, but its page is only rolled back if no refresh
                        // has since reset pager to 1.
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
                        // Reply from an older generation: stop its footer and leave data
                        // untouched.
                        if (seq != refreshSeq) {
                            if (mode == 2) {
                                lvRank.stopLoadMore();
                            }
                            return;
                        }
                        // Return code "1" marks success; otherwise the server's returnInfo is
                        // shown.
                        if (bean.getReturnNo().equals("1")) {
                            String s = AESUtils.decode(bean.getContent());
                            // The decrypted payload is wrapped between start and end to form the
                            // JSON parsed into ProductsBean below.
                            String result = start + s + end;
                            Log.e("result1", result);
                            // mode 1 clears the old rows so a refresh replaces the list. mode 2
                            // only stops the footer and appends.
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
                            data.addAll(productsBean.getContent());
                            adapter.notifyDataSetChanged();
                            // Only a full page of 10 turns load-more on. A shorter page turns it
                            // off.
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
        // Refresh resets to page 1; getProducts then starts a new generation.
        index = 1;
        pager = 1;
        getProducts();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, e.g. from 1 to 2, and a failure lowers it again.
        pager++;
        index = 2;
        getProducts();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rows are read at i - 1, so list position 1 opens data entry 0. The extras pass that
        // product's id, amount, name, image, prices and share title to the detail screen.
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("key", data.get(i - 1).getId());
        intent.putExtra("amount", data.get(i - 1).getAmount());
        intent.putExtra("title", data.get(i - 1).getProductName());
        intent.putExtra("image", data.get(i - 1).getProductImage());
        intent.putExtra("AgencyPrice", data.get(i - 1).getAgencyPrice());
        intent.putExtra("RetailPrice", data.get(i - 1).getRetailPrice());
        Log.e("addAll", data.get(i - 1).getAmount() + "");
        intent.putExtra("ShareTitle", data.get(i - 1).getShareTitle());
        startActivity(intent);
    }

    /**
     * Event index 0 sets sortType and index 1 sets keyword. Any event still triggers a refresh,
     * even with the filters unchanged.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        super.onEventMainThread(event);
        if (event.index == 0) {
            sortType = event.sortType;
        } else if (event.index == 1) {
            keyword = event.msg;
        }
        onRefresh();
    }
}
