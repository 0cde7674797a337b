/*
 * Shows up to four posts of one topic category in a list sized to fit all its rows, as one page of
 * a CustomViewpager. newInstance stores the category id in the arguments, onCreate reads it back,
 * and onCreateView requests page 1 with size 4. The response content is decrypted with AESUtils,
 * parsed by Gson into a list, and copied into data. Each successful response builds a new
 * HomeAdapter, sets the list height from its rows, and hands the inflated view to the view pager
 * for this fragment's position. Tapping a row opens HotPostActivity with that post as a
 * serializable extra.
 */
package com.tortelin.goodeasy.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.bean.PostListBean;
import com.tortelin.goodeasy.ui.activity.HotPostActivity;
import com.tortelin.goodeasy.ui.adapter.HomeAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.CustomViewpager;
import com.tortelin.goodeasy.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicFmt extends BaseFragment {
    @BindView(R.id.lv_home)
    MyListView lvHome;
    private static final String ARG_CATEGORY_ID = "param1";

    private String categoryId;
    View inflate;
    HomeAdapter adapter;

    CustomViewpager mViewPager;
    /**
     * Index of this page inside mViewPager, passed along with the view after each successful load.
     */
    int mPostion;

    List<PostListBean.ContentBean> postListBean;
    ArrayList<PostListBean.ContentBean> data;

    public TopicFmt() {

    }

    /**
     * The view pager and position are kept only in fields, not in the arguments bundle, so a
     * fragment built through the empty constructor has mViewPager null.
     */
    public TopicFmt(CustomViewpager mViewPager, int mPostion) {
        super();
        this.mViewPager = mViewPager;
        this.mPostion = mPostion;
    }

    /**
     * categoryId is the topic category id passed to getPosts.
     */
    public static TopicFmt newInstance(String categoryId, CustomViewpager viewpager, int position) {
        TopicFmt fragment = new TopicFmt(viewpager, position);
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflate = inflater.inflate(R.layout.fragment_topic_fmt, container, false);
        ButterKnife.bind(this, inflate);
        // Created before the fetch and before the click listener is set, so both work on the same
        // list.
        data = new ArrayList<>();
        initDate();

        lvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HotPostActivity.class);
                Bundle b = new Bundle();
                // Here position indexes data directly, with no offset.
                b.putSerializable("data", data.get(position));
                intent.putExtras(b);
                startActivityForResult(intent, 12);
            }
        });

        return inflate;

    }

    public void initDate() {
        getPosts(categoryId);
    }

    private void getPosts(String categoryId) {

        getTestApi().getPosts(SharePrefencesUtil.getUser_id(getContext()), 1, 4, categoryId)
                .compose(this.<PostBean>bindToLifecycle())//Fragment 销毁后,不再请求网络
                .subscribeOn(Schedulers.io())//线程调度
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {


                    // Empty, so no loading dialog is shown before the request, though onCompleted
                    // and onError still call hideLoading.
                    @Override
                    public void onStart() {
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
                    public void onNext(PostBean bean) {
                        if (bean.getReturnNo().equals("1")) {


                            // The TypeToken keeps the generic element type for Gson, which a plain
                            // LinkedList class would lose.
                            Type type = new TypeToken<LinkedList<PostListBean.ContentBean>>() {
                            }.getType();
                            // Cleared before parsing, so each response replaces the rows rather
                            // than appending; if parsing yields null, the list stays empty.
                            data.clear();
                            String des = AESUtils.decode(bean.getContent());
                            postListBean = new Gson().fromJson(des, type);
                            if (postListBean != null) {

                                for (int i = 0; i < postListBean.size(); i++) {
                                    // Caps the rows at four even if more arrive: six parsed posts
                                    // give data a size of 4.
                                    if (data.size() < 4) {

                                        data.add(postListBean.get(i));
                                    }
                                }
                            }
                            // A new adapter is made for each response rather than reused.
                            adapter = new HomeAdapter(getActivity(), data, TopicFmt.this);
                            lvHome.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // Runs after setAdapter, so the helper's getAdapter returns the new
                            // adapter.
                            setListViewHeightBasedOnChildren(lvHome);
                            // Skipped when the fragment was built with the empty constructor.
                            if (mViewPager != null) {
                                mViewPager.setObjectForPosition(inflate, mPostion);
                            }
                        } else {
                            // On a non-success reply the server's returnInfo is shown and the list
                            // is left as it was.
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Measures each row with unspecified width and height and writes the sum into the list's
     * layout params height. For rows of 120, 80 and 100 pixels the height becomes 300. It returns
     * early when no adapter is set.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

            // No recycled view is passed, so each row is built afresh just for measuring.
            View listItem = listAdapter.getView(i, null, listView);

            listItem.measure(0, 0); // 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;


    }
}
