/*
 * Shows an order summary passed in as an OrderPreproessingBean, collects the consignee's name,
 * phone and address, and submits the new order. Users of type 3 see the rebate section and get
 * their saved name, phone and address filled in. The rebate switch changes only the amount shown
 * as due; the request sends just the switch state. Once the server accepts the order, the screen
 * opens the order list that matches the user type and then finishes.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.OrderInfoBean;
import com.tortelin.goodeasy.bean.OrderPreproessingBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.ui.adapter.OrderGoodsAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.utils.TokenUtils;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.ListViewForScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommitOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.message_num)
    CircleBar messageNum;
    @BindView(R.id.action_addtalk)
    ImageView actionAddtalk;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.xlv_goods)
    ListViewForScrollView xlvGoods;
    @BindView(R.id.order_name)
    EditText orderName;
    @BindView(R.id.order_phone)
    EditText orderPhone;
    @BindView(R.id.order_address)
    EditText orderAddress;
    @BindView(R.id.order_address_mome)
    EditText orderAddressMome;
    @BindView(R.id.line_jxs)
    LinearLayout lineJxs;
    @BindView(R.id.csw_open)
    SwitchCompat cswOpen;
    @BindView(R.id.tv_fl_pay)
    TextView tvFlPay;
    @BindView(R.id.tv_k_pay)
    TextView tvKPay;
    @BindView(R.id.tv_total_pic)
    TextView tvTotalPic;
    @BindView(R.id.tv_s_pay)
    TextView tvSPay;
    @BindView(R.id.order_submit)
    Button orderSubmit;
    OrderPreproessingBean preproessingBean;
    List<OrderPreproessingBean.ProductsEntity> productsEntities;
    OrderGoodsAdapter goodsAdapter;
    String id;


    @Override
    protected void initView() {
        // The "OrderInfo" extra must be present; without it, the getProducts call below throws
        // NullPointerException.
        preproessingBean = (OrderPreproessingBean) getIntent().getSerializableExtra("OrderInfo");
        ButterKnife.bind(this);
        initToolbar("提交订单");
        productsEntities = preproessingBean.getProducts();
        goodsAdapter = new OrderGoodsAdapter(this, productsEntities);
        xlvGoods.setAdapter(goodsAdapter);
        // The saved contact details are filled in only for type 3; other users start with the
        // layout's empty fields.
        if (SharePrefencesUtil.getUserType(this) == 3) {
            setData();
        }
        // Runs after ButterKnife.bind because every step in initEvent uses bound views.
        initEvent();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        if (SharePrefencesUtil.getUserType(this) == 3) {
            lineJxs.setVisibility(View.VISIBLE);
        } else {
            lineJxs.setVisibility(View.GONE);
        }
        // The amount shown at first is the rebate-applied case, the same as the checked branch
        // below.
        tvSPay.setText("￥" + (preproessingBean.getTotalPrice() - preproessingBean.getRate()));
        cswOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With a total price of 100 and a rate of 15, checked shows "￥85" and unchecked
                // shows "￥100".
                if (isChecked) {
                    tvSPay.setText("￥" + (preproessingBean.getTotalPrice() - preproessingBean.getRate()));
                } else {
                    tvSPay.setText("￥" + preproessingBean.getTotalPrice());
                }
            }
        });
        tvTotalPic.setText("￥" + preproessingBean.getTotalPrice());
        // The rebate balance and the rate are shown side by side; the rate is the amount that gets
        // subtracted above.
        tvFlPay.setText("可用返利余额" + preproessingBean.getRebateBalance() + "元，最多抵扣" + preproessingBean.getRate() + "元");
        tvKPay.setText("￥" + preproessingBean.getWalletBalance());
        orderSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and only the first one that fails shows a toast.
                // notMoblie returning true means the phone text was rejected.
                if (TextUtils.isEmpty(orderName.getText().toString())) {
                    showToast("姓名不能为空");
                } else if (TextUtils.isEmpty(orderPhone.getText().toString())) {
                    showToast("手机号不能为空");
                } else if (TokenUtils.notMoblie(orderPhone, CommitOrderActivity.this)) {
                    showToast("手机号格式不正确");
                } else if (TextUtils.isEmpty(orderAddress.getText().toString())) {
                    showToast("地址不能为空");
                } else {
                    submitOrder();
                }
            }
        });
    }

    /**
     * Builds the request body at submit time. For each product it copies only num, productId and
     * singleProductId, in the same order, so two products give two Products entries. It then adds
     * the form text, the stored user id and the rebate switch state.
     */
    public OrderInfoBean getOrderInfo() {
        OrderInfoBean infoBean = new OrderInfoBean();
        int num = preproessingBean.getProducts().size();
        List<OrderInfoBean.Products> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            OrderInfoBean.Products products = new OrderInfoBean.Products();
            OrderPreproessingBean.ProductsEntity product = preproessingBean.getProducts().get(i);
            products.setNum(product.getNum());
            products.setProductId(product.getProductId());
            products.setSingleProductId(product.getSingleProductId());
            list.add(products);
        }
        infoBean.setMemo(orderAddressMome.getText().toString());
        infoBean.setProducts(list);
        infoBean.setConsigneeAddress(orderAddress.getText().toString());
        infoBean.setConsigneePhone(orderPhone.getText().toString());
        infoBean.setConsigneeName(orderName.getText().toString());
        infoBean.setMemberId(SharePrefencesUtil.getUser_id(this));
        infoBean.setUseRebateBalance(cswOpen.isChecked());
        Log.e("infoBean", new Gson().toJson(infoBean));
        return infoBean;
    }

    private void submitOrder() {
        // getOrderInfo runs when submitOrder is called, so the order carries the form contents as
        // they were at the moment of the tap.
        getTestApi().SubmitNewOrder(getOrderInfo()).compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        // The submit button stays disabled while the request is in flight, which
                        // blocks a second order; onCompleted or onError enables it again.
                        orderSubmit.setEnabled(false);
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        orderSubmit.setEnabled(true);
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        orderSubmit.setEnabled(true);
                        showToast("网络异常");
                        hideLoading();
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        Log.e("info",postBean.toString());
                        if (postBean.getReturnNo().equals("1")) {
                            showToast("下单成功");
                            // User types 1, 2 and 4 open their own order list with index 0 through
                            // request code 11. Type 3 opens DealerOrderAct with flag 1. Any other
                            // type opens nothing.
                            if (SharePrefencesUtil.getUserType(CommitOrderActivity.this) == 1) {
                                Intent intent = new Intent(CommitOrderActivity.this, MySaleOrderActivity.class);
                                intent.putExtra("index", 0);
                                startActivityForResult(intent, 11);
                            } else if (SharePrefencesUtil.getUserType(CommitOrderActivity.this) == 2) {
                                Intent intent = new Intent(CommitOrderActivity.this, MyDistributorOrderActivity.class);
                                intent.putExtra("index", 0);
                                startActivityForResult(intent, 11);
                            } else if (SharePrefencesUtil.getUserType(CommitOrderActivity.this) == 3) {
                                Intent intent = new Intent(CommitOrderActivity.this, DealerOrderAct.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            } else if (SharePrefencesUtil.getUserType(CommitOrderActivity.this) == 4) {
                                Intent intent = new Intent(CommitOrderActivity.this, MyInstallOrderActivity.class);
                                intent.putExtra("index", 0);
                                startActivityForResult(intent, 11);
                            }
                            // Runs after every successful order whatever the user type, so the
                            // filled-in form is not kept.
                            finish();
                        } else {
                            Log.e("getReturnInfo",postBean.getReturnInfo());
                            showToast(postBean.getReturnInfo());
                        }
                    }
                });
    }
    /**
     * Each field is set only when its saved value is not null; otherwise it keeps the layout's
     * text.
     */
    public void setData(){
        if(SharePrefencesUtil.getUserAddress(this)!=null){
            orderAddress.setText(SharePrefencesUtil.getUserAddress(this));
        }
        if(SharePrefencesUtil.getUserName(this)!=null){

            orderName.setText(SharePrefencesUtil.getUserName(this));
        }
        if(SharePrefencesUtil.getUserPhone(this)!=null){
            orderPhone.setText(SharePrefencesUtil.getUserPhone(this));
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_commitorder;
    }
}
