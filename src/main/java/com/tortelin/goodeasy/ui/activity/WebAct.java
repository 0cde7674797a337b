/*
 * Displays a web page whose address and toolbar title come from the Url and Name Intent extras, in
 * a plain android.webkit WebView.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.view.CircleBar;

public class WebAct extends BaseActivity {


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

    @Override
    protected int contentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("Url");
        initToolbar(getIntent().getStringExtra("Name"));
        // The URL is loaded as given; no WebView settings are changed here, so JavaScript stays at
        // the platform default.
        x5wv.loadUrl(url);
    }


}
