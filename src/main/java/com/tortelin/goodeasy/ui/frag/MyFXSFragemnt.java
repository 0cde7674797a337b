/*
 * Runs a profile screen: it shows the stored user name, phone and avatar, shows two order counts
 * as badges, opens order and account screens on taps, replaces and uploads the avatar, and logs
 * out after confirmation. The counts live in the static MyConst.contentBean, which getNum
 * refreshes from the server and setNum renders. Returning from an order screen opened with request
 * code 11 triggers getNum. An avatar change goes through checkCameraPermission,
 * checkReadPermission and onRequestPermissionsResult to a picker under code 1000, whose result
 * onActivityResult compresses, shows and hands to uploadPhoto. Network calls run on the io
 * scheduler, deliver on the main thread and are tied to the fragment lifecycle.
 */
package com.tortelin.goodeasy.ui.frag;

import android.Manifest;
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
import com.tortelin.goodeasy.ui.activity.DistributorOrderListActivity;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.MyDistributorOrderActivity;
import com.tortelin.goodeasy.ui.activity.MyJoinActivity;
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

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFXSFragemnt extends BaseFragment {
    /**
     * ButterKnife.bind in onCreateView fills these fields; they are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.rl_all_order)
    RelativeLayout rlAllOrder;
    @BindView(R.id.rl_wait_order)
    RelativeLayout rlWaitOrder;
    @BindView(R.id.rl_yijiedan_order)
    RelativeLayout rlYijiedanOrder;
    @BindView(R.id.rl_yianzhuang_order)
    RelativeLayout rlYianzhuangOrder;
    @BindView(R.id.ll_my_saleorder)
    LinearLayout ll_my_saleorder;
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
    @BindView(R.id.fxs_no_installer)
    TextView fxs_no_installer;
    @BindView(R.id.fxs_yijiedan)
    TextView fxs_yijiedan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root of fragment_my_fxs.
        View view = inflater.inflate(R.layout.fragment_my_fxs, null);
        // Binding must come before the setText calls below, which use the injected fields.
        ButterKnife.bind(this, view);

        mTitleTv.setText("我的");
        my_name.setText(SharePrefencesUtil.getUserName(getActivity()));
        my_phone.setText(SharePrefencesUtil.getUserPhone(getActivity()));

        // This renders only what MyConst.contentBean already holds and fetches nothing. The badges
        // stay hidden or stale until getNum runs after an order screen returns.
        setNum();

        // The avatar URL is read from stored user data under the key "Avatar".
        String url = SharePrefencesUtil.getUserData(getActivity(), "Avatar");

        ImageLoaderUtil.displayImage(url, imgHead);
        return view;
    }

    @OnClick({R.id.img_head, R.id.rl_all_order, R.id.rl_wait_order, R.id.rl_yijiedan_order, R.id.rl_yianzhuang_order, R.id.ll_my_saleorder, R.id.ll_my_save,
            R.id.ll_address, R.id.ll_suggest, R.id.ll_update_phone, R.id.ll_login_out})
    public void onClick(View view) {
        // One handler serves every id in the annotation; the tapped view's id picks the branch.
        switch (view.getId()) {
            case R.id.img_head:
                // A tap on the avatar starts the permission chain that ends in the image picker.
                checkCameraPermission();
                break;
            case R.id.rl_all_order:
                // All four order rows open the same activity and differ only in the "index" extra,
                // 0 to 3; for example, rl_wait_order sends 1. Request code 11 makes
                // onActivityResult refresh the counts when that screen returns.
                Intent intent = new Intent(getActivity(), MyDistributorOrderActivity.class);
                intent.putExtra("index", 0);
                startActivityForResult(intent, 11);
                break;
            case R.id.rl_wait_order:
                Intent intent1 = new Intent(getActivity(), MyDistributorOrderActivity.class);
                intent1.putExtra("index", 1);
                startActivityForResult(intent1, 11);
                break;
            case R.id.rl_yijiedan_order:
                Intent intent2 = new Intent(getActivity(), MyDistributorOrderActivity.class);
                intent2.putExtra("index", 2);
                startActivityForResult(intent2, 11);
                break;
            case R.id.rl_yianzhuang_order:
                Intent intent3 = new Intent(getActivity(), MyDistributorOrderActivity.class);
                intent3.putExtra("index", 3);
                startActivityForResult(intent3, 11);
                break;
            case R.id.ll_my_saleorder:
                startActivity(new Intent(getActivity(), DistributorOrderListActivity.class));
                break;
            case R.id.ll_my_save:
                startActivity(new Intent(getActivity(), MyJoinActivity.class));
                break;
            case R.id.ll_address:
                startActivity(new Intent(getActivity(), NewClientAddressActivity.class));
                break;
            case R.id.ll_suggest:
                startActivity(new Intent(getActivity(), SuggestActivity.class));
                break;
            case R.id.ll_update_phone:
                startActivity(new Intent(getActivity(), UpdateDataAct.class));
                break;
            case R.id.ll_login_out:
                // Only the positive button logs out; the negative button's listener does no work
                // of its own.
                new AlertDialog(getActivity()).builder().setTitle("退出当前的账号")
                        .setMsg("退出当前登录账号，您需要重新登录，确定退出？")
                        .setPositiveButton("确认退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Logout steps in order: delete the push alias keyed on the user
                                // id, set "login" to 0 in the "user" preferences, open
                                // LoginActivity with login=1, then finish the host activity so
                                // Back does not return here. The id string is parsed as a long and
                                // narrowed to int, so a non-numeric id throws
                                // NumberFormatException before any other step runs.
                                JPushInterface.deleteAlias(getActivity(), (int) Long.parseLong(SharePrefencesUtil.getUser_id(MyFXSFragemnt.this.getActivity())));
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("user", getActivity().MODE_PRIVATE).edit();
                                editor.putInt("login", 0);
                                // commit writes synchronously, so the login flag is saved before
                                // LoginActivity starts.
                                editor.commit();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.putExtra("login", 1);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the paths from the latest picker result only, so index 0 is the newest pick.
     */
    ArrayList<String> photos = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 is the picker started from checkReadPermission or onRequestPermissionsResult.
        // A null data intent leaves the avatar unchanged.
        if (requestCode == 1000) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the latest selection is used for the avatar
                photos.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    photos.add(selectList.get(i).getPath());
                }
                // An empty selection returns here, before any compression or upload.
                if (photos.isEmpty()) {
                    return;
                }
                // The picker allows one image, so only photos.get(0) is used. The compressed
                // bitmap is shown at once, before the server answers, so the new picture stays on
                // screen even if the upload fails.
                Bitmap bitmap = BitmapUtil.compressBitmap(photos.get(0));
                imgHead.setImageBitmap(bitmap);
                // The server receives a data URI: the fixed jpg prefix followed by the base64 text
                // of the compressed bitmap.
                uploadPhoto("data:image/jpg;base64," + BitmapUtil.bitmapToBase64(bitmap));
            }
        } else if (requestCode == 11) {
            // Counts are refreshed whenever an order screen opened with code 11 returns, whatever
            // its resultCode.
            getNum();
        }
    }

    /**
     * Sends the user id and the data URI string. The loading indicator shows on subscribe and
     * hides on completion or error. A ReturnNo of "1" counts as success; any other value shows the
     * server's ReturnInfo as a toast.
     */
    private void uploadPhoto(String photo) {
        // Logs the whole base64 payload under the tag "photo".
        Log.e("photo", photo);
        getTestApi().uploadPhoto(SharePrefencesUtil.getUser_id(getActivity()), photo).compose(this.<UploadBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadBean>() {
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
                        if (baseBean.getReturnNo().equals("1")) {
                            showToast("上传成功");
                        } else {
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });


    }


    /**
     * Fetches the order counts for the stored user id. On a ReturnNo of "1", the content goes into
     * the static MyConst.contentBean, which outlives this fragment, and setNum redraws the badges.
     * Any other ReturnNo shows the server's ReturnInfo instead.
     */
    private void getNum() {
        getTestApi().GetInfoCount(SharePrefencesUtil.getUser_id(getActivity())).compose(this.<CountBean>bindToLifecycle())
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
     * Each badge is visible only when contentBean exists and its count is non-zero. For example, a
     * NotInstalledOrderCount of 3 shows "3", while 0 or a null bean hides the badge with GONE. The
     * two counts are checked independently.
     */
    public void setNum() {
        if (MyConst.contentBean != null &&MyConst.contentBean.getNotInstalledOrderCount() != 0) {
            fxs_no_installer.setVisibility(View.VISIBLE);
            fxs_no_installer.setText(MyConst.contentBean.getNotInstalledOrderCount() + "");
        } else {
            fxs_no_installer.setVisibility(View.GONE);
        }
        if (MyConst.contentBean != null &&MyConst.contentBean.getReceivedOrderCount() != 0) {
            fxs_yijiedan.setVisibility(View.VISIBLE);
            fxs_yijiedan.setText(MyConst.contentBean.getReceivedOrderCount() + "");
        } else {
            fxs_yijiedan.setVisibility(View.GONE);
        }
    }

    /**
     * Camera permission is checked first, then storage read permission. Each missing permission is
     * requested under its own code (111 camera, 222 storage), and the chain resumes in
     * onRequestPermissionsResult.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]
                    {Manifest.permission.CAMERA}, 111);
        } else {
            checkReadPermission();
        }
    }

    private void checkReadPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]
                    {Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
        } else {
            // Opens the gallery for images only, with single selection; the result returns under
            // code 1000.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .forResult(1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 111 granted moves on to the storage check, and code 222 granted opens the picker
        // directly. A denial, or an empty grantResults from an interrupted request, shows a toast
        // instead. Other request codes are ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkReadPermission();
            } else {
                showToast("权限被禁止，无法打开相机");
            }
        } else if (requestCode == 222) {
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
