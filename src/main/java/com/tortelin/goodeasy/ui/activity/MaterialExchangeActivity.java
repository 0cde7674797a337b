/*
 * Lists exchange requests in eight tabs, each a DealerMaterialExchangeListFragment filtered by a
 * status code, inside a ViewPager with swiping turned off so only tab taps change pages. A toolbar
 * menu item opens MaterialExchangeEditActivity to create a request. Incoming MainEvent messages
 * refresh only the tabs whose lists a given action changes. Titles, fragments and status codes
 * share one index order, which the event handler relies on.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.adapter.MaterialRequestAdapter;
import com.tortelin.goodeasy.ui.frag.mydealer.exchange.DealerMaterialExchangeListFragment;
import com.tortelin.goodeasy.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

public class MaterialExchangeActivity extends BaseActivity{
    @BindView(R.id.order_tab)
    TabLayout mTabLayout;
    @BindView(R.id.order_vp)
    BaseViewPager viewPager;
    /**
     * Matched by position: mFragmentTitles[k] labels fragments.get(k).
     */
    String[] mFragmentTitles;
    List<Fragment> fragments;
    MaterialRequestAdapter adapter;
    int index;
    @Override
    protected int contentView() {
        return R.layout.activity_material_exchange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // The "index" extra picks the starting tab, 0 (全部) by default.
        index=getIntent().getIntExtra("index",0);
        mFragmentTitles=new String[]{"全部","待审核","待寄送","待检验","待回寄","已回寄","已收货","拒绝"};
        fragments =new ArrayList<Fragment>();
        // Status codes per tab: -1 for the first, then 10, 30, 40, 50, 60, 70, with 20 last, so
        // tab order differs from numeric order; e.g. tab 1 gets 10 and tab 7 gets 20.
        fragments.add(DealerMaterialExchangeListFragment.newInstance(-1));
        fragments.add(DealerMaterialExchangeListFragment.newInstance(10));
        fragments.add(DealerMaterialExchangeListFragment.newInstance(30));
        fragments.add(DealerMaterialExchangeListFragment.newInstance(40));
        fragments.add(DealerMaterialExchangeListFragment.newInstance(50));
        fragments.add(DealerMaterialExchangeListFragment.newInstance(60));
        fragments.add(DealerMaterialExchangeListFragment.newInstance(70));
        fragments.add(DealerMaterialExchangeListFragment.newInstance(20));

        // Binding comes after the lists are built but before mTabLayout and viewPager are used
        // below.
        ButterKnife.bind(this);
        initToolbar("换货申请");
        mToolbar.inflateMenu(R.menu.menu_material_request);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(MaterialExchangeActivity.this, MaterialExchangeEditActivity.class);
                startActivity(intent);
                // Returning false reports the menu click as not consumed; the edit screen has
                // already been started.
                return false;
            }
        });

        adapter=new MaterialRequestAdapter(getSupportFragmentManager(),mFragmentTitles,fragments);
        viewPager.setAdapter(adapter);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A limit of 1 keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, so the tab strip follows the starting page.
        viewPager.setCurrentItem(index);//自动聚焦
        viewPager.setScrollable(false);//禁止viewPager滑动
        initEvent();
    }
    /**
     * Refreshes tabs by position: create_success refreshes tabs 0 and 1 (codes -1 and 10),
     * send_express tabs 2 and 3 (30 and 40), confirm_accept, matched ignoring case, tabs 5 and 6
     * (60 and 70); any other msg is ignored. The casts rely on every list entry being a
     * DealerMaterialExchangeListFragment.
     */
    @Override
    public  void onEventMainThread(MainEvent event){
        //换货申请的指令
        if(event.msg.equals("MaterialExchange[create_success]")){
            ((DealerMaterialExchangeListFragment)(fragments.get(0))).onRefresh();//刷新
            ((DealerMaterialExchangeListFragment)(fragments.get(1))).onRefresh();//刷新

        }else if(event.msg.equals("MaterialExchange[send_express]")){
            //寄出快递了 30
            ((DealerMaterialExchangeListFragment)(fragments.get(2))).onRefresh();
            ((DealerMaterialExchangeListFragment)(fragments.get(3))).onRefresh();

        }else if(event.msg.equalsIgnoreCase("MaterialExchange[confirm_accept]")){
            ((DealerMaterialExchangeListFragment)(fragments.get(5))).onRefresh();
            ((DealerMaterialExchangeListFragment)(fragments.get(6))).onRefresh();

        }

    }


}
