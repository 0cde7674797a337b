/*
 * Shows the dealer's "my" page: name and phone from preferences, the avatar, and badge counts for
 * not-shipped and shipped orders taken from the shared MyConst.contentBean. Taps on rows open
 * other activities; the order rows pass a tab index and request code 11, and a return with that
 * code fetches the counts again through getNum, which also runs on every onResume. Changing the
 * avatar is a chain: camera permission, then read-storage permission, then a one-image gallery
 * pick with request code 1000, after which onActivityResult compresses, shows and uploads the
 * picture as a base64 data URI. Logging out removes the push alias, sets the stored login flag to
 * 0 and returns to LoginActivity.
 */
package com.tortelin.goodeasy.ui.frag;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.tortelin.goodeasy.ui.activity.DealerOrderAct;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.MaterialExchangeActivity;
import com.tortelin.goodeasy.ui.activity.MaterialRequestActivity;
import com.tortelin.goodeasy.ui.activity.MyBalanceActivity;
import com.tortelin.goodeasy.ui.activity.MyDealerOrderActivity;
import com.tortelin.goodeasy.ui.activity.MyJoinActivity;
import com.tortelin.goodeasy.ui.activity.MyRepertoryActivity;
import com.tortelin.goodeasy.ui.activity.NewClientAddressActivity;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every view field below is filled by ButterKnife.bind in onCreateView, so no method may touch
 * them before the view is created.
 */
public class MyDealerFragemnt extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.my_name)
    TextView my_name;
    @BindView(R.id.my_phone)
    TextView my_phone;
    /**
     * Badge for the not-shipped order count; setNum hides it when the count is zero.
     */
    @BindView(R.id.dealer_no_installer)
    TextView dealer_no_installer;
    /**
     * Badge for the shipped order count, handled by setNum the same way as dealer_no_installer.
     */
    @BindView(R.id.dealer_yijiedan)
    TextView dealer_yijiedan;

    @BindView(R.id.rl_all_order)
    RelativeLayout rlAllOrder;//我的订单
    @BindView(R.id.rl_wait_order)
    RelativeLayout rlWaitOrder;
    @BindView(R.id.rl_yijiedan_order)
    RelativeLayout rlYijiedanOrder;
    @BindView(R.id.rl_yianzhuang_order)
    RelativeLayout rlYianzhuangOrder;
    @BindView(R.id.ll_my_reserve)
    LinearLayout llMyReserve;//我的备件
    @BindView(R.id.ll_my_save)
    LinearLayout llMySave;//我的活动
    @BindView(R.id.ll_update_phone)
    LinearLayout llUpdatePhone;//资料修改
    @BindView(R.id.ll_address)
    LinearLayout llAddress;//我的客户
    @BindView(R.id.ll_my_book)
    LinearLayout llMyBook;
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;//意见反馈
    @BindView(R.id.ll_login_out)
    LinearLayout llLoginOut;//退出账号

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle bundle) {
        // No parent is passed, so the root's layout params from the XML are not applied at inflate
        // time.
        View view = inflater.inflate(R.layout.fragment_my_dealer, null);
        // Binding must come before the setText calls below, which would otherwise hit null fields.
        ButterKnife.bind(this, view);
        mTitleTv.setText("我的");
        my_name.setText(SharePrefencesUtil.getUserName(getActivity()));
        my_phone.setText(SharePrefencesUtil.getUserPhone(getActivity()));
        // contentBean stays null until a count fetch has succeeded, and setNum dereferences it
        // without a check, so both the badge update and the avatar load happen only inside this
        // guard.
        if (MyConst.contentBean!=null){
          // Copies the four counts into static fields on MyConst; getNum later replaces
          // contentBean but does not refresh these copies.
          MyConst.allOrderCount=  MyConst.contentBean.getAllOrderCount();
          MyConst.notShippedOrderCount=  MyConst.contentBean.getNotShippedOrderCount();
          MyConst.shippedOrderCount=  MyConst.contentBean.getShippedOrderCount();
          MyConst.receiptedOrderCount=  MyConst.contentBean.getReceiptedOrderCount();
           setNum();
            ImageLoaderUtil. displayImage(SharePrefencesUtil.getUserData(getActivity(),"Avatar"),imgHead);

        }
        return view;
    }


    /**
     * Clicks are bound by id, so ll_my_book1 and ll_sale_service are handled here without needing
     * view fields of their own.
     */
    @OnClick({R.id.rl_all_order, R.id.rl_wait_order, R.id.rl_yianzhuang_order, R.id.rl_yijiedan_order, R.id.ll_my_book, R.id.ll_my_book1, R.id.ll_sale_service, R.id.img_head, R.id.ll_my_reserve, R.id.ll_my_save, R.id.ll_update_phone, R.id.ll_address, R.id.ll_suggest, R.id.ll_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head://修改头像
                checkCameraPermission();
                break;
            case R.id.ll_address://我的客户
                startActivity(new Intent(getActivity(), NewClientAddressActivity.class));
                break;
            case R.id.rl_all_order://我的订单
                // The index extra picks the opening tab in DealerOrderAct. All four order rows use
                // request code 11, so coming back from any tab triggers getNum in
                // onActivityResult.
                Intent intent1 = new Intent(getActivity(), DealerOrderAct.class);
                intent1.putExtra("index", 0);
                startActivityForResult(intent1,11);
                break;
            case R.id.rl_wait_order:
                Intent intent2 = new Intent(getActivity(), DealerOrderAct.class);
                intent2.putExtra("index", 1);
                startActivityForResult(intent2,11);
                break;
            case R.id.rl_yianzhuang_order:
                Intent intent3 = new Intent(getActivity(), DealerOrderAct.class);
                // The installed row sends index 3 and the accepted row below sends 2, so the order
                // of the cases does not match the order of the indexes.
                intent3.putExtra("index", 3);
                startActivityForResult(intent3,11);
                break;
            case R.id.rl_yijiedan_order:
                Intent intent4 = new Intent(getActivity(), DealerOrderAct.class);
                intent4.putExtra("index", 2);
                startActivityForResult(intent4,11);
                break;
            case R.id.ll_my_book1://我的余额
                startActivity(new Intent(getActivity(), MyBalanceActivity.class));
                break;
            case R.id.ll_my_reserve://我的备件
                startActivity(new Intent(getActivity(), MyRepertoryActivity.class));
                break;
            case R.id.ll_my_save://我参与的活动
                startActivity(new Intent(getActivity(), MyJoinActivity.class));
                break;
            case R.id.ll_my_book:
                startActivity(new Intent(getActivity(), MyDealerOrderActivity.class));
                break;
            case R.id.ll_update_phone://资料修改
                startActivity(new Intent(getActivity(), UpdateDataAct.class));
                break;
            case R.id.ll_suggest://意见反馈
                startActivity(new Intent(getActivity(), SuggestActivity.class));
                break;
            case R.id.ll_sale_service://售后申请
                showApplySelectDialog();
                break;
            case R.id.ll_login_out: //退出账号
                // Confirmation dialog; only the positive button does anything, and Cancel runs an
                // empty listener.
                new AlertDialog(getActivity()).builder().setTitle("退出当前的账号").setMsg("退出当前登录账号，您需要重新登录，确定退出？")
                        .setPositiveButton("确认退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored user id is parsed as a long and narrowed to int, then
                                // passed as JPush's sequence argument; an id that is not numeric
                                // makes parseLong throw.
                                JPushInterface.deleteAlias(getActivity(),(int) Long.parseLong(SharePrefencesUtil.getUser_id(getActivity())));
                                // commit writes synchronously, so the login flag is already 0 when
                                // LoginActivity starts.
                                SharedPreferences user = getActivity().getSharedPreferences("user", getActivity().MODE_PRIVATE);
                                SharedPreferences.Editor edit = user.edit();
                                edit.putInt("login", 0);
                                edit.commit();
                                Intent intent = new Intent(getActivity(), LoginActivity.class)
                                        .putExtra("login", 1);
                                startActivity(intent);
                                // Finishing the host activity means Back from the login screen
                                // cannot return to this page.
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
     * Paths of the last gallery pick; the list is kept across picks and only its first entry is
     * used.
     */
    ArrayList<String> photos = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("requestCode", requestCode + "    " + resultCode);
        // 1000 matches the forResult code used by both gallery launches.
        if (requestCode== 1000) {
            // 图片选择结果回调
            if (null != data) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The list is cleared only when the new selection is not empty.
                if (!selectList.isEmpty()) {
                    photos.clear();
                }
                for (int i = 0; i < selectList.size(); i++) {
                    photos.add(selectList.get(i).getPath());
                }
                Log.e("length", photos.get(0));
                // maxSelectNum(1) limits the pick to one image, so index 0 is the chosen picture;
                // the compressed bitmap is both shown and encoded.
                Bitmap image = BitmapUtil.compressBitmap(photos.get(0));
                File file = new File(photos.get(0));
                // The extension is whatever follows the last dot, e.g. "/sdcard/DCIM/pic.jpg"
                // gives "jpg" and a prefix of "data:image/jpg;base64,".
                String extension = photos.get(0).substring(photos.get(0).lastIndexOf(".") + 1);
                Log.e("length", image + "     " + extension);
                imgHead.setImageBitmap(image);
                uploadPhoto("data:image/" + extension + ";base64," + BitmapUtil.bitmapToBase64(image));

            }
        }else if (requestCode==11){
            // Request code 11 comes from the order rows; returning from DealerOrderAct refreshes
            // the badges.
            getNum();
        }
    }

    //备件申请选择
    private void showApplySelectDialog() {
        // Two-item chooser: position 0 opens MaterialRequestActivity, any other position opens
        // MaterialExchangeActivity, and the dialog is dismissed after either choice.
        android.app.AlertDialog.Builder listDialog = new android.app.AlertDialog.Builder(getActivity());
        String[] items = new String[]{"备件申请", "换货申请"};
        listDialog.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent = new Intent(getActivity(), MaterialRequestActivity.class);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(getActivity(), MaterialExchangeActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        android.app.AlertDialog dialog = listDialog.create();

        dialog.show();
        // Tapping outside closes the chooser without starting anything.
        dialog.setCanceledOnTouchOutside(true);

    }


    //上传头像
    private void uploadPhoto(String photo) {
        // Sends the data URI built in onActivityResult together with the stored user id.
        Log.e("photo", photo);
        // compose(bindToLifecycle()) comes from the base fragment and ties the subscription to the
        // fragment's lifecycle. The request runs on the io scheduler and the callbacks run on the
        // main thread, so the toasts and loading calls are made on the UI thread.
        getTestApi().uploadPhoto(SharePrefencesUtil.getUser_id(getActivity()), photo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading indicator is shown at subscription, and both onCompleted and
                        // onError hide it.
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.toString());
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(UploadBean baseBean) {
                        Log.e("baseBean", baseBean.toString());
                        // A returnNo of "1" means success; any other value shows the server's
                        // returnInfo. The avatar has already been set locally before the upload,
                        // whatever the result.
                        if (baseBean.getReturnNo().equals("1")) {

                            showToast("上传成功");
                        } else {
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });

    }

    /**
     * 获取首页数量
     */
    private void getNum() {

        // Fetches the counts for the stored user id with the same threading and lifecycle binding
        // as uploadPhoto. onStart shows no loading indicator here.
        getTestApi().GetInfoCount(SharePrefencesUtil.getUser_id(getActivity()))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CountBean>() {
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
                        // On success the new content replaces the shared MyConst.contentBean, so
                        // other readers of that field see the same counts, and the badges are
                        // redrawn from it.
                        if (countBean.getReturnNo().equals("1")) {
                            Log.e("countBean", countBean.toString());
                            MyConst.contentBean = countBean.getContent();
                            setNum();
                        } else {

                            // On a non-"1" returnNo, contentBean keeps its previous value and the
                            // badges are left unchanged.
                            showToast(countBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 设置小红点消息数量
     */
    public void setNum(){
        // Zero hides the badge and any other value shows it as text, e.g. a not-shipped count of 3
        // shows "3". Only these two of the four counts have badges. The caller must make sure
        // contentBean is not null.
        if (MyConst.contentBean.getNotShippedOrderCount()==0){
            dealer_no_installer.setVisibility(View.GONE);
        }else{
            dealer_no_installer.setVisibility(View.VISIBLE);
            dealer_no_installer.setText(""+MyConst.contentBean.getNotShippedOrderCount());
        }
        if (MyConst.contentBean.getShippedOrderCount()==0){
            dealer_yijiedan.setVisibility(View.GONE);
        }else{
            dealer_yijiedan.setVisibility(View.VISIBLE);
            dealer_yijiedan.setText(""+MyConst.contentBean.getShippedOrderCount());
        }
    }

    /**
     * 打开相册上传图片
     */

    private void checkCameraPermission() {
        // First step of the avatar chain: without camera permission it asks with code 111 and
        // resumes in onRequestPermissionsResult; otherwise it moves straight on to the storage
        // check.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA}, 111);
        } else {
            checkReadPermission();
        }
    }

    private void checkReadPermission() {
        // Second step: asks for read-storage permission with code 222 when it is missing;
        // otherwise it opens the gallery for a single image, with the result arriving as request
        // code 1000.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .forResult(1000);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 111 and 222 continue the chain started in checkCameraPermission; a denial at
        // either step ends it with a toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //111 相机权限，222 读取存储权限
        if (requestCode == 111) {
            // An empty grantResults array, which happens when the request is interrupted, counts
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                checkReadPermission();
            } else {//权限被禁止
                showToast("权限被禁止，无法打开相机");
            }
        } else if (requestCode == 222) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Same gallery launch as in checkReadPermission, so both paths deliver to the 1000
                // branch of onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(1000);
            } else {//权限被禁止
                showToast("权限被禁止，无法打开相册");
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are refreshed each time the fragment resumes, so the badges update after
        // returning from any screen, not only from the order rows.
        getNum();
    }
}
