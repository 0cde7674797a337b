/*
 * Implements a product search screen that fetches the product list one page at a time and shows it
 * in a pull-to-refresh list. Pressing the keyboard search action stores the typed keyword and
 * calls onRefresh, and pulling to load more calls onLoadMore; both set the shared pager and index
 * fields before calling getProducts. getProducts sends the request off the main thread. On the
 * main thread it decodes the reply, parses it into ProductsBean and appends the items to the data
 * list, which the adapter shares. Tapping a row opens ProductDetailActivity with that product's
 * fields as extras.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.bean.ProductsBean;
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

public class SerachGoodsAct extends BaseActivity implements XListView.IXListViewListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_sreach)
    EditText edtSreach;
    @BindView(R.id.btn_calcel)
    Button btnCalcel;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    @BindView(R.id.lv_vedio)
    XListView lvRank;
    private View view;
    /**
     * Page number, starting at 1. onRefresh resets it to 1 and onLoadMore increments it before the
     * request. A failed load-more decrements it again: from page 1, load-more asks for page 2 and
     * a failure puts pager back to 1, so the next load-more asks for page 2 again.
     */
    int pager = 1;
    /**
     * Page size sent with every request. The full-page check in onNext compares against the same
     * value, 10.
     */
    int count = 10;
    /**
     * Which action started the current request: 1 for refresh, 2 for load-more. Only when it is 0
     * does onStart show the loading overlay. The callbacks use it to decide which list indicator
     * to stop and whether to clear or append.
     */
    int index = 0;
    int sortType = 0;
    int productType = 0;
    /**
     * Search text sent with each request. It stays empty until the user submits a search, and a
     * later refresh reuses the last submitted text.
     */
    String keyword = "";
    ProductsBean productsBean;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    ArrayList<ProductsBean.ContentBean> data;
    ProductHotListAdapter adapter;

    @Override
    protected int contentView() {
        return R.layout.activity_serach_goods;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Runs the normal back handling and then finishes this activity.
        btnCalcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                SerachGoodsAct.this.finish();
            }
        });
        // Product category sent with every request; it is 0 when the launching intent has no
        // "productType" extra.
        productType = getIntent().getIntExtra("productType", 0);
        edtSreach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query; other editor actions are
                // ignored. Returning false leaves the event to the default editor handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = edtSreach.getText().toString();
                    onRefresh();
                }
                return false;
            }
        });
        data = new ArrayList<>();
        adapter = new ProductHotListAdapter(this, data);
        lvRank.setAdapter(adapter);
        lvRank.setXListViewListener(this);
        // Load-more stays off until a response returns a full page; pull-to-refresh is always
        // available.
        lvRank.setPullLoadEnable(false);
        lvRank.setPullRefreshEnable(true);
        lvRank.setOnItemClickListener(this);
        initEvent();

    }

    /**
     * 获取商品列表
     */

    private void getProducts() {
        // Page number and count are sent as strings. bindToLifecycle ties the subscription to the
        // activity lifecycle, and the request runs on the io scheduler while the callbacks run on
        // the main thread.
        getTestApi().GetProducts(SharePrefencesUtil.getUser_id(this), pager + "", count + "", productType, sortType, keyword).compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {

                    @Override
                    public void onStart() {
                        if (index == 0)
                            showLoading();

                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        // RxJava does not call onCompleted after onError, so the empty or content
                        // state is only updated after a successful stream.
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
                        // Stops the pull indicator that matches the action that failed; a failed
                        // load-more also rolls back the page it had advanced.
                        if (index == 1) {
                            lvRank.stopRefresh();
                        } else if (index == 2) {
                            lvRank.stopLoadMore();
                            pager--;
                        }
                    }

                    @Override
                    public void onNext(PostBean result) {
                        Log.e("info", result.toString());
                        // A return number of "1" means success. The content field is decoded with
                        // AESUtils and placed between the start and end strings before it is
                        // parsed as JSON.
                        if (result.getReturnNo().equals("1")) {
                            String json = start + AESUtils.decode(result.getContent()) + end;
                            Log.e("productList", json);
                            if (index == 1) {
                                // A refresh replaces the list, so the old items are dropped before
                                // page 1 is added; a load-more keeps them and appends the new
                                // page.
                                if (data != null && data.size() != 0)
                                    data.clear();
                                lvRank.stopRefresh();

                            } else if (index == 2) {
                                lvRank.stopLoadMore();
                            }
                            productsBean = new Gson().fromJson(json, ProductsBean.class);
                            Log.e("productList", productsBean.toString());
                            data.addAll(productsBean.getContent());
                            adapter.notifyDataSetChanged();
                            // A full page (10, the same as count) suggests more pages may follow.
                            // Load-more is switched on here and off when a short page arrives.
                            if (productsBean.getContent().size() == 10) {
                                lvRank.setPullLoadEnable(true);
                            } else {
                                lvRank.setPullLoadEnable(false);
                            }
                        } else {
                            // On a server-side failure the server's message is shown and the same
                            // indicator and page rollback as in onError are applied.
                            Log.e("getReturnInfo", result.getReturnInfo());
                            showToast(result.getReturnInfo());
                            if (index == 1) {
                                lvRank.stopRefresh();
                            } else if (index == 2) {
                                lvRank.stopLoadMore();
                                pager--;
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 so the response replaces the current list.
        index = 1;
        pager = 1;
        getProducts();
    }

    @Override
    public void onLoadMore() {
        pager++;
        index = 2;
        getProducts();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // Adapter positions are one ahead of the data list: tapping position 1 reads data[0].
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
}
