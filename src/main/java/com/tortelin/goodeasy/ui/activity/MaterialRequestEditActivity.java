/*
 * Runs the material request form: receiver fields are prefilled from the "user" shared
 * preferences, material items are added through a dialog and removed by long press, and photos
 * arrive through a "registphoto" MainEvent. Submitting goes from the toolbar menu to submit(),
 * which only asks for confirmation, then to submitServer(), which validates the fields.
 * SubmitTaskAsyn then base64-encodes the photos off the main thread and hands the bean to
 * callInternetSubmit for the network call. The photos list is shared state: the event handler
 * fills it and the task reads it. A returnNo of "1" leads to a success dialog that posts a
 * create_success event and closes the screen.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.MaterialRequestBean;
import com.tortelin.goodeasy.bean.MaterialRequestItemBean;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.adapter.GridViewBitmapAdapter;
import com.tortelin.goodeasy.ui.adapter.MaterialRequestDetailAdapter;
import com.tortelin.goodeasy.utils.BitmapUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.AlertDialog;
import com.tortelin.goodeasy.view.AlertDialogMaterial;
import com.tortelin.goodeasy.view.MyGridView;
import com.tortelin.goodeasy.view.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaterialRequestEditActivity extends BaseActivity {
    @BindView(R.id.sp_type)
    Spinner sp_type;
    @BindView(R.id.et_receive_person)
    EditText et_receive_person;
    @BindView(R.id.et_receive_phone)
    EditText et_receive_phone;
    @BindView(R.id.et_receive_address)
    EditText et_receive_address;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.gv_photo)
    MyGridView gv_photo;
    @BindView(R.id.lv_material)
    MyListView lv_material;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_take_photo)
    Button btn_take_photo;
    @BindView(R.id.v_split_line)
    View v_split_line;
    /**
     * Holds the spinner position, not the server value; submitServer maps position 0 to type 1 and
     * every other position to 2.
     */
    int requestType = 0;//申请类型
    /**
     * Bitmaps gathered from registphoto events; submitServer requires it to be non-empty and
     * SubmitTaskAsyn encodes every entry, in order.
     */
    ArrayList<Bitmap> photos = new ArrayList<>();

    GridViewBitmapAdapter gridViewBitmapAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int contentView() {
        return R.layout.activity_material_request_edit;
    }

    @Override
    protected void initView() {
        // Fields annotated with @BindView stay null until this bind call, so every view access
        // below depends on it running first.
        ButterKnife.bind(this);
        initToolbar("备件申请单");
        mToolbar.inflateMenu(R.menu.menu_material_request_edit);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any menu item leads to the same confirmation dialog, since the item is not
                // inspected.
                submit();
                return false;
            }
        });
        // The adapter starts empty; its data list is what callInternetSubmit later sends as the
        // materials.
        materialRequestDetailAdapter = new MaterialRequestDetailAdapter(this, new ArrayList<MaterialRequestItemBean>());
        lv_material.setAdapter(materialRequestDetailAdapter);
        lv_material.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                showConfirmDelMaterialDialog(position);
                // Returning true consumes the long press, so no ordinary item click is delivered
                // after it.
                return true;
            }
        });
        gridViewBitmapAdapter = new GridViewBitmapAdapter(this);
        gv_photo.setAdapter(gridViewBitmapAdapter);

        btn_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTakePhoto();
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMaterialDialog();
            }
        });

        String[] arr_material_request_type = getResources().getStringArray(R.array.material_request_type);
        sp_type.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arr_material_request_type));
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                requestType = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Missing keys default to an empty string and the address parts are joined with no
        // separator; for example "A", "B", empty area and "C" give "ABC".
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        String provice = sharedPreferences.getString("provice", "");
        String city = sharedPreferences.getString("city", "");
        String area = sharedPreferences.getString("area", "");
        String address = sharedPreferences.getString("address", "");
        String phone = sharedPreferences.getString("phone", "");
        String userName = sharedPreferences.getString("userName", "");
        et_receive_address.setText(provice + city + area + address);
        et_receive_phone.setText(phone);
        et_receive_person.setText(userName);
    }

    MaterialRequestDetailAdapter materialRequestDetailAdapter;

    /**
     * If getBean or addItem throws, the exception message is shown as a toast and the screen keeps
     * running; the split line is visible only while at least one item exists.
     */
    private void addMaterial(AlertDialogMaterial alertDialogMaterial) {
        try {
            MaterialRequestItemBean bean = alertDialogMaterial.getBean();
            materialRequestDetailAdapter.addItem(bean);
            v_split_line.setVisibility(materialRequestDetailAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }

    }

    private void showAddMaterialDialog() {
        final AlertDialogMaterial alertDialogMaterial = new AlertDialogMaterial(MaterialRequestEditActivity.this);
        alertDialogMaterial.builder();
        alertDialogMaterial.setTitle("添加备件");
        alertDialogMaterial.setPositiveButton("添加",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The positive button reads the dialog's current input through
                        // addMaterial.
                        addMaterial(alertDialogMaterial);
                    }
                });
        alertDialogMaterial.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        alertDialogMaterial.show();
    }

    /**
     * The position is the one captured at long-press time; after removal the split line is shown
     * or hidden again from the new item count.
     */
    private void showConfirmDelMaterialDialog(final int position) {
        new AlertDialog(this).builder().setMsg(
                "您确定要删除").setTitle("删除")
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialRequestDetailAdapter.remove(position);
                        v_split_line.setVisibility(materialRequestDetailAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    private void showTakePhoto() {
        Intent intent = new Intent(this, PhotoUploadActivity.class);
        intent.putExtra("title", "备件申请");

        // Photos taken on the upload screen reach this screen through the registphoto event
        // handled in onEventMainThread, which is where the photos list is filled.
        startActivityForResult(intent, 12);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Events with any other message, and registphoto events with null photos, are ignored;
        // repeated events append, so photos accumulate.
        if (event.msg.equals("registphoto")) {
            if (event.photos != null) {

                photos.addAll(event.photos);
                gridViewBitmapAdapter.addImages(event.photos);
                gridViewBitmapAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Only confirms; all validation happens in submitServer after the user taps the positive
     * button.
     */
    public void submit() {
        new AlertDialog(this).builder().setMsg(
                "您确定要申请备件").setTitle("确认")
                .setPositiveButton("申请", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitServer();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    public void submitServer() {
        // For example, the first spinner entry gives type 1 and the second gives type 2.
        int type = requestType == 0 ? 1 : 2;
        String receivePerson = et_receive_person.getText().toString();
        String receivePhone = et_receive_phone.getText().toString();
        String receiveAddress = et_receive_address.getText().toString();
        String remark = et_remark.getText().toString();
        // The checks run in a fixed order and only the first failure is shown; the remark is
        // optional and may be empty.
        if (photos.size() == 0) {
            showToast("请上传图片");
        } else if (TextUtils.isEmpty(receivePerson)) {
            showToast("收货人必填");
        } else if (TextUtils.isEmpty(receivePhone)) {
            showToast("联系电话必填");
        } else if (TextUtils.isEmpty(receiveAddress)) {
            showToast("收货地址必填");
        } else {
            MaterialRequestBean newBean = new MaterialRequestBean();
            newBean.setType(type);
            newBean.setReceivePerson(receivePerson);
            newBean.setReceivePhone(receivePhone);
            newBean.setReceiveAddress(receiveAddress);
            newBean.setRemark(remark);
            // Photo encoding runs in the task's background step, and the network call starts only
            // after it finishes.
            new SubmitTaskAsyn(newBean).execute();
        }

    }

    /**
     * Not cancelable, so the user must tap the button, which posts a create_success MainEvent with
     * index 1 and then finishes the activity.
     */
    private void showSubmitSuccessDialog() {
        new AlertDialog(this).builder().setMsg(
                "备件申请成功").setTitle("提示").setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MainEvent("MaterialRequest[create_success]", 1));

                        finish();
                    }
                }).show();
    }

    private void callInternetSubmit(MaterialRequestBean newBean) {
        // Member id and materials are filled in here on the main thread; the images were already
        // set by SubmitTaskAsyn.
        newBean.setMemberId(SharePrefencesUtil.getUser_id(this));
        newBean.setMaterials(materialRequestDetailAdapter.getDataList());
        // bindToLifecycle ties the subscription to this activity's lifecycle; work runs on the io
        // scheduler and callbacks come back on the main thread, so UI calls inside them are
        // allowed.
        getTestApi().newMaterialRequest(newBean).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onCompleted() {
                MaterialRequestEditActivity.this.hideLoading();

            }

            @Override
            public void onError(Throwable e) {
                MaterialRequestEditActivity.this.hideLoading();
                showToast("网络异常");

            }

            @Override
            public void onNext(BaseBean baseBean) {
                // "1" means success; any other code shows the server's returnInfo as a toast. The
                // loading indicator is hidden in onCompleted or onError.
                if (baseBean.getReturnNo().equals("1")) {
                    showSubmitSuccessDialog();
                } else {
                    showToast(baseBean.getReturnInfo());
                }
            }
        });
    }



    /**
     * Three steps: onPreExecute shows loading on the main thread, doInBackground encodes the
     * photos, and onPostExecute starts the network submit. Its parameters are unused and its
     * result is always null.
     */
    public class SubmitTaskAsyn extends AsyncTask<String, String, String> {
        private MaterialRequestBean newBean;

        public SubmitTaskAsyn(MaterialRequestBean newBean) {
            this.newBean = newBean;
        }

        @Override
        protected void onPreExecute() {
            showLoading();
        }


        @Override
        protected String doInBackground(String... strings) {
            if (photos != null) {
                newBean.setImages(new ArrayList<String>());
                for (int i = 0; i < photos.size(); i++) {
                    // Each bitmap becomes a data URI labelled as PNG, so the images list follows
                    // the order of the photos list.
                    String imgCode = "data:image/png;base64,"
                            + BitmapUtil.bitmapToBase64(photos.get(i));
                    newBean.getImages().add(imgCode);
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns, so the bean already carries its
         * images when it is submitted.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            callInternetSubmit(newBean);

        }
    }

}
