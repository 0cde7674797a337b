/*
 * Shows a goods detail page from the Url extra and, when a goods entity was passed as exchange, an
 * exchange button that leads to ExchangeGoodsAct. Without that entity the button is hidden, so the
 * page can only be viewed.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.IntegreationGoodsBean;
import com.tortelin.goodeasy.view.CircleBar;

public class WebIntegreationGoodsAct extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.action_addtalk)
    ImageView actionAddtalk;
    @BindView(R.id.message_num)
    CircleBar messageNum;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.x5wv)
    WebView x5wv;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    IntegreationGoodsBean.GoodsEntity goodsEntity;

    @Override
    protected int contentView() {
        return R.layout.activity_integreation_goods_web;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("Url");
        String name = getIntent().getStringExtra("Name");
        // The exchange extra controls the button: null hides it, and status 2 keeps it visible but
        // disabled, with fixed text in g_color on a white background.
        goodsEntity = (IntegreationGoodsBean.GoodsEntity) getIntent().getSerializableExtra("exchange");
        if (goodsEntity != null) {
            btnExchange.setVisibility(View.VISIBLE);
            if (goodsEntity.getStatus()==2){
                btnExchange.setTextColor(getResources().getColor(R.color.g_color));
                btnExchange.setText("已兑完");
                btnExchange.setEnabled(false);
                btnExchange.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } else {
            btnExchange.setVisibility(View.GONE);
        }
        initToolbar(name);
        x5wv.loadUrl(url);
    }

    /**
     * The button can only be clicked while it is visible, so goodsEntity is non-null here; finish
     * removes this page, so going back from the exchange screen skips it.
     */
    @OnClick(R.id.btn_exchange)
    public void onViewClicked() {
        startActivity(new Intent(this,ExchangeGoodsAct.class)
        .putExtra("exchange",goodsEntity));
        finish();
    }
}
