/*
 * Shows one distributor order's detail and lets the user cancel it, confirm receipt of the whole
 * order, or confirm receipt of a single product. initView works out the order ID and starts the
 * detail request. The screen is only filled after that request succeeds: the response is stored in
 * data and initEvent runs, which builds the goods list, picks the action button's label and
 * visibility from the order status, fills in the totals and address, and may mark the originating
 * message read. Product receipt and whole-order receipt post to the server and then reload the
 * detail, which runs initEvent again. Leaving by the toolbar or the back key returns result code
 * 11 with an "index" extra.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.JsxOrderDetailBean;
import com.tortelin.goodeasy.bean.OrderListNewBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.ui.adapter.PostPhotoAdapter;
import com.tortelin.goodeasy.ui.adapter.myOrder.OrderGoodsInfoAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.ListViewForScrollView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * 类描述：经销商的订单详情界面
 */

public class JXSOrderDetailAct extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.action_addtalk)
    ImageView actionAddtalk;
    @BindView(R.id.message_num)
    CircleBar messageNum;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.consignee_name)
    TextView consigneeName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tv_total_pic)
    TextView tvTotalPic;
    @BindView(R.id.tv_dk)
    TextView tvDk;
    @BindView(R.id.tv_s_pay)
    TextView tvSPay;
    @BindView(R.id.order_submit)
    Button orderSubmit;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.slv_goods_info)
    ListViewForScrollView slvGoodsInfo;
    /**
     * Order ID sent with every request. It comes from the "id" extra, or from contentBean when
     * that extra is absent.
     */
    String id;
    /**
     * Latest detail response, null until the first successful load. initEvent reads it without a
     * null check, so initEvent must only run after this is assigned.
     */
    JsxOrderDetailBean data;
    /**
     * Overwritten in initView by the "data" extra, which is null when that extra is absent.
     */
    OrderListNewBean.ListEntity contentBean = new OrderListNewBean.ListEntity();
    /**
     * Message to mark read; null when no "messageId" extra was passed.
     */
    String messgeId;
    /**
     * Defaults to 0 when the extra is missing; setRead is called only when this is 1.
     */
    int isRead;
    /**
     * Returned to the caller as the "index" extra: 0 by default, set to 1 only after the
     * whole-order receipt succeeds.
     */
    int index = 0;

    OrderGoodsInfoAdapter orderGoodsInfoAdapter;

    @Override
    protected int contentView() {
        return R.layout.activity_jsx_order_detail;
    }

    PostPhotoAdapter adapter;

    @Override
    protected void initView() {
        // Binding comes first so the @BindView fields are set before any later step or network
        // callback touches them.
        ButterKnife.bind(this);
        initToolbar("订单详情", 1);
        // The caller must pass either an "id" string or a ListEntity under "data"; when "id" is
        // present, the entity is read but its ID is not used.
        contentBean = (OrderListNewBean.ListEntity) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        messgeId = getIntent().getStringExtra("messageId");
        isRead = getIntent().getIntExtra("isRead", 0);
        if (id == null) {
            id = contentBean.getId();
        }
        // Everything else on the screen is filled by initEvent, which the success path of this
        // request calls.
        getOrdersDetail();

    }

    @Override
    protected void initEvent() {
        // Runs after every successful detail load. Each run creates the adapter and all listeners
        // below anew from the current data.
        super.initEvent();
        orderGoodsInfoAdapter = new OrderGoodsInfoAdapter(this);
        slvGoodsInfo.setAdapter(orderGoodsInfoAdapter);
        //toolbar返回点击事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("index", index);
                setResult(11, intent);
                finish();
            }
        });

        orderSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null) {
                    // The action is chosen from data at tap time, using the same tests that set
                    // the button label below. Any other status makes the tap do nothing.
                    if (data.getOrderStatus() == 4 && data.getStatus() != 0) {//未付款且非二维码购买，可以取消订单
                        AlertDialog.Builder builder = new AlertDialog.Builder(JXSOrderDetailAct.this);
                        builder.setTitle("确定取消订单？");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                installCancle();
                            }
                        });
                        builder.setNegativeButton("取消", null).show();
                    } else if (data.getOrderStatus() == 5) {//已发货，确认收货
                        AlertDialog.Builder builder = new AlertDialog.Builder(JXSOrderDetailAct.this);
                        builder.setTitle("确定收货？");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Receipted();
                            }
                        });
                        builder.setNegativeButton("取消", null).show();
                    }
                }
            }
        });

        // Visibility is only set for statuses 1, 4, 5 and 6; any other status leaves the button as
        // the layout or the previous load left it. Example: order status 4 with status 0 ends
        // INVISIBLE, while order status 4 with status 2 ends VISIBLE with the cancel label.
        if (data.getOrderStatus() == 4) {//付款
            orderSubmit.setVisibility(View.INVISIBLE);
            if (data.getStatus() != 0) {//非二维码购买
                orderSubmit.setText("取消订单");
                orderSubmit.setVisibility(View.VISIBLE);
            }
        } else if (data.getOrderStatus() == 5) {//订单状态为已发货   发货
            orderSubmit.setText("确认收货");
            orderSubmit.setVisibility(View.VISIBLE);
        } else if (data.getOrderStatus() == 6) {//订单已经完成状态
            orderSubmit.setVisibility(View.INVISIBLE);
        } else if (data.getOrderStatus() == 1) {//已经下单

            orderSubmit.setVisibility(View.INVISIBLE);
        }
        // Rows come straight from the response's product list. The callbacks below handle the
        // logistics lookup and the single-product receipt for each row.
        orderGoodsInfoAdapter.setData(data.getOrderProducts());
        orderGoodsInfoAdapter.setOnLookWLInfoListener(new OrderGoodsInfoAdapter.OnLookWLInfoListener() {
            @Override
            public void onLook(JsxOrderDetailBean.OrderProductsEntity entity) {
                // The logistics screen needs both the order ID and this row's tracking number; a
                // row without a number shows an error instead.
                if (!TextUtils.isEmpty(entity.getLogisticsNumber())) {
                    startActivity(new Intent(JXSOrderDetailAct.this, LogisticsQueryAct.class)
                            .putExtra("orderId", id)
                            .putExtra("logisticsNumber", entity.getLogisticsNumber()));
                } else {
                    showError("未获取到订单物流号，无法查询");
                }
            }

            @Override
            public void onConfirmGoods(JsxOrderDetailBean.OrderProductsEntity productsEntity) {
                AlertDialog.Builder builder = new AlertDialog.Builder(JXSOrderDetailAct.this);
                builder.setTitle("确定收货？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirms receipt of this product only; the whole order is confirmed
                        // through Receipted.
                        orderProductReceipt(productsEntity);
                    }
                });
                builder.setNegativeButton("取消", null).show();
            }
        });
        // Runs on every successful load, including reloads after a receipt, whenever these extras
        // qualify.
        if (messgeId != null && isRead == 1) {
            setRead();
        }
        // Goods total, rebate used, amount paid. Casting to long drops any fractional part; 12.5
        // shows as ￥12.
        tvTotalPic.setText("￥" + ((long) data.getProductPrice()));
        tvDk.setText("￥" + ((long) data.getBalancePrice()));
        tvSPay.setText("￥" + ((long) data.getOrderPrice()));

        // Returns the view to the top after the content has been refilled.
        scroll.smoothScrollTo(0, 0);

        // Without a shipping address, the consignee, phone and address views keep their previous
        // text.
        if (data.getShippingAddress() != null) {
            consigneeName.setText(data.getShippingAddress().getConsigneeName());
            phone.setText(data.getShippingAddress().getMobilePhone());
            address.setText(data.getShippingAddress().getAddress());
        }
    }

    /**
     * 请求订单的详情，包括订单的基本信息还有订单的商品的信息
     */

    private void getOrdersDetail() {
        // Runs the request on the IO thread and delivers the callbacks on the main thread, because
        // onNext updates views. The lifecycle binding ties the subscription to this activity.
        getTestApi().getJxsOrderDetail(SharePrefencesUtil.getUser_id(this), id)
                .compose(this.<BaseDataBean<JsxOrderDetailBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<JsxOrderDetailBean>>() {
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
                        Log.e("postBean", e.toString());
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseDataBean<JsxOrderDetailBean> bean) {
                        Log.e("postBean", String.valueOf(bean.getContent()));
                        // A return number of "1" marks success. Any other value shows the server's
                        // message and leaves data and the screen as they were.
                        if (bean.getReturnNo().equals("1")) {
                            data = bean.getContent();
                            // This call is what fills the screen. It reads data, so it must come
                            // after the assignment.
                            initEvent();
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    // 取消订单
    public void installCancle() {
        // Cancels the whole order. On success it only hides the button; it does not reload the
        // detail or change index.
        new MyRetrofit().getApi()
                .CancleOrder(SharePrefencesUtil.getUser_id(this), id)
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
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
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean bean) {
                        if (bean.getReturnNo().equals("1")) {
                            showToast("订单取消");
                            orderSubmit.setVisibility(View.INVISIBLE);
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }


    public void setRead() {
        // Marks the originating message read. Success changes nothing visible; only a non-"1"
        // reply shows the server's message.
        getTestApi().setMessageRead(messgeId, SharePrefencesUtil.getUser_id(this))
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
                        Log.e("postBean", e.toString());
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        Log.e("PostBean", bean.toString());
                        if (!bean.getReturnNo().equals("1")) {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Confirms receipt of one product, identified within this order by its product ID and
     * single-product ID. On success it reloads the detail so the rows and button show the new
     * state; index is not changed.
     */
    public void orderProductReceipt(JsxOrderDetailBean.OrderProductsEntity entity) {
        new MyRetrofit().getApi()
                .orderProductReceipt(SharePrefencesUtil.getUser_id(this),
                        id, entity.getProductId(), entity.getSingleProductId())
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
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getReturnNo().equals("1")) {
                            showToast("确认收货成功！");
                            getOrdersDetail();
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 订单收货
     */
    public void Receipted() {
        // Completes the whole order. On success index becomes 1, so the caller learns of it
        // through the result extra, and the detail is reloaded.
        new MyRetrofit().getApi().DistributorCompleteOrder(SharePrefencesUtil.getUser_id(this), id)
                .compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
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
                        hideLoading();
                        showToast("网络异常");

                    }

                    @Override
                    public void onNext(PostBean bean) {
                        if (bean.getReturnNo().equals("1")) {
                            showToast("确认收货");
                            orderSubmit.setVisibility(View.INVISIBLE);
                            index = 1;
                            getOrdersDetail();
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Handles the back key like the toolbar: it sets result 11 with index and finishes. Other keys
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("index", index);
            setResult(11, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
