/*
 * Shows an installer's profile screen: the name, phone and avatar from saved preferences, badge
 * counts for received and canceled orders, and entries that open order lists, settings pages or a
 * logout dialog. Order counts come from GetInfoCount and are stored in the shared static
 * MyConst.contentBean. setNum then paints the badges from that stored value. Counts are fetched
 * again on every onResume, and again when an order list opened with request code 11 returns.
 * Tapping the avatar runs a chain: camera permission, then storage-read permission, then a
 * one-image gallery picker. Its result (code 1000) is compressed, shown and uploaded as a base64
 * data URI.
 */
package com.tortelin.goodeasy.ui.frag;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.CountBean;
import com.tortelin.goodeasy.bean.UploadBean;
import com.tortelin.goodeasy.ui.activity.ClientAddressActivity;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.MyInstallOrderActivity;
import com.tortelin.goodeasy.ui.activity.MyJoinActivity;
import com.tortelin.goodeasy.ui.activity.SuggestActivity;
import com.tortelin.goodeasy.ui.activity.UpdateDataAct;
import com.tortelin.goodeasy.utils.BitmapUtil;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.AlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyInstallFragemnt extends BaseFragment {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.rl_all_order)
    RelativeLayout rlAllOrder;
    @BindView(R.id.rl_jiedan_order)
    RelativeLayout rlJiedanOrder;
    @BindView(R.id.rl_yianzhuang_order)
    RelativeLayout rlYianzhuangOrder;
    @BindView(R.id.rl_cancel_order)
    RelativeLayout rlCancelOrder;
    @BindView(R.id.ll_my_save)
    LinearLayout llMySave;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;
    @BindView(R.id.ll_update_phone)
    LinearLayout llUpdatePhone;
    @BindView(R.id.ll_login_out)
    LinearLayout llLoginOut;
    @BindView(R.id.my_name)
    TextView my_name;
    @BindView(R.id.my_phone)
    TextView my_phone;
    @BindView(R.id.install_cancle)
    TextView install_cancle;
    @BindView(R.id.install_jiedan)
    TextView install_jiedan;
    /**
     * Holds the image paths returned by the picker. It is cleared on each result, and only the
     * first entry is used.
     */
    ArrayList<String> photos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // container.
        View mView = inflater.inflate(R.layout.fragment_my_install, null);
        // Must run before any field access below. The returned Unbinder is not kept, so these
        // bindings are never cleared here.
        ButterKnife.bind(this, mView);
        mTitleTv.setText("我的");
        my_name.setText(SharePrefencesUtil.getUserName(getActivity()));
        my_phone.setText(SharePrefencesUtil.getUserPhone(getActivity()));
        // Paints the badges from whatever counts MyConst.contentBean already holds. A null value
        // hides both badges, and onResume soon fetches fresh counts.
        setNum();
        // The avatar URL is read from preferences under the key "Avatar".
        ImageLoaderUtil.displayImage(SharePrefencesUtil.getUserData(getActivity(), "Avatar")
                , imgHead);
        return mView;
    }

    /**
     * Two request codes arrive here. Code 1000 comes from the gallery picker, and code 11 from the
     * order-list screens opened in onClick. resultCode is not checked, so a list closed by Back
     * still triggers a refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            // A picker closed without a choice can return null data, and then nothing changes.
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                photos.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    photos.add(selectList.get(i).getPath());
                }
                // Guards an empty selection. With maxSelectNum(1) at most one path arrives, so
                // photos.get(0) is the chosen image.
                if (photos.isEmpty()) {
                    return;
                }
                // The preview is set before the upload starts, so the new avatar shows even if the
                // upload later fails.
                Bitmap bitmap = BitmapUtil.compressBitmap(photos.get(0));
                imgHead.setImageBitmap(bitmap);
                // The base64 text gets the data:image/jpg;base64, header, so the server receives
                // one complete data URI string.
                String photo = "data:image/jpg;base64," + BitmapUtil.bitmapToBase64(bitmap);
                uploadPhoto(photo);
            }
        } else if (requestCode == 11) {
            // Refetches the counts after an order list closes, so the badges reflect any changes
            // made there.
            getNum();
        }
    }

    /**
     * The request runs on the io scheduler and its results are delivered on the main thread. The
     * loading indicator wraps the whole call, and both completion and error hide it.
     */
    private void uploadPhoto(String photo) {
        Log.e("photo", photo);
        getTestApi().uploadPhoto(SharePrefencesUtil.getUser_id(getActivity()), photo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadBean>() {
                    // onStart runs on the thread that subscribes, before subscribeOn switches
                    // threads, so showLoading is called from the caller's thread.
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
                    public void onNext(UploadBean baseBean) {
                        Log.e("baseBean", baseBean.toString());
                        // A return code of "1" means success. Any other code shows the server's
                        // returnInfo text instead.
                        if(baseBean.getReturnNo().equals("1")) {
                          showToast("上传成功");
                      }else{
                          showToast(baseBean.getReturnInfo());
                      }
                    }
                });
    }


    /**
     * Ten ids share this handler. The four order rows open the same list screen and differ only in
     * the "index" extra; for example, the canceled row passes 3.
     */
    @OnClick({R.id.rl_all_order, R.id.rl_jiedan_order, R.id.rl_cancel_order, R.id.rl_yianzhuang_order
            , R.id.img_head, R.id.ll_my_save, R.id.ll_address, R.id.ll_suggest, R.id.ll_update_phone
            , R.id.ll_login_out})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_all_order://所有订单
                intent = new Intent(getActivity(), MyInstallOrderActivity.class);
                // Index 0 selects all orders. The other rows pass 1 for received, 2 for installed
                // and 3 for canceled.
                intent.putExtra("index", 0);
                startActivityForResult(intent, 11);
                break;
            case R.id.rl_jiedan_order://已接单
                intent = new Intent(getActivity(), MyInstallOrderActivity.class);
                intent.putExtra("index", 1);
                startActivityForResult(intent, 11);
                break;
            case R.id.rl_yianzhuang_order://已安装
                intent = new Intent(getActivity(), MyInstallOrderActivity.class);
                intent.putExtra("index", 2);
                startActivityForResult(intent, 11);
                break;
            case R.id.rl_cancel_order://已取消
                intent = new Intent(getActivity(), MyInstallOrderActivity.class);
                intent.putExtra("index", 3);
                startActivityForResult(intent, 11);
                break;
            // Starts the permission chain. The gallery opens only once both the camera and the
            // storage-read permissions are granted.
            case R.id.img_head://头像
                checkCameraPermission();
                break;
            case R.id.ll_my_save:
                intent = new Intent(getActivity(), MyJoinActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_address://客户地址管理
                intent = new Intent(getActivity(), ClientAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_suggest://意见反馈
                intent = new Intent(getActivity(), SuggestActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_update_phone://修改信息
                startActivity(new Intent(getActivity(), UpdateDataAct.class));
                break;
            case R.id.ll_login_out://账号退出
                // Confirming logs out. The negative button does nothing beyond closing the dialog.
                new AlertDialog(getActivity()).builder().setTitle("退出当前的账号")
                        .setMsg("退出当前登录账号，您需要重新登录，确定退出？")
                        .setPositiveButton("确认退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the push alias registered under this user id. The stored
                                // id must be a numeric string or parseLong throws, and the int
                                // cast keeps only its low 32 bits.
                                JPushInterface.deleteAlias(getActivity(),
                                        (int) Long.parseLong(SharePrefencesUtil.getUser_id(getActivity())));
                                // commit writes synchronously, so the login flag is stored as 0
                                // before the next screen starts.
                                getActivity().getSharedPreferences("user", Context.MODE_PRIVATE)
                                        .edit().putInt("login", 0).commit();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                // LoginActivity receives login=1, and that screen decides what the
                                // value means.
                                intent.putExtra("login", 1);
                                startActivity(intent);
                                // Finishing the host activity removes this screen, so Back from
                                // the login screen does not return here.
                                getActivity().finish();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
        }
    }

    /**
     * Fetches the counts for the stored user id. On success it replaces the shared
     * MyConst.contentBean and repaints the badges. On a failure code it keeps the old value and
     * shows a toast.
     */
    private void getNum() {
        getTestApi().GetInfoCount(SharePrefencesUtil.getUser_id(getActivity()))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CountBean>() {

                    // Left empty, unlike in uploadPhoto, so the count refresh from onResume shows
                    // no loading indicator.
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
                    public void onNext(CountBean countBean) {
                        // Only a return code of "1" replaces the cached counts, and any other code
                        // shows the server's message.
                        if (countBean.getReturnNo().equals("1")) {
                            Log.e("countBean", countBean.toString());
                            MyConst.contentBean = countBean.getContent();
                            setNum();
                        } else {
                            showToast(countBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Each badge shows only when contentBean exists and its count is non-zero. For example, 3
     * received and 0 canceled shows "3" on install_jiedan and hides install_cancle.
     */
    public void setNum() {
        if (MyConst.contentBean != null && MyConst.contentBean.getReceivedOrderCount() != 0) {
            install_jiedan.setVisibility(View.VISIBLE);
            install_jiedan.setText("" + MyConst.contentBean.getReceivedOrderCount());
        } else {
            install_jiedan.setVisibility(View.GONE);
        }
        if (MyConst.contentBean != null && MyConst.contentBean.getCanceledOrderCount() != 0) {
            install_cancle.setVisibility(View.VISIBLE);
            install_cancle.setText("" + MyConst.contentBean.getCanceledOrderCount());
        } else {
            install_cancle.setVisibility(View.GONE);
        }
    }

    /**
     * Runs each time the fragment returns to the foreground, including right after onCreateView,
     * so the counts are also fetched on first display.
     */
    @Override
    public void onResume() {
        Log.e("MyInstallFragemnt","onResume");
        getNum();
        super.onResume();
    }

    /**
     * 检测权限
     */
    private void checkCameraPermission() {
        // The camera permission is checked first. If it is missing, the answer arrives in
        // onRequestPermissionsResult, which continues the chain.
        if ((ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{
                    Manifest.permission.CAMERA}, 111);
        } else {
            checkReadPermission();
        }
    }

    /**
     * 检测权限
     */
    private void checkReadPermission() {
        // Same pattern for the storage-read permission. When it is already granted, the gallery
        // opens directly, limited to one image and answering with code 1000.
        if ((ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .forResult(1000);
        }
    }

    /**
     * Continues the chain started in checkCameraPermission. An empty grantResults array, which can
     * happen when the request is interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 111 and 222 are the codes used in checkCameraPermission and checkReadPermission.
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkReadPermission();
            } else {
                showToast("权限被禁止，无法打开相机");
            }
        } else if (requestCode == 222) {
            // Repeats the picker call from checkReadPermission. Both calls must use request code
            // 1000 so that onActivityResult picks up the chosen image.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(1000);
            } else {
                showToast("权限被禁止，无法打开相册");
            }
        }
    }
}
