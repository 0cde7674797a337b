/*
 * Shows a paged list of goods that can be exchanged for points, loading ten items per request from
 * integralGoods, with pull-to-refresh and load-more on an XListView. The page field is shared by
 * every path. Refresh and onResume set it to 1, load-more raises it before calling getDate, and a
 * failed request lowers it again. onNext replaces the list contents on page 1 and appends on later
 * pages, then turns load-more off once the page reaches the reported total. Tapping exchange on an
 * item opens ExchangeGoodsAct with that item as the "exchange" extra.
 */
package com.tortelin.goodeasy.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.IntegreationGoodsBean;
import com.tortelin.goodeasy.ui.activity.ExchangeGoodsAct;
import com.tortelin.goodeasy.ui.adapter.IntegreationGoodsAdpater;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分兑换商品列表fragment
 */

public class IntegrationGoodsFmt extends BaseFragment {
    @BindView(R.id.xlv_goods)
    XListView xlvGoods;
    IntegreationGoodsAdpater integreationGoodsAdpater;
    /**
     * The same list instance is shared with the adapter. It is only cleared and filled in place,
     * so the adapter always sees the current items.
     */
    List<IntegreationGoodsBean.GoodsEntity> goodsEntityList;
    /**
     * 1-based page number of the last page requested. It is also the page number sent to the
     * server.
     */
    int page = 1;

    /**
     * The arguments bundle stays empty; the fragment needs no parameters.
     */
    public static IntegrationGoodsFmt newInstance() {

        Bundle args = new Bundle();

        IntegrationGoodsFmt fragment = new IntegrationGoodsFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integration_goods_fmt, container, false);
        // Binding must come before initView, because initView uses xlvGoods at once.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        goodsEntityList = new ArrayList<>();
        integreationGoodsAdpater = new IntegreationGoodsAdpater(getActivity(), goodsEntityList);
        xlvGoods.setAdapter(integreationGoodsAdpater);
        xlvGoods.setPullRefreshEnable(true);
        xlvGoods.setPullLoadEnable(true);
        // Both gestures go through getDate. They differ only in how page is set before the call.
        xlvGoods.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDate();
            }

            @Override
            public void onLoadMore() {
                page++;
                getDate();

            }
        });
        integreationGoodsAdpater.setExchangeListener(new IntegreationGoodsAdpater.exchangeListener() {
            @Override
            public void onExchange(IntegreationGoodsBean.GoodsEntity goodsEntity, int postion) {
                startActivity(new Intent(getActivity(), ExchangeGoodsAct.class).putExtra("exchange", goodsEntity));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first display, and reloads from page 1 so the list is
        // replaced instead of appended to.
        page = 1;
        getDate();
    }

    public void getDate() {
        // The request asks for page with a size of 10. It is composed with bindToLifecycle, runs
        // on the io scheduler and delivers its callbacks on the main thread.
        getTestApi().integralGoods(page, 10).compose(this.<BaseDataBean<IntegreationGoodsBean>>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataBean<IntegreationGoodsBean>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onCompleted() {
                hideLoading();
                // Both indicators are stopped because nothing records whether a refresh or a
                // load-more started this request.
                xlvGoods.stopRefresh();
                xlvGoods.stopLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", String.valueOf(e.getMessage()));
                hideLoading();
                xlvGoods.stopRefresh();
                xlvGoods.stopLoadMore();
                // This rolls back the increment from onLoadMore. For example, if loading page 3
                // fails, page returns to 2, so the next load-more asks for page 3 again. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNext(BaseDataBean<IntegreationGoodsBean> dataBean) {
                Log.e("onNext", String.valueOf(dataBean.getContent()));
                // When content is null, the list and the load-more state are left as they were.
                if (dataBean.getContent() != null) {
                    if (page == 1) {
                        goodsEntityList.clear();
                    }
                    goodsEntityList.addAll(dataBean.getContent().getGoods());
                    integreationGoodsAdpater.notifyDataSetChanged();
                    // For example, with a total page count of 3, reaching page 3 disables
                    // load-more, while pages 1 and 2 keep it enabled.
                    if (dataBean.getContent().getTotalPage() == page) {
                        xlvGoods.setPullLoadEnable(false);
                    } else {
                        xlvGoods.setPullLoadEnable(true);
                    }
                }
            }
        });

    }
}
