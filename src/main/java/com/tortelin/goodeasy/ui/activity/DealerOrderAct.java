/*
 * Presents the dealer's orders as five tabbed fragments, an all-orders list and four status lists,
 * inside a view pager. initView reads the starting tab and a return-mode flag from the launching
 * intent and picks tab titles by the stored user type. It then wires the adapter, the tabs and the
 * pager. The toolbar's navigation button always goes to MainActivity, while the back key does so
 * only when the flag is 1.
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
import com.tortelin.goodeasy.ui.frag.dealorder.DealerOrderAllListFragments;
import com.tortelin.goodeasy.ui.frag.dealorder.DealerOrderCancleListFragments;
import com.tortelin.goodeasy.ui.frag.dealorder.DealerOrderInstallListFragments;
import com.tortelin.goodeasy.ui.frag.dealorder.DealerOrderJieDanListFragments;
import com.tortelin.goodeasy.ui.frag.dealorder.DealerOrderNoInstallListFragments;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 经销商订单
 */
public class DealerOrderAct extends BaseActivity {

    @BindView(R.id.order_vp)
    BaseViewPager viewPager;
    @BindView(R.id.order_tab)
    TabLayout mTabLayout;

    OrderAdapter adapter;
    List<Fragment> fragments;
    /**
     * Default titles; initView overwrites them in both branches before the adapter is built.
     */
    String[] mFragmentTitles = {"全部", "待安装", "已接单", "已安装", "已取消"};// 用它来设置TabLayout的标题

    /**
     * index is the tab shown first (default 0); a flag of 1 makes the back key return to
     * MainActivity.
     */
    int index, flag;

    @Override
    protected int contentView() {
        return R.layout.activity_my_join;
    }

    @Override
    protected void initView() {
        index = getIntent().getIntExtra("index", 0);
        flag = getIntent().getIntExtra("flag", 0);
        // User type 3 sees shipping-style titles; the same five fragments are used either way, so
        // only the labels change.
        if (SharePrefencesUtil.getUserType(this) == 3) {
            mFragmentTitles = new String[]{"全部", "待发货", "待收货", "已完成", "已取消"};
        } else {
            mFragmentTitles = new String[]{"全部", "待安装", "已接单", "已安装", "已取消"};
        }
        ButterKnife.bind(this);
        initToolbar("我的订单", 1);
        fragments = new ArrayList<>();
        fragments.add(new DealerOrderAllListFragments());
        fragments.add(new DealerOrderNoInstallListFragments());
        fragments.add(new DealerOrderJieDanListFragments());
        fragments.add(new DealerOrderInstallListFragments());
        fragments.add(new DealerOrderCancleListFragments());
        adapter = new OrderAdapter(getSupportFragmentManager(), mFragmentTitles, fragments);
        viewPager.setAdapter(adapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With five pages, a limit of 4 keeps every other fragment alive beside the current one,
        // so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(viewPager);
        // Called after setupWithViewPager so the tab row follows the pager to this starting index;
        // ViewPager clamps an index outside 0–4 to the nearest page.
        viewPager.setCurrentItem(index);
        viewPager.setScrollable(false);
        initEvent();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DealerOrderAct.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When flag is 1, back opens MainActivity and closes this screen without reaching
        // super.onKeyDown; other keys and other flag values take the normal path.
        if (keyCode == KeyEvent.KEYCODE_BACK && flag == 1) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
