/*
 * Loads the web page for the id passed in the "key" extra and titles the toolbar with the "title"
 * extra.
 */
package com.tortelin.goodeasy.ui.activity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;

public class GoodEasyDetailActivity extends BaseActivity {

    @BindView(R.id.good_webview)
    WebView good_webview;

    String id;
    String title;


    @Override
    protected int contentView() {
        return R.layout.activity_goodeasy_detail;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("key");
        title = getIntent().getStringExtra("title");
        ButterKnife.bind(this);
        initToolbar(title);
        // If the key extra is absent, id is null and string concatenation appends the text null to
        // the URL.
        good_webview.loadUrl("http://app.forum-shop.example/Home/Page?id=" + id);
    }
}
