/*
 * Searches courses by keyword and lists the results page by page in a pull-to-refresh list,
 * opening a detail screen when a row is tapped. The category extra picks one of two backing lists
 * and adapters. getCourses is started by the search key, a pull-down or a load-more, and writes
 * into whichever list is active. pager holds the page number sent to the server, and the reply
 * handler uses it to decide whether to replace or append rows. The loading layout switches between
 * content and empty once the request completes.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.CListBean;
import com.tortelin.goodeasy.ui.adapter.CListAdapter;
import com.tortelin.goodeasy.ui.adapter.VListAdapter;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.LoadingLayout;
import com.tortelin.goodeasy.view.XListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SerachCourseAct extends BaseActivity implements XListView.IXListViewListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    @Override
    protected void initView() {
        // Defaults to 0 when the launcher passes no category, which takes the else branch below.
        category = getIntent().getIntExtra("category", 0);
        ButterKnife.bind(this);
        btnCalcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        edtSreach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. Returning false lets the editor keep its
                // default handling of the key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = edtSreach.getText().toString();
                    // The keyword is stored first because getCourses reads it from the field.
                    // onRefresh resets to page 1, so the old results are replaced.
                    onRefresh();
                }
                return false;
            }
        });
        // Category 72 uses cdata with CListAdapter, and every other value uses vdata with
        // VListAdapter. cdata stays null otherwise, and onItemClick relies on that to tell the two
        // modes apart.
        if (category == 72) {
            cdata = new ArrayList<>();
            cadapter = new CListAdapter(this, cdata);
            lvRank.setAdapter(cadapter);
        } else {
            vadapter = new VListAdapter(this, vdata);
            lvRank.setAdapter(vadapter);
        }
        lvRank.setXListViewListener(this);
        // Load-more starts off and is turned on only after a reply fills a whole page.
        lvRank.setPullLoadEnable(false);
        lvRank.setPullRefreshEnable(true);
        lvRank.setOnItemClickListener(this);
        initEvent();
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes the reply handler clear the list before adding rows.
        index = 1;
        pager = 1;
        getCourses();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and onError moves it back on failure. From page
        // 2, a failed load leaves pager at 2, so the next load-more asks for page 3 again.
        pager++;
        index = 2;
        getCourses();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (cdata != null) {
            // Besides being passed as extras, the tapped item's read and collected flags are
            // written to static fields of MyConst, overwriting whatever an earlier tap stored.
            Intent intent = new Intent(this, CourceDetailActivity.class);
            // The list has a header row, so row 1 reads cdata[0] (and vdata[0] below).
            MyConst.hasRead = cdata.get(i - 1).isHasRead();
            MyConst.courseHasCollect = cdata.get(i - 1).isHasCollected();
            intent.putExtra("key", cdata.get(i - 1).getId());
            intent.putExtra("hasRead", cdata.get(i - 1).isHasRead());
            intent.putExtra("hasCollected", cdata.get(i - 1).isHasCollected());
            intent.putExtra("studyIntegral", cdata.get(i - 1).getStudyIntegral());
            startActivityForResult(intent, 16);

        } else {
            Intent intent = new Intent(this, VedioDetailActivity.class);
            MyConst.courseHasCollect = vdata.get(i - 1).isHasCollected();
            MyConst.hasRead = vdata.get(i - 1).isHasRead();
            intent.putExtra("index", "1");
            intent.putExtra("key", vdata.get(i - 1).getId());
            intent.putExtra("hasCollected", vdata.get(i - 1).isHasCollected());
            intent.putExtra("hasRead", vdata.get(i - 1).isHasRead());
            intent.putExtra("studyIntegral", vdata.get(i - 1).getStudyIntegral());
            startActivityForResult(intent, 20);
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_serach_course;
    }

    int pager = 1;
    int index = 0;
    ArrayList<CListBean.ContentBean.ListBean> vdata = new ArrayList<>();
    ArrayList<CListBean.ContentBean.ListBean> cdata;
    public int category;
    VListAdapter vadapter;
    CListAdapter cadapter;
    String keyword = "";

    private void getCourses() {
        Log.e("result", "文章");
        showLoading();
        // The arguments are the category, a fixed "0", the saved user id, the page number, a page
        // size of "10" and the keyword. That page size of 10 matches the size test in onNext.
        getTestApi().GetCourses(category + "", "0", SharePrefencesUtil.getUser_id(SerachCourseAct.this), pager + "", "10", keyword)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CListBean>() {
                    @Override
                    public void onCompleted() {
                    // Runs after a successful reply. The active list's size picks content or the
                    // empty view, so a search with no hits shows the empty state.
                    hideLoading();
                        if (category == 72) {
                            if (cdata != null && cdata.size() > 0) {
                                loadingView.showContent();
                            } else {
                                loadingView.showEmpty();
                            }
                        } else {
                            if (vdata != null && vdata.size() > 0) {
                                loadingView.showContent();
                            } else {
                                loadingView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        lvRank.stopRefresh();
                        lvRank.stopLoadMore();
                        // Page 1 is never decremented, so pager stays at least 1.
                        if (pager > 1) {
                            pager--;
                        }
                        Log.e("onError", String.valueOf(e.getMessage()));
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(CListBean bean) {
                        if (bean.getReturnNo().equals("1")) {
                            Log.e("result", "你好" + bean.getContent().toString() + "");
                        // A short page is taken as the last page. With 7 results load-more is
                        // disabled; with exactly 10 it stays on, even if the next page turns out
                        // to be empty.
                        if (bean.getContent().getList().size() < 10) {
                            lvRank.setPullLoadEnable(false);
                        } else {
                            lvRank.setPullLoadEnable(true);
                        }
                        lvRank.stopRefresh();
                        lvRank.stopLoadMore();
                        if (category == 72) {
                            // On page 1 the list is cleared, so a new search or refresh replaces
                            // the old rows; later pages append to them.
                            if (pager == 1) {
                                cdata.clear();
                            }
                            cdata.addAll(bean.getContent().getList());
                            Log.e("time", "timeStart");
                            cadapter.notifyDataSetChanged();
                            Log.e("time", "timeEnd");
                        } else {
                            if (pager == 1) {
                                vdata.clear();
                            }
                            vdata.addAll(bean.getContent().getList());
                                Log.e("time", "timeStart");
                            vadapter.notifyDataSetChanged();
                                Log.e("time", "timeEnd");
                        }
                        } else {
                            // A returnNo other than "1" leaves the list unchanged and shows the
                            // server's returnInfo.
                            showToast(bean.getReturnInfo());
                        }
                    }

                    // Left empty because getCourses already calls showLoading before subscribing.
                    @Override
                    public void onStart() {
                    }
                });
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_calcel)
    Button btnCalcel;
    @BindView(R.id.edt_sreach)
    EditText edtSreach;
    @BindView(R.id.loading_view)
    LoadingLayout loadingView;
    @BindView(R.id.lv_vedio)
    XListView lvRank;
}
