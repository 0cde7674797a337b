/*
 * Shows one distributor's product stock for a member as a paged grid, with pull-to-refresh,
 * load-more and a toolbar search. The static show method puts the IDs and display name into the
 * launching Intent, and initView reads them back, wires the search, keyboard and grid listeners,
 * then fires the first request. getReperOrders is the only fetch path: its subscriber replaces the
 * shared data list on page 1 and appends to it on later pages. The pager, count and index fields
 * are shared between that callback and the swipe handlers, and index decides whether another page
 * may be requested.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.MyDealerRepBean;
import com.tortelin.goodeasy.ui.adapter.myOrder.MyDealerRepertoryAdapter;
import com.tortelin.goodeasy.view.SwipeRefreshHelper;
import com.tortelin.goodeasy.view.dribsearch.DribSearchView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDealerRepertoryActivity extends BaseActivity {

    @BindView(R.id.grid_repertory)
    GridView gridRepertory;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * memberId and distributorId come from the launching Intent and go unchanged into every
     * request; productName is the search filter, null until a search or a back press sets it.
     */
    String memberId;
    String distributorId;
    String productName;
    String CName;
    DribSearchView dribSearchView;

    /**
     * Extras are stored under fixed keys that initView reads back for memberId, distributorId and
     * CName, so renaming a key on one side alone breaks the other.
     */
    public static void show(Context context, String memberId, String distributorId, String ProductName,String CName) {
        Intent intent = new Intent(context, MyDealerRepertoryActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("distributorId", distributorId);
        intent.putExtra("productName", ProductName);
        intent.putExtra("CName", CName);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_my_dealer_repertory;
    }

    @Override
    protected void initView() {
        // The list must exist before the adapter is built below, because the adapter receives this
        // same instance and the fetch callback changes it in place.
        data = new ArrayList<>();
        ButterKnife.bind(this);
        memberId = getIntent().getStringExtra("memberId");
        distributorId = getIntent().getStringExtra("distributorId");
        CName = getIntent().getStringExtra("CName");
        titleTv.setText(CName+"的库存");
        toolbar.setNavigationIcon(R.mipmap.back);

        //注册软键盘搜索监听
        final EditText editText = (EditText) findViewById(R.id.editview);
        dribSearchView = (DribSearchView) findViewById(R.id.dribSearchView);
        //点击搜索图标的点击事件
        dribSearchView.setOnClickSearchListener(new DribSearchView.OnClickSearchListener() {
            @Override
            public void onClickSearch() {
                // Tapping the search icon moves the view to its LINE state, which fires the change
                // listener below and reveals the text field.
                dribSearchView.changeLine();
            }
        });

        //搜索view的状态监听
        dribSearchView.setOnChangeListener(new DribSearchView.OnChangeListener() {
            @Override
            public void onChange(DribSearchView.State state) {
                // SEARCH shows the title and hides the input; LINE swaps them and requests focus
                // on the input so the keyboard can come up.
                switch (state) {
                    case SEARCH:
                        editText.setVisibility(View.GONE);
                        titleTv.setVisibility(View.VISIBLE);
                        break;
                    case LINE:
                        titleTv.setVisibility(View.GONE);
                        editText.setVisibility(View.VISIBLE);
                        //让软键盘弹出来
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        break;
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the search line is open, back closes it and clears the filter instead of
                // leaving the screen; the grid is not reloaded here, so the cleared filter only
                // applies on the next fetch.
                if (dribSearchView.getState() == DribSearchView.State.LINE) {
                    dribSearchView.changeSearch();
                    productName = "";
                    return;
                }
                finish();
            }
        });

        //键盘搜索监听
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //搜索按键action
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    productName = textView.getText().toString();
                    pager = 1;
                    getReperOrders();
                    return true;
                }
                return false;
            }
        });

        adapter = new MyDealerRepertoryAdapter(this, data);
        gridRepertory.setAdapter(adapter);
        gridRepertory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes straight into data, which backs the adapter, and that row's
                // id goes with distributorId to the detail screen.
                MyDealerRepBean.ListBean listBean = data.get(i);
                DealerRepertoryAct.show(MyDealerRepertoryActivity.this, distributorId, listBean.getId());
            }
        });
        // The first load uses page 1 and a null productName; init then attaches refresh and
        // load-more to the swipe layout and grid.
        getReperOrders();
        init();
    }

    private void getReperOrders() {
        getTestApi().GetMyDealerDistributorProducts(memberId, distributorId, productName, "" + pager, "" + count)
                .compose(this.<BaseDataBean<MyDealerRepBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<MyDealerRepBean>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        swipe.setRefreshing(false);
                        // A failed load-more page is rolled back so the next attempt asks for the
                        // same page again; page 1 is never lowered.
                        if (pager > 1) {
                            pager--;
                        }
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseDataBean<MyDealerRepBean> baseBean) {
                        if ("1".equals(baseBean.getReturnNo())) {
                            // A page shorter than 20 rows marks the end and stops onLoad: 20 rows
                            // keep index 0, while 7 rows set it to 1.
                            if (baseBean.getContent().getList().size() < 20) {
                                index = 1;
                            } else {
                                index = 0;
                            }
                            if (pager == 1) {
                                data.clear();
                            }
                            data.addAll(baseBean.getContent().getList());
                            Log.e("lvOrder", data.toString());
                            adapter.notifyDataSetChanged();

                        } else {
                            // A non-success return code rolls the page back like a failure and
                            // shows the server's message.
                            if (pager > 1) {
                                pager--;
                            }
                            showToast(baseBean.getReturnInfo());
                        }
                        swipe.setRefreshing(false);
                    }
                });
    }

    int pager = 1;
    int count = 20;
    int index = 0;//如果为0就是有记录，1就是没记录
    MyDealerRepertoryAdapter adapter;
    ArrayList<MyDealerRepBean.ListBean> data;

    public void init() {
        new SwipeRefreshHelper(swipe, gridRepertory, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the grid first, then resets paging so the callback's page-1
                // branch applies and load-more is allowed again.
                if (data != null && data.size() != 0) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                pager = 1;
                count = 20;
                index = 0;
                getReperOrders();
            }

            @Override
            public void onLoad() {
                // Load-more advances the page only while index is 0; both failure paths undo this
                // increment.
                if (index == 0) {
                    pager++;
                    count = 20;
                    getReperOrders();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
