/*
 * Full-screen image browser: it reads the picture list and the starting index from the intent,
 * hands the list to a fragment pager, and keeps a "current/total" label in step with the selected
 * page.
 */
package com.tortelin.goodeasy.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.adapter.SlidePagerAdapter;

import java.util.ArrayList;

/**
 * 全屏看图：左右滑动浏览传入的图片，下方显示“当前/总数”，点图片关闭。
 * 第二个 extra 名字叫 indicator.type，传的却是点开的那张图的下标，这里按起始页读。
 */
public class SlidePagerActivity extends BaseActivity {

    public static final String EXTRA_PICTURES = "slidepageractivity.extra.pictures";
    public static final String EXTRA_INDICATOR_TYPE = "slidepageractivity.extra.indicator.type";

    ViewPager viewPager;
    TextView tvIndicator;
    ArrayList<String> pictures;

    @Override
    protected int contentView() {
        return R.layout.activity_slide_pager;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.slide_pager);
        tvIndicator = (TextView) findViewById(R.id.tv_indicator);
        pictures = getIntent().getStringArrayListExtra(EXTRA_PICTURES);
        // A missing list becomes empty so the adapter and the label still work; the label then
        // stays blank.
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        int start = getIntent().getIntExtra(EXTRA_INDICATOR_TYPE, 0);
        viewPager.setAdapter(new SlidePagerAdapter(getSupportFragmentManager(), pictures));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(start);
        // Set directly from the page the pager actually shows, so the label is right even when no
        // page change is reported, as with start 0; with start 2 and 5 pictures it reads 3/5.
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Positions are zero-based, hence the +1.
        tvIndicator.setText(pictures.isEmpty() ? "" : (position + 1) + "/" + pictures.size());
    }
}
