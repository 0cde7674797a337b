/*
 * Shows product categories loaded from the server as ViewPager pages with a matching tab strip,
 * and lets the user pick a sort order or open a search for the current category. initView wires
 * the toolbar buttons and then calls getDate. The Observer in getDate collects every emitted
 * category into contentEntities, and only on completion builds the Adapter and the tabs from that
 * list. Pager and tabs are kept in step by two listeners, one in each direction. A chosen sort is
 * remembered in sortType and posted on the default EventBus as a MainEvent for subscribers to act
 * on.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.CustomTabEntity;
import com.tortelin.goodeasy.bean.PriductClassBean;
import com.tortelin.goodeasy.bean.TabEntity;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.frag.ProductCommonListFragment;
import com.tortelin.goodeasy.ui.frag.ProductHotListFragment;
import com.tortelin.goodeasy.ui.frag.ProductNewListFragment;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.CommonTabLayout;
import com.tortelin.goodeasy.view.popu.EasyPopup;
import com.tortelin.goodeasy.view.OnTabSelectListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductListActivity extends BaseActivity {
    @BindView(R.id.order_vp)
    ViewPager viewPager;
    /**
     * Cache of page fragments indexed by pager position. Adapter.getItem fills it, padding with
     * nulls so that any index can be set.
     */
    private List<Fragment> mFragments;
    @BindView(R.id.img_filer)
    ImageView imgFiler;

    EasyPopup easyPopup;

    @BindView(R.id.ctab_class)
    CommonTabLayout ctabClass;
    Adapter adapter;
    /**
     * Stays null until the first onNext arrives, so every null check on it means the categories
     * have not loaded yet.
     */
    List<PriductClassBean.ContentEntity> contentEntities;
    /**
     * Holds 0 until a sort is chosen, then 1, 2 or 3 for the three popup entries. It decides which
     * entry is painted red the next time the popup is built.
     */
    int sortType;


    @BindView(R.id.action_addtalk)
    ImageView actionAddtalk;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.message_num)
    CircleBar messageNum;
    @Override
    protected void initView() {
        // Created before getDate, so Adapter.getItem always has a list to read and fill.
        mFragments = new ArrayList<Fragment>();
        ButterKnife.bind(this);
        initToolbar("产品中心");
        initEvent();

        // Reuses the shared toolbar's message area: the badge is hidden and the action icon
        // becomes a search button.
        homeMessage.setVisibility(View.VISIBLE);
        messageNum.setVisibility(View.GONE);
        actionAddtalk.setBackgroundResource(R.mipmap.ic_navigation_search);

        actionAddtalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductListActivity.this, SerachGoodsAct.class);
                // With no categories yet there is no productType for the current page, so the
                // click does nothing.
                if (contentEntities == null) {
                    return;
                }
                // Page index equals category index because the Adapter builds one page for each
                // entry of this same list.
                intent.putExtra("productType",contentEntities.get(viewPager.getCurrentItem()).getProductType());
                startActivity(intent);
            }
        });

        imgFiler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh popup is built on each click, so its highlight comes only from the
                // sortType kept in this activity.
                easyPopup = new EasyPopup(ProductListActivity.this)
                        .setContentView(R.layout.layout_center_pop).setAnimationStyle(R.style.WeiboPopAnim)
                        .setFocusAndOutsideEnable(true)
                        .createPopup();
                TextView tv_pic_h = (TextView) easyPopup.getContentView().findViewById(R.id.tv_pic_h);
                TextView tv_pic_d = (TextView) easyPopup.getContentView().findViewById(R.id.tv_pic_d);
                TextView tv_pic_p = (TextView) easyPopup.getContentView().findViewById(R.id.tv_pic_p);
                // With sortType 0, as before any choice, no branch matches and all three entries
                // keep their default colour.
                if (sortType == 1) {
                    setRed(tv_pic_h);
                } else if (sortType == 2) {
                    setRed(tv_pic_d);
                } else if (sortType == 3) {
                    setRed(tv_pic_p);
                }
                // Each entry stores its sort code, posts MainEvent(0, code) and dismisses the
                // popup. The red mark set on the view goes away with the popup, but sortType
                // restores it next time.
                tv_pic_h.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortType = 1;
                        EventBus.getDefault().post(new MainEvent(0, 1));
                        setRed((TextView) view);
                        easyPopup.dismiss();
                    }
                });
                tv_pic_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortType = 2;
                        EventBus.getDefault().post(new MainEvent(0, 2));
                        setRed((TextView) view);
                        easyPopup.dismiss();
                    }
                });
                tv_pic_p.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortType = 3;
                        EventBus.getDefault().post(new MainEvent(0, 3));
                        setRed((TextView) view);
                        easyPopup.dismiss();
                    }
                });
                showSortPop(view);
            }
        });
        // Loading starts only after the listeners are set. The search button already copes with
        // the list still being null.
        getDate();
    }

    private static final int REQUEST_REGION_PICK = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_REGION_PICK is handled. A returned "date" extra is forwarded as
        // MainEvent(date, 1), and a result with no Intent posts nothing.
        switch (requestCode) {
            case REQUEST_REGION_PICK:
                if (data != null) {
                    String date = data.getStringExtra("date");
                    EventBus.getDefault().post(new MainEvent(date, 1));
                }
                break;
        }
    }

    public void getDate() {
        // The request runs on the io scheduler and delivers on the main thread, with the
        // subscription tied to this activity through bindToLifecycle.
        getTestApi().productCategory()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriductClassBean>() {
                    @Override
                    public void onCompleted() {
                        // Pager and tabs are built once, after all emissions, from the accumulated
                        // list. If onNext never ran, the screen stays empty. An offscreen limit of
                        // 2 keeps up to two neighbouring pages on each side alive.
                        if (contentEntities != null) {
                            adapter = new Adapter(getSupportFragmentManager(), contentEntities);
                            viewPager.setAdapter(adapter);
                            viewPager.setOffscreenPageLimit(2);

                            initTabView(contentEntities);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and onCompleted does not follow them, so no
                        // adapter or tabs are created.
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(PriductClassBean classBean) {
                        Log.e("onNext", classBean.getContent().toString());
                        if (contentEntities == null) {
                            contentEntities = new ArrayList<PriductClassBean.ContentEntity>();
                        }
                        // Appends rather than replaces, so several emissions add up into one list
                        // in arrival order.
                        contentEntities.addAll(classBean.getContent());
                    }
                });
    }

    /**
     * Builds one tab per category, using its name and its image URL for both tab icons. It then
     * links tabs and pager both ways: tapping a tab moves the pager, and swiping a page moves the
     * tab.
     */
    public void initTabView(List<PriductClassBean.ContentEntity> list) {
        if (list == null) {
            return;
        }
        final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (PriductClassBean.ContentEntity item : list) {
            mTabEntities.add(new TabEntity(item.getCateName(), item.getImageUrl(), item.getImageUrl()));
        }
        ctabClass.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ctabClass.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        ctabClass.setTabData(mTabEntities);
        // Starts on tab 0 to match the pager's first page.
        ctabClass.setCurrentTab(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ctabClass.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setRed(TextView view) {
        view.setTextColor(getResources().getColor(R.color.red));
    }

    private void showSortPop(View v) {
        // Relies on easyPopup having just been created by the filter click handler.
        easyPopup.showAtAnchorView(v, 2, 0, 0, 0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press first closes an open sort popup and then falls through to the default
        // handling, so the event is not consumed here.
        if (easyPopup != null) {
            if (easyPopup.getPopupWindow().isShowing()) {
                easyPopup.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int contentView() {
        return R.layout.activity_goods_ranking;
    }


    /**
     * Position 0 maps to the hot list, 1 to the new list and every later one to the common list.
     * Each one gets the productType of the category at that index.
     */
    class Adapter extends FragmentPagerAdapter {
        private final int[] imageResId = {
                R.mipmap.hot,
                R.mipmap.new_product
        };
        private List<PriductClassBean.ContentEntity> mContentEntities;

        public Adapter(FragmentManager fm, List<PriductClassBean.ContentEntity> entities) {
            super(fm);
            mContentEntities = entities;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Reuses a fragment already cached at this index. A shorter cache or a null slot means
            // one must be created.
            if (mFragments.size() - 1 >= position) {
                fragment = mFragments.get(position);
            }

            final PriductClassBean.ContentEntity entity = mContentEntities.get(position);

            // A cached fragment is kept whatever its position. Only a missing one is chosen by
            // position: for example, position 3 gets a ProductCommonListFragment with category 3's
            // productType.
            if (fragment == null && position == 0) {
                fragment = ProductHotListFragment.newInstance(entity.getProductType());
            } else if (fragment == null && position == 1) {
                fragment = ProductNewListFragment.newInstance(entity.getProductType());
            } else if (fragment == null) {
                fragment = ProductCommonListFragment.newInstance(entity.getProductType());
            }
            // Pads with nulls so that set(position) is valid. For position 2 on an empty cache,
            // three nulls are added and then index 2 is filled.
            while (mFragments.size() <= position) {
                mFragments.add(null);
            }
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Shows no pages while no category list is given.
            return (mContentEntities != null) ? mContentEntities.size() : 0;
        }
    }


}
