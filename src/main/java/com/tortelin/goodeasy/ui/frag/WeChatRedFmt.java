/*
 * Shows a paged, pull-to-refresh list of goods entries fetched by weixinTips, and opens
 * ExchangeRedAct when an entry's exchange action fires. initView creates the shared goodsEntities
 * list and the adapter, wires refresh and load-more to the page counter, and requests the first
 * page. getDate fetches the current page at 100 items per request. onNext replaces the list on
 * page 1 and appends on later pages, then turns load-more on or off from the reported total page
 * count. Completion and errors both hide the loading view and stop the list's refresh and
 * load-more indicators.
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
import com.tortelin.goodeasy.bean.WXRedBean;
import com.tortelin.goodeasy.ui.activity.ExchangeRedAct;
import com.tortelin.goodeasy.ui.adapter.ShopWXRedAdapter;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信红包获取提示Fragment
 */
public class WeChatRedFmt extends BaseFragment {
    @BindView(R.id.xlv_red)
    XListView xlvRed;

    /**
     * The adapter and the fragment share the goodsEntities instance, so clearing or appending to
     * it, then calling notifyDataSetChanged, updates the list view.
     */
    ShopWXRedAdapter shopWXRedAdapter;
    List<WXRedBean.GoodsEntity> goodsEntities;
    /**
     * One-based number of the page being requested. Refresh resets it to 1, and load-more raises
     * it before fetching.
     */
    int page = 1;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public WeChatRedFmt() {
    }

    /**
     * No arguments are put into the bundle.
     */
    public static WeChatRedFmt newInstance() {
        WeChatRedFmt fragment = new WeChatRedFmt();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_we_chat_red_fmt, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }



    public void initView() {
        goodsEntities = new ArrayList<>();
        shopWXRedAdapter = new ShopWXRedAdapter(getActivity(),goodsEntities);
        xlvRed.setAdapter(shopWXRedAdapter);
        xlvRed.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page, and onNext uses page 1 as the signal to
                // drop old entries.
                page=1;
                getDate();
            }

            @Override
            public void onLoadMore() {
                page++;
                getDate();
            }
        });
        xlvRed.setPullLoadEnable(true);
        xlvRed.setPullRefreshEnable(true);
        getDate();
        shopWXRedAdapter.setExchangeListener(new ShopWXRedAdapter.exchangeListener() {

            @Override
            public void onExchange(WXRedBean.GoodsEntity goodsEntity, int position) {
                // The tapped entry is passed as an extra under the key "exchange", so the entity
                // type must be Serializable or Parcelable for putExtra to accept it.
                startActivity(new Intent(getActivity(),ExchangeRedAct.class).putExtra("exchange",goodsEntity));
            }
        });
    }

    public void getDate() {

        getTestApi()
                .weixinTips(page,100)
                .compose(this.<BaseDataBean<WXRedBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<WXRedBean>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        // Both indicators are stopped because the callback cannot tell whether a
                        // refresh or a load-more started the request.
                        xlvRed.stopRefresh();
                        xlvRed.stopLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError",String.valueOf(e.getMessage()));
                        // The failed page was not loaded, so the next load-more asks for it again.
                        if(page>1){
                            page--;
                        }
                        hideLoading();
                        xlvRed.stopRefresh();
                        xlvRed.stopLoadMore();
                    }

                    @Override
                    public void onNext(BaseDataBean<WXRedBean> dataBean) {
                        Log.e("onNext",String.valueOf(dataBean.getContent()));
                        if(dataBean.getContent()!=null){
                            // Page 1 means a fresh load or refresh, so old entries are dropped
                            // before the new ones are added.
                            if(page==1){
                                goodsEntities.clear();
                            }
                            goodsEntities.addAll(dataBean.getContent().getGoods());
                            shopWXRedAdapter.notifyDataSetChanged();
                            // Load-more stays available until the page just loaded equals
                            // totalPage. For example, with totalPage 3, pages 1 and 2 leave it on
                            // and page 3 turns it off.
                            if(dataBean.getContent().getTotalPage()==page){
                                xlvRed.setPullLoadEnable(false);
                            }else {
                                xlvRed.setPullLoadEnable(true);
                            }

                        }
                    }
                });
    }
}
