/*
 * Shows one order's details. If the intent carries the order entity as the "data" extra, initView
 * renders it at once through initEvent. If it carries only an "id", getOrdersDetail fetches the
 * order, AES-decodes it, parses it with Gson into data and then calls initEvent. initEvent fills
 * the views and starts getOrdersPhoto, which appends installation photo paths to photoString, the
 * list shared with the grid adapter. flag marks the id-only path, so toolbar back and the back key
 * then open BookListActivity with flag 1 before finishing.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.HotPostPhotoBean;
import com.tortelin.goodeasy.bean.OrderListBean;
import com.tortelin.goodeasy.ui.adapter.HotPostPhotoAdapter;
import com.tortelin.goodeasy.ui.adapter.PostPhotoAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.MyGridView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.order_photo)
    MyGridView order_photo;
    @BindView(R.id.order_submit1)
    Button order_submit1;
    @BindView(R.id.detail_view)
    View detail_view;
    @BindView(R.id.order_name)
    TextView order_name;
    @BindView(R.id.order_name1)
    TextView order_name1;
    @BindView(R.id.guide_name)
    TextView guide_name;
    @BindView(R.id.install_name)
    TextView install_name;
    @BindView(R.id.order_type)
    TextView order_type;
    @BindView(R.id.order_type1)
    TextView order_type1;
    @BindView(R.id.consignee_name)
    TextView consignee_name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.order_integral)
    TextView order_integral;//安装所得积分
    @BindView(R.id.order_num)
    TextView order_num;//订单数量
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.remark)
    TextView remark;//备注
    @BindView(R.id.order_img)
    ImageView order_img;//商品图片
    @BindView(R.id.order_image)
    ImageView order_image;//商品图片
    @BindView(R.id.line_view)
    View line_view;
    /**
     * Holds photoString, so new photos appear by appending to that list and calling
     * notifyDataSetChanged.
     */
    HotPostPhotoAdapter hotPostPhotoAdapter;

    ArrayList<String> photoString;
    PostPhotoAdapter adapter;
    ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Every view in initEvent reads from this entity, so it must be set before initEvent runs,
     * either from the intent or from the decoded response.
     */
    OrderListBean.ContentEntity data;
    String id;
    String imgurls;
    StringBuffer stringBuffer = new StringBuffer();
    /**
     * 0 when the order came in the intent, 1 when it was loaded by id; both back handlers check
     * it.
     */
    int flag = 0;

    @Override
    protected int contentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("订单详情", 1);
        data = new OrderListBean.ContentEntity();
        id = getIntent().getStringExtra("id");
        data = (OrderListBean.ContentEntity) getIntent().getSerializableExtra("data");
        // Only the id-only case goes to the server; the server path calls initEvent itself once
        // the response is parsed.
        if (id != null && data == null) {
            flag = 1;
            getOrdersDetail();
        } else {
            initEvent();
        }

        // The list and adapter are created after initEvent may have started the photo request;
        // this works because observeOn delivers onNext on the main thread only after initView
        // returns.
        photoString = new ArrayList<>();
        hotPostPhotoAdapter = new HotPostPhotoAdapter(this, photoString, this);
        order_photo.setAdapter(hotPostPhotoAdapter);
        order_photo.setVisibility(View.VISIBLE);

        order_submit1.setVisibility(View.GONE);
        detail_view.setVisibility(View.GONE);
        // Toolbar back always finishes; in the id-only case it first opens BookListActivity with
        // flag 1, as onKeyDown does.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag == 1) {
                    Intent intent = new Intent(OrderDetailActivity.this, BookListActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        getOrdersPhoto();

        line_view.setVisibility(View.GONE);
        order_name.setText(data.getProductName());
        order_name1.setText(data.getProductName());
        // An empty guide name hides the guide line instead of showing a bare label; the installer
        // line follows the same rule.
        if (data.getOrderMemberName().equals("")) {
            guide_name.setVisibility(View.GONE);
        } else {
            guide_name.setVisibility(View.VISIBLE);
            guide_name.setText("导购员:" + data.getOrderMemberName());
        }
        if (data.getInstallerName().equals("")) {
            install_name.setVisibility(View.GONE);
        } else {
            install_name.setVisibility(View.VISIBLE);
            install_name.setText("安装员:" + data.getInstallerName());
        }

        // Clearing both labels first means a status outside 0 to 6 shows blank; order_type1 is not
        // set again.
        order_type.setText("");
        order_type1.setText("");
        // Maps status codes 0 to 6 to labels. Among these branches only status 3 leaves
        // order_integral visible, so the earned points show only then; e.g. status 5 sets its
        // label and hides the points.
        if (data.getOrderStatus() == 0) {

            order_type.setText("待安装");
            order_integral.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 1) {
            order_type.setText("已取消");
            order_integral.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 2) {
            order_type.setText("已接单");
            order_integral.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 3) {
            order_type.setText("已安装");
        } else if (data.getOrderStatus() == 4) {
            order_type.setText("待发货");
            order_integral.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 5) {
            order_type.setText("已发货");
            order_integral.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 6) {
            order_type.setText("已收货");
            order_integral.setVisibility(View.GONE);
        }

        consignee_name.setText(data.getConsigneeName());
        phone.setText(data.getMobilePhone());
        address.setText("地址：" + data.getProvinceName() + data.getCityName() + data.getAreaName() + data.getAddress());
        order_integral.setText("安装所得" + data.getInstallIntegral() + "积分");
        order_num.setText("数量：" + data.getNum());
        // A null or whitespace-only memo shows the placeholder instead of an empty remark.
        if (data.getMemo() == null || data.getMemo().trim().equals("")) {
            remark.setText("备注：无");
        } else {
            remark.setText("备注：" + data.getMemo());
        }
        // Keeps the first 10 characters, so a time in yyyy-MM-dd HH:mm:ss form becomes yyyy-MM-dd;
        // createTime must have at least 10 characters or substring throws.
        String time = data.getCreateTime().substring(0, 10);
        order_time.setText(time);
        // Appending "" turns a null URL into the text "null"; both image views get the same URL.
        ImageLoaderUtil.displayImage(data.getH5Url() + "", order_image);
        ImageLoaderUtil.displayImage(data.getH5Url() + "", order_img);


    }

    /**
     * Requests installation photos for data's id on the io scheduler, with results delivered on
     * the main thread and the subscription bound to the activity lifecycle; loading shows on
     * subscribe and hides on completion or error.
     */
    private void getOrdersPhoto() {
        getTestApi()
                .GetOrderInstalledPhoto(data.getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HotPostPhotoBean>() {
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
                    public void onNext(HotPostPhotoBean photoBean) {
                        Log.e("postBean", String.valueOf(photoBean.getContent()));
                        // ReturnNo "1" means success; any other value shows the server's
                        // returnInfo as a toast.
                        if (photoBean.getReturnNo().equals("1")) {
                            // No photos hides the grid; otherwise each filePath is appended and
                            // the adapter redraws.
                            if (photoBean.getContent() == null || photoBean.getContent().size() == 0) {
                                order_photo.setVisibility(View.GONE);
                            } else {
                                for (int i = 0; i < photoBean.getContent().size(); i++) {
                                    photoString.add(photoBean.getContent().get(i).getFilePath());
                                }
                                hotPostPhotoAdapter.notifyDataSetChanged();
                            }

                        } else {
                            showToast(photoBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Looks up the order by the stored user id and the intent id, with the same threading and
     * loading handling as getOrdersPhoto.
     */
    private void getOrdersDetail() {
        getTestApi()
                .GetOrderDetail(SharePrefencesUtil.getUser_id(this), id)
                .compose(bindToLifecycle())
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
                        Log.e("postBean", bean.getContent().toString());
                        if (bean.getReturnNo().equals("1")) {
                            // The content decodes to JSON that Gson maps onto the order entity,
                            // replacing data before initEvent renders it.
                            String orderJson = AESUtils.decode(bean.getContent());
                            Log.i("AESUtils", "order detail decoded");
                            Gson gson = new Gson();
                            data = gson.fromJson(orderJson, OrderListBean.ContentEntity.class);
                            initEvent();
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * In the id-only case back opens BookListActivity with flag 1, finishes and returns false;
     * otherwise default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (flag == 1) {
                Intent intent = new Intent(OrderDetailActivity.this, BookListActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                finish();
                return false;
            }//拦截事件
        }
        return super.onKeyDown(keyCode, event);
    }

}
