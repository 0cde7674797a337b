/*
 * Runs the home screen. onCreateView inflates fragment_home, sets listeners, and loads the notice
 * marquee and the hot topics. onResume reloads the message badge every time the fragment comes
 * back. Each request is composed with bindToLifecycle, runs on Schedulers.io and handles its
 * results on the main thread. Pull-to-refresh reloads the badge and notices. It also either tells
 * each attached topic page to reload or, when no pages were built yet, requests the topics again.
 */
package com.tortelin.goodeasy.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.CountBean;
import com.tortelin.goodeasy.bean.SalesNoticeBean;
import com.tortelin.goodeasy.bean.TopicBean;
import com.tortelin.goodeasy.ui.activity.ForumActivity;
import com.tortelin.goodeasy.ui.activity.GoodEasyDetailActivity;
import com.tortelin.goodeasy.ui.activity.IntegrationShopAct;
import com.tortelin.goodeasy.ui.activity.JXSMessageActivity;
import com.tortelin.goodeasy.ui.activity.MessageActivity;
import com.tortelin.goodeasy.ui.activity.ProductListActivity;
import com.tortelin.goodeasy.ui.activity.SystemMessageActivity;
import com.tortelin.goodeasy.ui.activity.Vedio_CourseActivity;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.CustomViewpager;
import com.tortelin.goodeasy.view.MyListView;
import com.tortelin.goodeasy.view.SlidingTabLayout;
import com.tortelin.goodeasy.view.VerticalSwipeRefreshLayout;
import com.tortelin.goodeasy.view.marqueen.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页：消息角标（GetInfoCount，同时存进 MyConst.contentBean 给消息界面用）、公告滚动条（SalesNotice）、
 * 各功能入口，以及热门话题：每个话题一个标签、一页 TopicFmt（该话题最新 4 条帖子）。下拉刷新重新取这些数据。
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /** 品牌介绍网页（GoodEasyDetailActivity 的 key）在网站上的页面 id */
    private static final String PAGE_ADVANTAGE = "1";
    private static final String PAGE_ABOUT = "2";
    private static final String PAGE_CULTURE = "3";
    private static final String PAGE_HONOR = "4";

    Toolbar toolbar;
    CircleBar message_num;
    LinearLayout homeStudy;
    LinearLayout homeProduct;
    LinearLayout homeVedio;
    SlidingTabLayout ctabClass;
    CustomViewpager vpTopic;
    MarqueeView mqvContent;
    MyListView lvHome;
    RelativeLayout home_message;
    ImageView action_addtalk;
    TextView mTitleTv;
    LinearLayout llForum;
    LinearLayout home_advantage;
    LinearLayout home_about;
    LinearLayout home_culture;
    LinearLayout home_honor;
    VerticalSwipeRefreshLayout home_swipe;
    ScrollView scroll;
    LinearLayout jifen;
    LinearLayout ll_vp;

    /** 话题页，下拉刷新时让每页重新取帖子 */
    List<TopicFmt> topicFmts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        mTitleTv.setText("首页");
        home_message.setVisibility(View.VISIBLE);
        // The badge stays hidden until getNum reports a count above zero.
        message_num.setVisibility(View.GONE);
        initEvent();
        // The badge is not requested here, because onResume always follows onCreateView and
        // requests it.
        getSalesNotice();
        getTopics();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从消息界面回来时角标要更新
        getNum();
    }

    private void initEvent() {
        home_message.setOnClickListener(this);
        action_addtalk.setOnClickListener(this);
        homeStudy.setOnClickListener(this);
        homeVedio.setOnClickListener(this);
        homeProduct.setOnClickListener(this);
        llForum.setOnClickListener(this);
        jifen.setOnClickListener(this);
        home_advantage.setOnClickListener(this);
        home_about.setOnClickListener(this);
        home_culture.setOnClickListener(this);
        home_honor.setOnClickListener(this);
        home_swipe.setOnRefreshListener(this);
        mqvContent.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Every marquee item opens the same notice list; the position and text are
                // ignored.
                startActivity(new Intent(getActivity(), SystemMessageActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.home_message:
            case R.id.action_addtalk://消息：安装员看订单消息，经销商看经销商订单消息，其他人看系统公告
                int userType = SharePrefencesUtil.getUserType(getActivity());
                // Type 4 and type 3 get their own message screens. Every other type, including
                // unknown values, goes to the system notices.
                if (userType == 4) {
                    // MessageActivity 直接读 MyConst.contentBean 的订单消息数
                    if (MyConst.contentBean == null) {
                        // If no successful count has been stored yet, an empty bean is put in, so
                        // MessageActivity has an object to read.
                        MyConst.contentBean = new CountBean.ContentBean();
                    }
                    it = new Intent(getActivity(), MessageActivity.class);
                } else if (userType == 3) {
                    it = new Intent(getActivity(), JXSMessageActivity.class);
                } else {
                    it = new Intent(getActivity(), SystemMessageActivity.class);
                }
                startActivity(it);
                break;
            case R.id.home_study://课程学习
                startActivity(new Intent(getActivity(), Vedio_CourseActivity.class));
                break;
            case R.id.home_vedio://视频教程
                // Opens the same activity as the course entry. Only this "what" = "vedio" extra
                // tells the two apart.
                it = new Intent(getActivity(), Vedio_CourseActivity.class);
                it.putExtra("what", "vedio");
                startActivity(it);
                break;
            case R.id.home_product://产品中心
                startActivity(new Intent(getActivity(), ProductListActivity.class));
                break;
            case R.id.ll_home_forum://论坛
                startActivity(new Intent(getActivity(), ForumActivity.class));
                break;
            case R.id.jifen://积分商城
                startActivity(new Intent(getActivity(), IntegrationShopAct.class));
                break;
            case R.id.home_advantage:
                openPage(PAGE_ADVANTAGE, "品牌优势");
                break;
            case R.id.home_about:
                openPage(PAGE_ABOUT, "关于我们");
                break;
            case R.id.home_culture:
                openPage(PAGE_CULTURE, "企业文化");
                break;
            case R.id.home_honor:
                openPage(PAGE_HONOR, "企业荣誉");
                break;
        }
    }

    /**
     * The key selects which page GoodEasyDetailActivity loads, and the title is passed along with
     * it.
     */
    private void openPage(String key, String title) {
        Intent it = new Intent(getActivity(), GoodEasyDetailActivity.class);
        it.putExtra("key", key);
        it.putExtra("title", title);
        startActivity(it);
    }

    @Override
    public void onRefresh() {
        // The badge and notices are always fetched again. Pages that already exist reload in
        // place, so the pager and tabs are not rebuilt. If the first topic load failed or came
        // back empty, the topics are requested again.
        getNum();
        getSalesNotice();
        if (topicFmts.isEmpty()) {
            getTopics();
        } else {
            for (TopicFmt topicFmt : topicFmts) {
                // Pages not currently added to the fragment manager are skipped.
                if (topicFmt.isAdded()) {
                    topicFmt.initDate();
                }
            }
        }
    }

    private void stopRefresh() {
        // Skips the call when home_swipe was never assigned.
        if (home_swipe != null) {
            home_swipe.setRefreshing(false);
        }
    }

    /**
     * 消息角标：安装员和经销商是订单消息加公告数，其他人是公告数；0 不显示
     */
    private void getNum() {
        getTestApi().GetInfoCount(SharePrefencesUtil.getUser_id(getActivity()))
                .compose(this.<CountBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CountBean>() {
                    @Override
                    public void onCompleted() {
                        // Only the badge request ends the refresh spinner. The notice and topic
                        // requests never stop it, so the spinner ends when GetInfoCount completes
                        // or fails.
                        stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefresh();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(CountBean countBean) {
                        // A returnNo of "1" means success. Anything else shows the server's
                        // returnInfo.
                        if (countBean.getReturnNo().equals("1")) {
                            // Stored globally before display, so onClick and MessageActivity read
                            // the counts this request returned.
                            MyConst.contentBean = countBean.getContent();
                            int num = MyConst.contentBean.getNoticesCount();
                            int userType = SharePrefencesUtil.getUserType(getActivity());
                            if (userType == 3 || userType == 4) {
                                // For example, 2 notices and 3 order messages give a badge of 5
                                // for types 3 and 4. Every other user type sees 2.
                                num += MyConst.contentBean.getOrderMessageCount();
                            }
                            if (num == 0) {
                                // Zero hides the badge instead of showing "0".
                                message_num.setVisibility(View.GONE);
                            } else {
                                message_num.setVisibility(View.VISIBLE);
                                message_num.setText(num + "");
                            }
                        } else {
                            showToast(countBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 公告滚动条
     */
    private void getSalesNotice() {
        getTestApi().getSalesNotice()
                .compose(this.<SalesNoticeBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SalesNoticeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(SalesNoticeBean bean) {
                        if (bean.getReturnNo().equals("1")) {
                            // The notice list from the server replaces the marquee's items.
                            mqvContent.startWithList(bean.getContent());
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 热门话题：每个话题一页，页里的帖子按话题 Id 取
     */
    private void getTopics() {
        getTestApi().getHotTopicCategories()
                .compose(this.<BaseDataBean<List<TopicBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<List<TopicBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseDataBean<List<TopicBean>> bean) {
                        if (bean.getReturnNo().equals("1")) {
                            // Null or empty content leaves topicFmts untouched. If the list is
                            // still empty, the next refresh requests the topics again.
                            if (bean.getContent() != null && !bean.getContent().isEmpty()) {
                                initTopics(bean.getContent());
                            }
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    private void initTopics(final List<TopicBean> topics) {
        // Cleared before rebuilding, so running this again does not add each topic twice.
        topicFmts.clear();
        for (int i = 0; i < topics.size(); i++) {
            // Each page gets its topic id as a string, the pager and its index. The index lines up
            // with the tab and title positions.
            topicFmts.add(TopicFmt.newInstance(topics.get(i).getId() + "", vpTopic, i));
        }
        // Setting the limit to the topic count keeps every page alive at once. Without it, pages
        // far from the current one could be dropped and then skipped by onRefresh's isAdded check.
        vpTopic.setOffscreenPageLimit(topics.size());
        // Uses the child fragment manager because the topic pages are nested inside this fragment.
        // Each call sets a new adapter.
        vpTopic.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the page built above rather than a new one, so the fragment the pager
                // shows is the same object onRefresh reloads.
                return topicFmts.get(position);
            }

            @Override
            public int getCount() {
                return topicFmts.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the topics list captured by this method, which is in the same
                // order as topicFmts.
                return topics.get(position).getCategoryName();
            }
        });
        // Called after setAdapter, so the tab strip can read the page count and titles.
        ctabClass.setViewPager(vpTopic);
    }
}
