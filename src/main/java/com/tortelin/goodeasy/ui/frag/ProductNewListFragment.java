/*
 * Shows a paged, pull-to-refresh list of products of one product type, filtered by a sort type and
 * a keyword that arrive as main events. newInstance stores the type in the arguments, onCreate
 * reads it back, and onCreateView builds the list and sends the first request. A refresh resets to
 * page 1 and replaces the rows, while a load-more advances the page and appends rows. getProducts
 * tags each request with a sequence number so that replies from superseded requests are dropped.
 * Tapping a row opens a product detail screen with that row's fields.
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
import com.tortelin.goodeasy.ui.adapter.ProductNewListAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductNewListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    @BindView(R.id.lv_vedio)
    XListView lvRank;
    private View view;
    /**
     * Page number sent to the server, starting at 1; onLoadMore raises it before sending, and a
     * failed current load-more lowers it again.
     */
    int pager = 1;
    /**
     * Page size sent with each request; a reply with exactly this many rows is what turns
     * load-more on.
     */
    int count = 10;
    /**
     * What started the request being sent, copied into mode by getProducts: 0 is the first load,
     * 1 is a refresh that replaces the rows, and 2 is a load-more that appends.
     */
    int index = 0;
    /**
     * Counts first loads and refreshes: each one takes the next value, while load-mores share the
     * current value, and a reply is used only while its value still equals this field.
     */
    int refreshSeq = 0;
    /**
     * Together with keyword, a filter sent with every request; only onEventMainThread changes it,
     * and each change triggers a refresh from page 1.
     */
    int sortType = 0;
    /**
     * Stays 1 when the fragment was created without arguments.
     */
    int productType = 1;
    String keyword = "";
    ArrayList<ProductsBean.ContentBean> data;
    ProductNewListAdapter adapter;
    ProductsBean productsBean;
    public static final String PRODUCT_TYPE = "productType";

    public static ProductNewListFragment newInstance(int productType) {
        ProductNewListFragment fragment = new ProductNewListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_TYPE, productType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productType = getArguments().getInt(PRODUCT_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_vedio, container, false);
        initView();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        data = new ArrayList<>();
        adapter = new ProductNewListAdapter(getActivity(), data);
        // The views must be bound before the list is set up below, which is why view is assigned
        // before initView runs.
        ButterKnife.bind(this, view);
        lvRank.setAdapter(adapter);
        lvRank.setXListViewListener(this);
        // Load-more stays off until a reply brings a full page.
        lvRank.setPullLoadEnable(false);
        lvRank.setPullRefreshEnable(true);
        lvRank.setOnItemClickListener(this);
        initEvent();
        // On the first load index is still 0, so its reply neither clears rows nor stops a refresh
        // or load-more indicator.
        getProducts();
    }

    private void initEvent() {

    }

    private void getProducts() {
        // Copied because the next refresh or load-more overwrites index before this reply arrives.
        final int mode = index;
        // Example: with refreshSeq at 3, a refresh gets seq 4, and a later load-more also gets 4;
        // a refresh after that takes 5, so both earlier replies are then ignored.
        final int seq = index == 2 ? refreshSeq : ++refreshSeq;
        getTestApi().GetProducts(SharePrefencesUtil.getUser_id(getActivity()), pager + "", count + "", productType, sortType, keyword)
                .compose(this.<PostBean>bindToLifecycle())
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
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常");
                        hideLoading();
                        // Only the current refresh stops the indicator; a stale refresh leaves it
                        // to the newer one.
                        if (mode == 1 && seq == refreshSeq) {
                            lvRank.stopRefresh();
                        } else if (mode == 2) {
                            lvRank.stopLoadMore();
                            // Undoes the page bump from onLoadMore so the retry asks for the same
                            // page: page 3 fails, pager goes back to 2, and the next load-more
                            // sends 3 again. A stale load-more leaves pager alone because a
                            // refresh has already reset it.
                            if (seq == refreshSeq) {
                                pager--;
                            }
                        }
                        // Falls back to the empty placeholder only when the list holds no rows.
                        if (data.size() == 0) {
                            loadingView.showEmpty();
                        } else {
                            loadingView.showContent();
                        }
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        Log.e("info", postBean.toString());
                        // A superseded reply changes no rows, but a stale load-more still has its
                        // indicator stopped.
                        if (seq != refreshSeq) {
                            if (mode == 2) {
                                lvRank.stopLoadMore();
                            }
                            return;
                        }
                        // Return number "1" marks success; any other value shows the server's
                        // return info as a toast.
                        if (postBean.getReturnNo().equals("1")) {
                            // The content is decoded with AESUtils and then wrapped between start
                            // and end before it is parsed as a ProductsBean.
                            String result1 = AESUtils.decode(postBean.getContent());
                            String result = start + result1 + end;
                            Log.e("result1", result);
                            // Rows are cleared only now, once the refresh reply is known to be
                            // current and successful, so after a failed refresh the old rows stay
                            // visible.
                            if (mode == 1) {

                                if (data != null) {
                                    if (data.size() != 0) {
                                        data.clear();
                                    }
                                }
                                lvRank.stopRefresh();
                            } else if (mode == 2) {
                                lvRank.stopLoadMore();
                            }


                            Gson gson = new Gson();
                            productsBean = gson.fromJson(result, ProductsBean.class);
                            // Rows are appended in every mode; only the clear above makes a
                            // refresh replace them.
                            data.addAll(productsBean.getContent());
                            adapter.notifyDataSetChanged();

                            // Exactly count items means another page may exist. A shorter page
                            // turns load-more off.
                            if (productsBean.getContent().size() == count) {
                                lvRank.setPullLoadEnable(true);
                            } else {
                                lvRank.setPullLoadEnable(false);
                            }

                        } else {
                            Log.e("getReturnInfo", postBean.getReturnInfo());
                            showToast(postBean.getReturnInfo());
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
        index = 1;
        // Goes back to page 1 so the refreshed list starts from the top.
        pager = 1;
        getProducts();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request is sent; onError rolls it back if this load-more
        // fails while it is still current.
        pager++;
        index = 2;
        getProducts();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        // List positions run one ahead of data indexes, so position 1 maps to data index 0.
        intent.putExtra("key", data.get(position - 1).getId());
        intent.putExtra("amount", data.get(position - 1).getAmount());
        intent.putExtra("title", data.get(position - 1).getProductName());
        intent.putExtra("image", data.get(position - 1).getProductImage());
        intent.putExtra("AgencyPrice", data.get(position - 1).getAgencyPrice());
        intent.putExtra("RetailPrice", data.get(position - 1).getRetailPrice());
        Log.e("addAll", data.get(position - 1).getAmount() + "");
        intent.putExtra("ShareTitle", data.get(position - 1).getShareTitle());
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        super.onEventMainThread(event);
        // Index 0 carries a new sort type and index 1 a new keyword; every event, including other
        // indices, ends in a refresh from page 1.
        if (event.index == 0) {
            sortType = event.sortType;
        } else if (event.index == 1) {
            keyword = event.msg;
        }
        onRefresh();
    }
}
