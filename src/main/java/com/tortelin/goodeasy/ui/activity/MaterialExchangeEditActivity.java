/*
 * Builds and submits an exchange request form. The user picks an exchange type, edits the receiver
 * name, phone and address (prefilled from the "user" SharedPreferences), adds product rows through
 * a dialog and attaches photos that arrive in a MainEvent. The toolbar menu opens a confirmation
 * dialog whose confirm button runs submitServer, which validates the form and hands a
 * MaterialExchangeBean to SubmitTaskAsyn. That task turns the shared photos list into base64 data
 * URIs off the main thread, then calls callInternetSubmit, which attaches the member id and
 * product rows and posts the bean through getTestApi. A returnNo of "1" shows a success dialog
 * that broadcasts a creation event and closes the screen.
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
import com.tortelin.goodeasy.bean.MaterialExchangeBean;
import com.tortelin.goodeasy.bean.MaterialExchangeItemBean;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.adapter.GridViewBitmapAdapter;
import com.tortelin.goodeasy.ui.adapter.MaterialExchangeDetailAdapter;
import com.tortelin.goodeasy.utils.BitmapUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.AlertDialog;
import com.tortelin.goodeasy.view.AlertDialogExchange;
import com.tortelin.goodeasy.view.MyGridView;
import com.tortelin.goodeasy.view.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaterialExchangeEditActivity extends BaseActivity {
    @BindView(R.id.sp_type) Spinner sp_type;
    @BindView(R.id.et_receive_person) EditText et_receive_person;
    @BindView(R.id.et_receive_phone) EditText et_receive_phone;
    @BindView(R.id.et_receive_address) EditText et_receive_address;
    @BindView(R.id.et_remark) EditText et_remark;
    @BindView(R.id.gv_photo) MyGridView gv_photo;
    @BindView(R.id.lv_material) MyListView lv_material;
    @BindView(R.id.btn_add) Button btn_add;
    @BindView(R.id.btn_take_photo) Button btn_take_photo;
    @BindView(R.id.v_split_line) View v_split_line;

    GridViewBitmapAdapter gridViewBitmapAdapter;
    MaterialExchangeDetailAdapter materialExchangeDetailAdapter;

    /**
     * Zero-based position of the selected spinner entry. submitServer adds one before sending, so
     * the first entry goes out as type 1.
     */
    int requestType = 0; //换货类型
    /**
     * Holds every bitmap received from a "registphoto" event, in arrival order, and is the only
     * image source for submission. Nothing in this class clears it, so repeated events keep
     * appending.
     */
    ArrayList<Bitmap> photos = new ArrayList<Bitmap>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Binding must happen before any @BindView field below is used.
        ButterKnife.bind(this);
        initToolbar("换货申请单");

        mToolbar.inflateMenu(R.menu.menu_material_request_edit);
        // The listener does not check which item was tapped, so any toolbar menu item opens the
        // submit confirmation.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                submit();
                return false;
            }
        });
        materialExchangeDetailAdapter = new MaterialExchangeDetailAdapter(this,new ArrayList<MaterialExchangeItemBean>());
        lv_material.setAdapter(materialExchangeDetailAdapter);
        lv_material.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                showConfirmDelMaterialDialog(i);
                // Returning true consumes the long press, so a normal item click is not also
                // dispatched.
                return true;
            }
        });

        gridViewBitmapAdapter = new GridViewBitmapAdapter(this);
        gv_photo.setAdapter(gridViewBitmapAdapter);

        btn_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTakePhoto();
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddMaterialDialog();
            }
        });

        // The order of the material_exchange_type entries defines the requestType values, and
        // therefore the type sent to the server.
        String[] type = getResources().getStringArray(R.array.material_exchange_type);
        sp_type.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, type));
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                requestType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //设置默认地址phone
        SharedPreferences user = getSharedPreferences("user", 0);
        // Keys missing from preferences fall back to empty strings, so for a user with no saved
        // data the fields stay blank or only partly filled.
        String provice = user.getString("provice", "");
        String city = user.getString("city", "");
        String area = user.getString("area", "");
        String detailAddress = user.getString("address", "");
        String phone = user.getString("phone", "");
        String name = user.getString("userName", "");
        // The parts are joined with no separator. For example, province "P", city "C", area "A"
        // and address "12 Road" become "PCA12 Road".
        et_receive_address.setText(provice+city+area+detailAddress);
        et_receive_phone.setText(phone);
        et_receive_person.setText(name);

    }


    /**
     * Reads the product row entered in the dialog and appends it to the list adapter. If getBean
     * throws, its message is shown as a toast and nothing is added.
     */
    private void addMaterial(AlertDialogExchange dialog) {
        try {
            MaterialExchangeItemBean bean = dialog.getBean();
            materialExchangeDetailAdapter.addItem(bean);
            // The split line is visible only while at least one product row exists.
            v_split_line.setVisibility(materialExchangeDetailAdapter.getCount()>0?View.VISIBLE:View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }

    }

    private void showAddMaterialDialog() {
        // The dialog is final so that the positive listener can read its bean when tapped. The
        // negative listener below is empty.
        final AlertDialogExchange dialog = new AlertDialogExchange(this);
        dialog.builder();
        dialog.setTitle("添加产品");
        dialog.setPositiveButton("添加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addMaterial(dialog);
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.show();
    }

    /**
     * position is captured at long-press time, so the row removed is whichever row sits at that
     * index when the user confirms.
     */
    private void showConfirmDelMaterialDialog(final int position) {
        new AlertDialog(this).builder()
                .setMsg("您确定要删除")
                .setTitle("删除")
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        materialExchangeDetailAdapter.remove(position);
                        v_split_line.setVisibility(materialExchangeDetailAdapter.getCount()>0?View.VISIBLE:View.GONE);
                    }
                }
                ).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    private void showTakePhoto() {
        // Opens the photo screen with request code 12. This class takes photos in through
        // onEventMainThread, not in this method.
        Intent intent = new Intent(this,PhotoUploadActivity.class);
        intent.putExtra("title", "换货申请");
        startActivityForResult(intent, 12);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Only events with the "registphoto" message and a non-null photo list are handled. Their
        // bitmaps go both to photos, which is used for upload, and to the grid adapter, which is
        // used for display.
        if (event.msg.equals("registphoto") && event.photos != null) {
            photos.addAll(event.photos);
            gridViewBitmapAdapter.addImages(event.photos);
            gridViewBitmapAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_material_exchange_edit;
    }

    /**
     * Asks for confirmation only. Validation and the network call start in submitServer after the
     * positive button is tapped.
     */
    public void submit(){
        new AlertDialog(MaterialExchangeEditActivity.this).builder()
                .setMsg("您确定要换货申请")
                .setTitle("确认")
                .setPositiveButton("申请", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitServer();
                    }
                }
                ).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    public void submitServer(){
        // Maps the spinner position to the server type. For example, position 2 is sent as 3.
        int type = requestType+1;
        String receivePerson = et_receive_person.getText().toString();
        String receivePhone = et_receive_phone.getText().toString();
        String receiveAddress = et_receive_address.getText().toString();
        String remark = et_remark.getText().toString();


        // The checks run in this order, and only the first failing one is reported: photos,
        // receiver, phone, address, then at least one product. The remark may be empty, and a
        // value of only spaces passes TextUtils.isEmpty.
        if(photos.size()==0){
            showToast("请上传图片");
        }else if(TextUtils.isEmpty(receivePerson)){
            showToast("收货人必填");
        }else if(TextUtils.isEmpty(receivePhone)){
            showToast("联系电话必填");
        }else if(TextUtils.isEmpty(receiveAddress)){
            showToast("收货地址必填");
        }else if(materialExchangeDetailAdapter.getCount()==0){
            showToast("请添加产品");
        }else{
            MaterialExchangeBean materialExchangeBean = new MaterialExchangeBean();
            materialExchangeBean.setType(type);
            materialExchangeBean.setReceivePerson(receivePerson);
            materialExchangeBean.setReceivePhone(receivePhone);
            materialExchangeBean.setReceiveAddress(receiveAddress);
            materialExchangeBean.setRemark(remark);

            // Images, member id and product rows are not set yet. SubmitTaskAsyn and
            // callInternetSubmit fill them in.
            new SubmitTaskAsyn(materialExchangeBean).execute();
        }

    }

    /**
     * Encodes the photos on a worker thread, then sends the request from the main thread. The
     * task's result value is always null.
     */
    public class SubmitTaskAsyn extends AsyncTask<String, String, String> {
        private  MaterialExchangeBean newBean;

        public SubmitTaskAsyn(MaterialExchangeBean bean){
            newBean = bean;
        }

        @Override
        protected void onPreExecute() {
            // Loading is shown here and again in the Rx subscriber's onStart. It is hidden only in
            // the subscriber's onCompleted or onError callbacks.
            showLoading();
        }

        @Override
        protected String doInBackground(String... params) {
            if(photos != null){
                // The image list is replaced rather than appended to, so each run sends exactly
                // one string per bitmap in photos, in the same order.
                newBean.setImages(new ArrayList<String>());
                for (int i = 0;i<photos.size();i++){
                    // Each entry is the data URI prefix followed by the base64 text from
                    // BitmapUtil.
                    String s ="data:image/png;base64,"+ BitmapUtil.bitmapToBase64(photos.get(i));
                    newBean.getImages().add(s);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so the adapter read and the Rx subscription
            // below start there.
            callInternetSubmit(newBean);
        }
    }


    /**
     * setCancelable(false) means the dialog can be closed only through its confirm button, which
     * posts the creation event and then finishes the activity.
     */
    private void showSubmitSuccessDialog() {
        new AlertDialog(this).builder()
                .setMsg("换货申请成功")
                .setTitle("提示")

                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventBus.getDefault().post(new MainEvent("MaterialExchange[create_success]", 1));
                                finish();
                            }
                        }
                ).show();
    }
    private void callInternetSubmit(MaterialExchangeBean newBean) {
        // The member id and the adapter's current rows are read at send time, so rows changed
        // while images were being encoded are included.
        newBean.setMemberId(SharePrefencesUtil.getUser_id(this));
        newBean.setMaterials(materialExchangeDetailAdapter.getDataList());
        // bindToLifecycle ties the subscription to this activity's lifecycle. The call runs on the
        // io scheduler, and its callbacks arrive on the main thread.
        getTestApi().newMaterialExchange(newBean)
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
                        // Any error gives the same generic network toast, and the form keeps its
                        // contents for another attempt.
                        showToast("网络异常");

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // A returnNo of "1" means success. Any other value shows the server's
                        // returnInfo and leaves the form open.
                        if (bean.getReturnNo().equals("1")) {
                            showSubmitSuccessDialog();
                        } else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }
}
