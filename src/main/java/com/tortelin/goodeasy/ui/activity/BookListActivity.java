/*
 * Shows the user's orders as five tabs over a pager, with one list fragment per tab. The tab
 * titles depend on the stored user type, and the starting tab comes from the "index" extra. The
 * toolbar's navigation button always returns to MainActivity. The back key does the same only when
 * the "flag" extra is 1; otherwise it falls through to the base class.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.adapter.OrderAdapter;
import com.tortelin.goodeasy.ui.frag.myorder.MyOrderAllListFragment;
import com.tortelin.goodeasy.ui.frag.myorder.MyOrderCancleListFragment;
import com.tortelin.goodeasy.ui.frag.myorder.MyOrderInstallListFragment;
import com.tortelin.goodeasy.ui.frag.myorder.MyOrderJieDanListFragment;
import com.tortelin.goodeasy.ui.frag.myorder.MyOrderNoInstallListFragment;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的订单
 */
public class BookListActivity extends BaseActivity {

    @BindView(R.id.order_tab)
    TabLayout mTabLayout;
    @BindView(R.id.order_vp)
    BaseViewPager viewPager;
    /**
     * Both branches in initView replace this value, so it is never shown.
     */
    String[] mFragmentTitles  = {"全部", "待安装", "已接单", "已安装", "已取消"};
    List<Fragment> fragments;
    OrderAdapter adapter;
    int index;
    int flag;
    @Override
    protected int contentView() {
        return R.layout.activity_my_join;
    }

    @Override
    protected void initView() {
        index=getIntent().getIntExtra("index",0);
        flag=getIntent().getIntExtra("flag",0);
        // User type 3 gets a different set of five titles. The fragments stay the same, so only
        // the labels change.
        if (SharePrefencesUtil.getUserType(this)==3){
            mFragmentTitles = new String[]{"全部", "待发货", "待收货", "已完成", "已取消"};
        }else {
            mFragmentTitles = new String[]{"全部", "待安装", "已接单", "已安装", "已取消"};
        }
        ButterKnife.bind(this);
        initToolbar("我的订单", 1);
        // This list and mFragmentTitles are handed together to OrderAdapter, so keep them the same
        // length and in the same order.
        fragments = new ArrayList<>();
        fragments.add(new MyOrderAllListFragment());
        fragments.add(new MyOrderNoInstallListFragment());
        fragments.add(new MyOrderJieDanListFragment());
        fragments.add(new MyOrderInstallListFragment());
        fragments.add(new MyOrderCancleListFragment());
        adapter = new OrderAdapter(getSupportFragmentManager(), mFragmentTitles, fragments);
        viewPager.setAdapter(adapter);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(viewPager);
        // index picks the opening tab and defaults to 0, so it must lie between 0 and 4.
        viewPager.setCurrentItem(index);
        viewPager.setScrollable(false);
        initEvent();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BookListActivity.this, MainActivity.class);
                startActivity(intent);
                BookListActivity.this.finish();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With flag 1, the back key opens MainActivity and finishes this screen instead of running
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && flag== 1) {
            startActivity(new Intent(BookListActivity.this,MainActivity.class));
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
