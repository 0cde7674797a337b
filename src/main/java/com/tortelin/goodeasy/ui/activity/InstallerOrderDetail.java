/*
 * Shows one installer order passed in through the intent and lets the installer complete it by
 * attaching exactly three photos. Picking a photo goes through a camera permission check, then a
 * storage permission check, then an image gallery limited to the free slots. The submit button
 * checks the photo count and starts photoAsyn, which encodes every photo into the shared
 * stringBuffer on a background thread. Its onPostExecute then calls submitOrders, which sends the
 * joined images to the server. On success an event carrying the order is posted and the screen
 * closes.
 */
package com.tortelin.goodeasy.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.OrderListBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.pressent.PhotoPressent;
import com.tortelin.goodeasy.ui.adapter.InstallPhotoAdapter;
import com.tortelin.goodeasy.utils.BitmapUtil;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstallerOrderDetail extends BaseActivity implements PhotoPressent, View.OnClickListener {
    @BindView(R.id.order_photo)
    MyGridView order_photo;
    @BindView(R.id.order_submit1)
    Button order_submit1;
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
    TextView order_integral;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.order_image)
    ImageView order_image;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.order_img)
    ImageView order_img;
    /**
     * The adapter is given this activity as its PhotoPressent, which is how a camera request from
     * the grid reaches startCamera.
     */
    InstallPhotoAdapter adapter;
    String id;
    OrderListBean.ContentEntity data;
    /**
     * Local file paths of the chosen photos. Both onActivityResult and the gallery's selection
     * limit keep it at three entries or fewer.
     */
    ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * The "|"-joined data URIs sent to the server, cut out of stringBuffer by submitOrders.
     */
    String imgurls;
    /**
     * Written on the background thread by doInBackground and read in submitOrders only after
     * onPostExecute, so the two never use it at the same time.
     */
    StringBuffer stringBuffer = new StringBuffer();

    @Override
    protected int contentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("订单详情");
        id = getIntent().getStringExtra("id");
        // data must be read before initEvent, which dereferences it throughout.
        data = (OrderListBean.ContentEntity) getIntent().getSerializableExtra("data");
        Log.e("imgurls", "   1111    " + id);
        initEvent();
        order_submit1.setOnClickListener(this);
        // The adapter holds the same photoUrls instance, so adding paths and calling
        // notifyDataSetChanged is enough to show them.
        adapter = new InstallPhotoAdapter(this, photoUrls, this);
        order_photo.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        order_name.setText(data.getProductName());
        order_name1.setText(data.getProductName());
        // An empty name hides the line. A null name would throw NullPointerException here, so the
        // bean has to supply empty strings rather than null.
        if (!data.getOrderMemberName().equals("")) {
            guide_name.setVisibility(View.VISIBLE);
            guide_name.setText("导购员:" + data.getOrderMemberName());
        } else {
            guide_name.setVisibility(View.GONE);
        }
        if (!data.getInstallerName().equals("")) {
            install_name.setVisibility(View.VISIBLE);

            install_name.setText("安装员:" + data.getInstallerName());
        } else {
            install_name.setVisibility(View.GONE);
        }
        // Each status code 0 to 6 sets the status label. Status 3 is the only branch that does not
        // hide order_integral, and a code outside 0 to 6 leaves both the labels and the visibility
        // untouched.
        if (data.getOrderStatus() == 0) {
            order_type.setText("待安装");
            order_type1.setText("");
            order_integral.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 1) {
            order_type.setText("已取消");
            order_type1.setText("");
            order_integral.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 2) {
            order_type.setText("已接单");
            order_type1.setText("");
            order_integral.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 3) {
            order_type.setText("已安装");
            order_type1.setText("");
        } else if (data.getOrderStatus() == 4) {
            order_type.setText("待发货");
            order_type1.setText("");
            order_integral.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 5) {
            order_type.setText("已发货");
            order_type1.setText("");
            order_integral.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 6) {
            order_type.setText("已收货");
            order_type1.setText("");
            order_integral.setVisibility(View.GONE);
        }
        consignee_name.setText(data.getConsigneeName());
        phone.setText(data.getMobilePhone());
        // The province, city, area and street parts are concatenated with no separators between
        // them.
        address.setText("地址：" + data.getProvinceName() + data.getCityName() + data.getAreaName() + data.getAddress());
        order_integral.setText("安装所得" + data.getInstallIntegral() + "积分");
        order_num.setText("数量：" + data.getNum());
        // Keeps only the first ten characters of the creation time; a shorter string throws
        // StringIndexOutOfBoundsException.
        order_time.setText(data.getCreateTime().substring(0, 10));
        // A null memo, or one that is only whitespace, shows the "none" remark instead of an empty
        // one.
        if (data.getMemo() == null || data.getMemo().trim().equals("")) {
            remark.setText("备注：无");
        } else {
            remark.setText("备注：" + data.getMemo());
        }
        // The same image address fills both image views.
        ImageLoaderUtil.displayImage(data.getH5Url(), order_img);
        ImageLoaderUtil.displayImage(data.getH5Url(), order_image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1000, the code startChosePhoto passes, is
        // handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    //图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (data != null) {
                        for (int i = 0; i < selectList.size(); i++) {
                            Log.e("photoString", selectList.get(i).getPath());
                            // A path is added only while fewer than three are stored. For example,
                            // with two stored and two picked, the first pick is added and the
                            // second is dropped.
                            if (photoUrls.size() < 3) {
                                photoUrls.add(selectList.get(i).getPath());

                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                    break;

            }
        }
    }

    @Override
    public void startCamera() {
        checkCameraPermission();
    }

    /**
     * Runs on the main thread after encoding. It drops the trailing "|" that follows every entry,
     * so "A|B|C|" becomes "A|B|C".
     */
    private void submitOrders() {
        if (photoUrls != null && photoUrls.size() != 0) {
            imgurls = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        // Sends the stored user id, the order id as a string and the image string. The
        // subscription is tied to the activity lifecycle, and the result is delivered on the main
        // thread.
        getTestApi().InstallerCompleteOrder(SharePrefencesUtil.getUser_id(this), "" + id, imgurls)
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
                        // The loading indicator shown before encoding is hidden on failure as well
                        // as on completion.
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // "1" means success, which posts the event with the order (the lists find
                        // its row by Id) and closes the screen. Any other code shows the server's
                        // message.
                        if (postBean.getReturnNo().equals("1")) {
                            showToast("安装完成");
                            EventBus.getDefault().post(new MainEvent("installorder", data));
                            finish();
                        } else {
                            showToast(postBean.getReturnInfo());
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_submit1:
                // Completion requires exactly three photos. Since the list never holds more, these
                // two checks separate zero photos from one or two photos, each with its own
                // message.
                if (photoUrls == null || photoUrls.size() == 0) {
                    showToast("请上传图片");
                    return;
                }
                if (photoUrls.size() < 3) {
                    showToast("请上传三张图片");
                    return;
                }
                // Shown before encoding starts, so the indicator also covers the compression time.
                showLoading();
                // A new task is created on each tap, because an AsyncTask instance can run only
                // once.
                new photoAsyn().execute();
                break;
        }

    }

    public class photoAsyn extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // drop data left over from an earlier, failed submission
            stringBuffer.setLength(0);
            for (int i = 0; i < photoUrls.size(); i++) {
                // Each photo is compressed, base64-encoded and prefixed as a PNG data URI. A "|"
                // follows every entry, including the last.
                String imgUrl = "data:image/png;base64," + BitmapUtil.bitmapToBase64(BitmapUtil.compressBitmap(photoUrls.get(i)));
                stringBuffer.append(imgUrl);
                stringBuffer.append("|");
            }

            // The return value is ignored by onPostExecute; the result travels through
            // stringBuffer.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Called only after doInBackground has finished, so stringBuffer holds every encoded
            // photo.
            submitOrders();

        }
    }

    private void checkCameraPermission() {
        // Camera permission is checked first, with request code 111. If it is already granted, the
        // chain moves straight on to the storage check.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    111);
        } else {
            checkReadPermission();
        }
    }

    private void checkReadPermission() {
        // The storage check uses request code 222. If permission is already granted, the gallery
        // opens with code 1000.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    222);
        } else {
            startChosePhoto(1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes match those used in the check methods. Granting the camera continues to the
        // storage check, and granting storage opens the gallery. An empty grantResults, as from a
        // cancelled request, counts as a denial.
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkReadPermission();
            } else {
                showToast("权限被禁止，无法打开相机");
            }
        } else if (requestCode == 222) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startChosePhoto(1000);
            } else {
                showToast("权限被禁止，无法打开相机");
            }
        }
    }

    private void startChosePhoto(int requestCode) {
        // The selection limit is the number of free slots. With one photo stored, for example, up
        // to two more can be picked.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3-photoUrls.size())
                .forResult(requestCode);
    }
}
