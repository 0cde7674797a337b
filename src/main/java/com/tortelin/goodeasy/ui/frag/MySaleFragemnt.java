/*
 * Builds the profile page for a salesman account, filling name, phone and avatar from stored
 * preferences and showing order-count badges fetched from the server. A stored user type chooses
 * the layout: type 5 hides the order row, points and address book and shows the dealer list, while
 * any other value does the reverse. changeIDView applies that choice and posts a MessageEvent so
 * other screens can follow the role. Tapping the avatar runs a camera check, then a storage check,
 * then a one-image picker, and onActivityResult compresses, shows and uploads the pick. Returning
 * from the order screen refetches the counts.
 */
package com.tortelin.goodeasy.ui.frag;

import android.Manifest;
import android.content.Context;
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
import android.widget.ImageView;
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
import com.tortelin.goodeasy.event.MessageEvent;
import com.tortelin.goodeasy.ui.activity.ClientAddressActivity;
import com.tortelin.goodeasy.ui.activity.DealerListAct;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.MyJoinActivity;
import com.tortelin.goodeasy.ui.activity.MySaleOrderActivity;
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

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySaleFragemnt extends BaseFragment {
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
    /**
     * Paths of the picked images. Each picker result appends to this list, and nothing here clears
     * it, so only the last entry is the current pick.
     */
    ArrayList<String> photos = new ArrayList<>();
    @BindView(R.id.my_name)
    TextView my_name;
    @BindView(R.id.my_phone)
    TextView my_phone;
    @BindView(R.id.sales_no_installer)
    TextView sales_no_installer;
    @BindView(R.id.sales_yijiedan)
    TextView sales_yijiedan;
    @BindView(R.id.linear_order)
    LinearLayout linearOrder;
    @BindView(R.id.img_id)
    ImageView imgId;
    @BindView(R.id.tv_change_id)
    TextView tvChangeId;
    /**
     * Role shown by this page. onCreateView reads it from preferences, the switch dialog flips it
     * between 1 and 5, and changeIDView reads it to choose the layout.
     */
    int UserType;
    @BindView(R.id.ll_jxs_list)
    LinearLayout llJxsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_sales, null);
        // Binding must happen before any @BindView field is used below; until then every bound
        // field is null.
        ButterKnife.bind(this, view);
        mTitleTv.setText("我的");
        my_name.setText(SharePrefencesUtil.getUserName(getActivity()));
        my_phone.setText(SharePrefencesUtil.getUserPhone(getActivity()));
        // The avatar URL comes from the preference stored under the "Avatar" key.
        ImageLoaderUtil.displayImage(SharePrefencesUtil.getUserData(getActivity(),"Avatar"),imgHead);
        //获取角标数
        getNum();
        // UserType must be set before changeIDView and the switch condition below, since both read
        // it.
        UserType = SharePrefencesUtil.getCUserType(getActivity());
        //根据不同的会员身份来查看 业务员和经销商
        changeIDView();

        //切换身份 leixing = 5是经销商 1是业务员
        if ((SharePrefencesUtil.getBoolSalesman(getActivity()) && UserType == 5
                && SharePrefencesUtil.getUserType(getActivity()) != 5)
                || (SharePrefencesUtil.getBoolSalesman(getActivity()) && UserType == 1)) {
            tvChangeId.setVisibility(View.VISIBLE);
            tvChangeId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The salesman flag is checked again at click time, so the dialog opens only
                    // if the flag is still set.
                    if (SharePrefencesUtil.getBoolSalesman(getActivity())) {
                        new AlertDialog(getActivity()).builder()
                                .setTitle("提示")
                                .setMsg("确定要切换身份吗？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Type 1 becomes 5, and any other value becomes 1. The new
                                        // value is saved before changeIDView redraws, so the next
                                        // onCreateView starts in the chosen role.
                                        if (UserType == 1) {
                                            UserType = 5;
                                            SharePrefencesUtil.setCUserType(getActivity(), UserType);
                                        } else {
                                            UserType = 1;
                                            SharePrefencesUtil.setCUserType(getActivity(),UserType);
                                        }
                                        //更新view
                                        changeIDView();

                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    }
                }
            });
        } else {
            tvChangeId.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Sets view visibility for the role in UserType and tells subscribers which role is active.
     * Type 5 posts a MessageEvent whose first string is empty; every other type posts one with
     * "22". It runs on every onCreateView and after each switch, so the event is sent each time.
     */
    public void changeIDView() {
        if (UserType == 5) {
            linearOrder.setVisibility(View.GONE);
            imgId.setBackgroundResource(R.mipmap.ic_y_sales);
            llJxsList.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
            llMySave.setVisibility(View.GONE);
            EventBus.getDefault().post(new MessageEvent("",""));
            //用户身份为经销商
        } else {
            linearOrder.setVisibility(View.VISIBLE);
            imgId.setBackgroundResource(R.mipmap.sales_img);
            llJxsList.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            llMySave.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent("22",""));

            //用户身份为业务员
        }
    }

    @OnClick({R.id.img_head, R.id.ll_jxs_list, R.id.ll_login_out, R.id.ll_update_phone, R.id.ll_suggest, R.id.ll_my_save, R.id.ll_address, R.id.rl_yijiedan_order, R.id.rl_wait_order, R.id.rl_yianzhuang_order, R.id.rl_all_order})
    public void onClick(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.img_head://更换头像
                checkCameraPermission();
                break;
            case R.id.rl_all_order://全部订单
                it = new Intent(getActivity(), MySaleOrderActivity.class);
                it.putExtra("index", 0);
                startActivityForResult(it, 11);
                break;
            case R.id.rl_wait_order://未安装订单
                it = new Intent(getActivity(), MySaleOrderActivity.class);
                it.putExtra("index", 1);
                startActivityForResult(it, 11);
                break;
            case R.id.rl_yijiedan_order://已接单订单
                it = new Intent(getActivity(), MySaleOrderActivity.class);
                it.putExtra("index", 2);
                startActivityForResult(it, 11);
                break;
            case R.id.rl_yianzhuang_order://已安装订单
                it = new Intent(getActivity(), MySaleOrderActivity.class);
                it.putExtra("index", 3);
                startActivityForResult(it, 11);
                break;
            case R.id.ll_my_save://我的积分
                it = new Intent(getActivity(), MyJoinActivity.class);
                startActivity(it);
                break;
            case R.id.ll_address://客户地址薄
                it = new Intent(getActivity(), ClientAddressActivity.class);
                startActivity(it);
                break;
            case R.id.ll_suggest://意见反馈
                it = new Intent(getActivity(), SuggestActivity.class);
                startActivity(it);
                break;
            case R.id.ll_update_phone://修改手机号
                it = new Intent(getActivity(), UpdateDataAct.class);
                startActivity(it);
                break;
            case R.id.ll_login_out://注销
                new AlertDialog(getActivity()).builder()
                        .setTitle("退出当前的账号")
                        .setMsg("退出当前登录账号，您需要重新登录，确定退出？")
                        .setPositiveButton("确认退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //删除设备注册id
                                JPushInterface.deleteAlias(getActivity(), (int) Long.parseLong(SharePrefencesUtil.getUser_id(getActivity())));
                                // Logout is recorded by writing 0 under "login" in the "user"
                                // preferences. commit writes synchronously, so the flag is stored
                                // before the login screen starts.
                                SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("login", 0);
                                editor.commit();
                                Intent it = new Intent(getActivity(), LoginActivity.class);
                                it.putExtra("login", 1);
                                startActivity(it);

                                //退出登录,通知更新首页
                                EventBus.getDefault().post(new MessageEvent("22",""));

                                //直接退出
                                getActivity().finish();

                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
                break;
            case R.id.ll_jxs_list://经销商管理
                it = new Intent(getActivity(), DealerListAct.class);
                startActivity(it);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The picker opens with maxSelectNum(1), so one path is normally appended per
                // result.
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    photos.add(localMedia.getPath());
                }
                // The last element is the newest pick. Example: after two picks photos holds two
                // paths, and index 1 is compressed and shown.
                Bitmap bitmap = BitmapUtil.compressBitmap(photos.get(photos.size() - 1));
                imgHead.setImageBitmap(bitmap);
                // The prefix turns the base64 text of the compressed bitmap into a jpg data URI,
                // which is the string sent to the server.
                uploadPhoto("data:image/jpg;base64," + BitmapUtil.bitmapToBase64(bitmap));
            }
        } else if (requestCode == 11) {
            getNum();
        }
    }

    /**
     * 上传头像
     */
    private void uploadPhoto(String photo) {
        Log.e("photo",photo);
        // Sends the user id with the data URI. bindToLifecycle ties the request to the fragment's
        // lifecycle, the network call runs on an io thread, and the callbacks run on the main
        // thread so they can show toasts and loading.
        getTestApi().uploadPhoto(SharePrefencesUtil.getUser_id(getActivity()), photo)
                .compose(this.<UploadBean>bindToLifecycle())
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
                        // ReturnNo "1" marks success for this API; any other value shows the
                        // server's ReturnInfo text.
                        if (baseBean.getReturnNo().equals("1")) {
                            showToast("上传成功");
                        } else {
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Fetches order counts for the stored user id and keeps the content in the static
     * MyConst.contentBean, so other code reads the same counts; setNum then redraws the badges.
     * onStart opens no loading indicator, while completion and error still call hideLoading.
     */
    private void getNum() {
        getTestApi().GetInfoCount(SharePrefencesUtil.getUser_id(getActivity()))
                .compose(this.<CountBean>bindToLifecycle())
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
                        // Only a "1" ReturnNo updates contentBean, so a failed reply leaves the
                        // previous counts in place.
                        if (countBean.getReturnNo().equals("1")) {
                            Log.e("countBean", countBean.toString());
                            MyConst.contentBean = countBean.getContent();
                            //设置角标数
                            setNum();

                        } else {
                            showToast(countBean.getReturnInfo());
                        }

                    }
                });
    }

    //设置订单数角标
    public void setNum() {
        // The not-installed badge is hidden only when counts exist and equal 0; with no counts yet
        // it stays visible showing "0". The received badge is instead hidden when counts are
        // missing or 0. Example: null content shows "0" and hides the second badge; counts 3 and 0
        // show "3" and hide the second badge.
        if ((MyConst.contentBean != null && MyConst.contentBean.getNotInstalledOrderCount() == 0)) {
            sales_no_installer.setVisibility(View.GONE);
        } else {
            sales_no_installer.setVisibility(View.VISIBLE);
            if (MyConst.contentBean != null) {
                sales_no_installer.setText(MyConst.contentBean.getNotInstalledOrderCount() + "");
            } else {
                sales_no_installer.setText("0");
            }
        }

        if (MyConst.contentBean == null || MyConst.contentBean.getReceivedOrderCount() == 0) {
            sales_yijiedan.setVisibility(View.GONE);
        } else {
            sales_yijiedan.setVisibility(View.VISIBLE);
            sales_yijiedan.setText(MyConst.contentBean.getReceivedOrderCount() + "");
        }
    }

    /**
     * checking  permissions
     */
    //1.相机 2.读取权限
    private void checkCameraPermission() {
        // First link of a two-step check: camera with request code 111, then storage with 222. The
        // gallery opens only once both are granted, either right away or after
        // onRequestPermissionsResult continues the chain.
        int check_camera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (check_camera != PackageManager.PERMISSION_GRANTED) {
            // The fragment's own requestPermissions is used, so the answer arrives in this
            // fragment's onRequestPermissionsResult under the same code.
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA},
                    111);
        } else {
            checkReadPermission();
        }
    }

    private void checkReadPermission() {
        int check_read = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (check_read != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
        } else {
            // Opens the single-image gallery with request code 1000, the code that
            // onActivityResult handles.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .forResult(1000);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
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
