/*
 * Home screen fragment that shows the member's points summary, a recommended course list and a
 * recommended product list, and routes taps to other screens. initView binds the views, fills the
 * points header from cached preferences, then starts three independent Rx requests (courses,
 * products, member info). Their results arrive on the main thread and update the shared lists,
 * adapters and header. Pull-to-refresh sets index to 1 so that later responses replace list
 * contents instead of appending. Course taps open detail screens for a result, passing read and
 * collected flags through static MyConst fields that onActivityResult copies back into the tapped
 * row.
 */
package com.tortelin.goodeasy.ui.frag;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.CourseListBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.bean.ProductsBean;
import com.tortelin.goodeasy.bean.RegistBean;
import com.tortelin.goodeasy.ui.activity.CalendarActivity;
import com.tortelin.goodeasy.ui.activity.CommunicationsActivity;
import com.tortelin.goodeasy.ui.activity.CourceDetailActivity;
import com.tortelin.goodeasy.ui.activity.PostActivity;
import com.tortelin.goodeasy.ui.activity.ProductDetailActivity;
import com.tortelin.goodeasy.ui.activity.ProductListActivity;
import com.tortelin.goodeasy.ui.activity.RankingActivity;
import com.tortelin.goodeasy.ui.activity.VedioDetailActivity;
import com.tortelin.goodeasy.ui.activity.Vedio_CourseActivity;
import com.tortelin.goodeasy.ui.adapter.CourseListAdapter;
import com.tortelin.goodeasy.ui.adapter.HYGProductAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HYBFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private View view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_hyg_study)
    MyListView lvHygStudy;
    @BindView(R.id.lv_hyg_product)
    MyListView lvHygProduct;
    @BindView(R.id.ll_sign)
    TextView llSign;
    @BindView(R.id.ll_signlist)
    TextView llSignlist;
    @BindView(R.id.ll_communication)
    TextView llCommunication;
    @BindView(R.id.ll_messageshare)
    TextView llMessageshare;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.hyb_study_integral)
    TextView hyb_study_integral;
    @BindView(R.id.hyb_integral)
    TextView hyb_integral;
    @BindView(R.id.hyb_commodity_integral)
    TextView hyb_commodity_integral;
    @BindView(R.id.hyg_ranking)
    TextView hyg_ranking;
    @BindView(R.id.btn_rank)
    Button btnRank;
    @BindView(R.id.products_all)
    LinearLayout products_all;
    @BindView(R.id.study_course)
    LinearLayout study_course;
    @BindView(R.id.hyb_swipe)
    SwipeRefreshLayout hyb_swipe;
    /**
     * Backing list handed to CourseListAdapter; the adapter is built in initView after this list
     * is reassigned there, so later code must mutate this instance rather than replace it, or the
     * adapter stops seeing changes.
     */
    ArrayList<CourseListBean.ContentEntity> data = new ArrayList<>();
    CourseListAdapter adapter;
    HYGProductAdapter hygProductAdapter;
    /**
     * Backing list of HYGProductAdapter, also indexed by position in the product click listener,
     * so it must stay in step with what the adapter shows.
     */
    ArrayList<ProductsBean.ContentBean> productsData;
    /**
     * List mode: 0 on the first load means responses append, and onRefresh sets 1 so responses
     * clear first; nothing shown here sets it back, so every load after the first refresh replaces
     * the lists.
     */
    int index = 0;
    // 最近一次点击的课程位置，返回时用于刷新该条目的状态
    int clickPosition = 0;
    /**
     * Replaced by each successful member-info response and used to fill the header and the cached
     * preferences.
     */
    RegistBean registBean = new RegistBean();
    /**
     * Last parsed product response; its content list is appended to productsData.
     */
    ProductsBean productsBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        view = inflater.inflate(R.layout.fragment_hyb, container, false);
        initView();
        Log.e("onResume", "onResume");
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {

        productsData = new ArrayList<>();
        data = new ArrayList<>();
        // Binding must happen here, before the setText calls below, because the @BindView fields
        // are null until then.
        ButterKnife.bind(this, view);
        mTitleTv.setText("好易管");
        // Header shows cached values under the same keys getMemberInfo writes, so the last known
        // figures appear before the network answers; for example StudyIntegral "120" shows "120分"
        // and Ranking "5" shows "第5名".
        hyb_study_integral.setText(SharePrefencesUtil.getUserData(getActivity(), "StudyIntegral") + "分");
        hyb_integral.setText(SharePrefencesUtil.getUserData(getActivity(), "Integral"));
        hyb_commodity_integral.setText(SharePrefencesUtil.getUserData(getActivity(), "ProductIntegral") + "分");
        hyg_ranking.setText("第" + SharePrefencesUtil.getUserData(getActivity(), "Ranking") + "名");
        // Pull-to-refresh calls onRefresh on this fragment.
        hyb_swipe.setOnRefreshListener(this);
        //获取课程列表
        getRecommendedCourses();
        //获取推荐商品
        GetRecommended();
        //获取会员信息
        getMemberInfo();
        // The requests above are started before the adapters exist, but their callbacks are posted
        // to the main thread and so cannot run until this method has returned and the adapters are
        // set.
        adapter = new CourseListAdapter(getActivity(), data);
        hygProductAdapter = new HYGProductAdapter(getActivity(), productsData);
        lvHygStudy.setAdapter(adapter);
        lvHygProduct.setAdapter(hygProductAdapter);
        // Product rows open the detail screen with the row's id under "key" plus the display
        // fields; position indexes productsData directly.
        lvHygProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                Log.e("addAll", productsData.get(position).getId());
                intent.putExtra("key", productsData.get(position).getId());
                Log.e("amount", productsData.get(position).getAmount() + "");
                intent.putExtra("amount", productsData.get(position).getAmount());
                intent.putExtra("title", productsData.get(position).getProductName());
                intent.putExtra("image", productsData.get(position).getProductImage());
                intent.putExtra("AgencyPrice", productsData.get(position).getAgencyPrice());
                intent.putExtra("RetailPrice", productsData.get(position).getRetailPrice());
                intent.putExtra("ShareTitle", productsData.get(position).getShareTitle());
                startActivity(intent);
            }
        });
        // Click wiring happens last, once every bound view is available.
        iniEvent();
    }

    /**
     * 获取课程列表
     */
    private void getRecommendedCourses() {
        // Loads recommended courses for the stored user id; onStart shows no spinner, and the
        // terminal callbacks only hide the spinner that getMemberInfo shows.
        getTestApi()
                .getRecommendedCourses(1, SharePrefencesUtil.getUser_id(getContext()))
                .compose(this.<CourseListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseListBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常");
                        hideLoading();
                    }

                    @Override
                    public void onNext(CourseListBean bean) {
                        Log.e("info11", bean.getReturnInfo());
                        // A return code of "1" means success; any other value shows the server's
                        // returnInfo text instead of touching the list.
                        if (bean.getReturnNo().equals("1")) {
                            // Clear only in refresh mode; for example, a refresh that returns 4
                            // courses leaves exactly 4 rows, while a first load with index 0
                            // appends to the empty list.
                            if (index == 1) {
                                data.clear();
                            }
                            data.addAll(bean.getContent());
                            Log.e("info11", data.toString());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 获取推荐商品
     */
    private void GetRecommended() {
        // Loads recommended products with a fixed first argument "2"; only this request's terminal
        // callbacks stop the swipe indicator, so the refresh spinner tracks this request alone.
        getTestApi()
                .GetRecommendedProducts("2", SharePrefencesUtil.getUser_id(getActivity()))
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {
                        // The view field is null once the bindings have been cleared, so it is
                        // checked before use.
                        if (hyb_swipe != null) {
                            hyb_swipe.setRefreshing(false);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (hyb_swipe != null) {
                            hyb_swipe.setRefreshing(false);
                        }
                        showToast("网络异常");
                        hideLoading();
                    }

                    @Override
                    public void onNext(PostBean bean) {
                        Log.e("info", bean.getReturnInfo());
                        if (bean.getReturnNo().equals("1")) {
                            Log.e("result1", bean.getContent());
                            if (index == 1) {
                                productsData.clear();
                            }
                            // The content arrives AES-encoded; after decoding it is wrapped
                            // between start and end before Gson parses it as a ProductsBean, whose
                            // content list is then added and the adapter notified.
                            String s = AESUtils.decode(bean.getContent());
                            String s1 = start + s + end;
                            Log.e("result1", s1);
                            productsBean = new Gson().fromJson(s1, ProductsBean.class);
                            productsData.addAll(productsBean.getContent());
                            hygProductAdapter.notifyDataSetChanged();
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getMemberInfo() {
        // Loads the member profile; this is the only request whose onStart shows the loading
        // spinner, and the other two requests' terminal callbacks may hide it first.
        getTestApi()
                .GetMemberInfo(SharePrefencesUtil.getUser_id(getActivity()))
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络错误");
                        Log.e("error", e.toString());
                        hideLoading();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        Log.e("result", bean.toString());
                        if (bean.getReturnNo().equals("1")) {
                            // Decoded content is parsed straight into RegistBean, with no wrapping
                            // as in the product request.
                            String s = AESUtils.decode(bean.getContent());
                            Log.i("AESUtils", "member info decoded");
                            registBean = new Gson().fromJson(s, RegistBean.class);
                            FragmentActivity activity = getActivity();
                            // Writes to the private "user" preferences file; numbers are stored as
                            // strings (integral 300 becomes "300") so that initView can show them
                            // on the next launch, and apply() writes asynchronously.
                            SharedPreferences.Editor editor = activity.getSharedPreferences("user", 0).edit();
                            editor.putString("phone", registBean.getMemberPhone());
                            editor.putString("address", registBean.getAddress());
                            editor.putString("Integral", registBean.getIntegral() + "");
                            editor.putString("StudyIntegral", registBean.getStudyIntegral() + "");
                            editor.putString("ProductIntegral", registBean.getProductIntegral() + "");
                            editor.putString("Ranking", registBean.getRanking() + "");
                            editor.putString("Avatar", registBean.getAvatar());
                            editor.apply();
                            // The header updates immediately from the fresh response rather than
                            // waiting for the preferences to be read again.
                            hyb_study_integral.setText(registBean.getStudyIntegral() + "分");
                            hyb_integral.setText(registBean.getIntegral() + "");
                            hyb_commodity_integral.setText(registBean.getProductIntegral() + "分");
                            hyg_ranking.setText("第" + registBean.getRanking() + "名");
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Buttons and panels are routed to onClick and course rows to onItemClick; product rows
     * already have their own listener from initView.
     */
    private void iniEvent() {
        btnRank.setOnClickListener(this);
        llCommunication.setOnClickListener(this);
        llMessageshare.setOnClickListener(this);
        llSignlist.setOnClickListener(this);
        llSign.setOnClickListener(this);
        lvHygStudy.setOnItemClickListener(this);
        products_all.setOnClickListener(this);
        study_course.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Any view id not listed here is ignored.
        switch (v.getId()) {
            case R.id.btn_rank://跳转到积分排名
                startActivity(new Intent(getActivity(), RankingActivity.class));
                break;
            case R.id.ll_communication://跳转到交流页面
                startActivity(new Intent(getActivity(), CommunicationsActivity.class));
                break;
            case R.id.ll_messageshare://跳转到消息分享
                startActivity(new Intent(getActivity(), PostActivity.class));
                break;
            // Check-in is the only case that calls the network instead of opening a screen.
            case R.id.ll_sign:
                sign();//签到
                break;
            case R.id.ll_signlist://展示签到列表
                startActivity(new Intent(getActivity(), CalendarActivity.class));
                break;
            case R.id.products_all:
                startActivity(new Intent(getActivity(), ProductListActivity.class));
                break;
            case R.id.study_course:
                startActivity(new Intent(getActivity(), Vedio_CourseActivity.class));
                break;
        }
    }

    /**
     * 签到
     */
    private void sign() {
        // Check-in request for the stored user; the success toast takes its point count from the
        // cached CheckinIntegral preference, not from the response.
        getTestApi()
                .sign(SharePrefencesUtil.getUser_id(getActivity()))
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getReturnNo().equals("1")) {
                            showToast("签到成功获取" + SharePrefencesUtil.getInteralData(getActivity(), "CheckinIntegral") + "积分");
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Remembered so that onActivityResult knows which row to update.
        clickPosition = position;
        // Category "72" opens CourceDetailActivity and "73" opens VedioDetailActivity with index
        // "1"; any other category does nothing. Both branches seed the static MyConst flags with
        // the row's state and use request code 17.
        if (data.get(position).getCategory().equals("72")) {
            Intent intent = new Intent(getActivity(), CourceDetailActivity.class);
            MyConst.hasRead = data.get(position).isHasRead();
            MyConst.courseHasCollect = data.get(position).isHasCollected();
            intent.putExtra("key", data.get(position).getId());
            intent.putExtra("hasRead", data.get(position).isHasRead());
            intent.putExtra("hasCollected", data.get(position).isHasCollected());
            intent.putExtra("studyIntegral", data.get(position).getStudyIntegral());
            startActivityForResult(intent, 17);
        } else if (data.get(position).getCategory().equals("73")) {
            Intent intent = new Intent(getActivity(), VedioDetailActivity.class);
            MyConst.courseHasCollect = data.get(position).isHasCollected();
            MyConst.hasRead = data.get(position).isHasRead();
            intent.putExtra("index", "1");
            intent.putExtra("hasRead", data.get(position).isHasRead());
            intent.putExtra("key", data.get(position).getId());
            intent.putExtra("hasCollected", data.get(position).isHasCollected());
            intent.putExtra("studyIntegral", data.get(position).getStudyIntegral());
            startActivityForResult(intent, 17);
        }
    }

    /**
     * 从课程详情返回后，刷新该课程的已读和收藏状态
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 17 is handled, and resultCode is not checked, so backing out still
        // copies the flags; the size check keeps a refresh that shrank the list meanwhile from
        // causing an out-of-range index.
        if (requestCode == 17 && clickPosition < this.data.size()) {
            // Reads back whatever the static MyConst flags hold when the result arrives, then
            // redraws the list.
            this.data.get(clickPosition).setHasRead(MyConst.hasRead);
            this.data.get(clickPosition).setHasCollected(MyConst.courseHasCollect);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh() {
        // Switches to replace mode before reloading, so the two list responses clear their lists
        // instead of appending duplicates.
        index = 1;
        //获取课程列表
        getRecommendedCourses();
        //获取推荐商品
        GetRecommended();
        //获取会员信息
        getMemberInfo();
    }

    /**
     * Adds nothing beyond the superclass; data reloads only on creation and on refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
