/*
 * Shows one exchange request in detail and lets the user act on it. initView reads the list entry
 * passed in the intent and starts two requests. getModel loads the detail by that entry's id,
 * decodes and parses it into materialExchangeBean and hands it to setBean; getLogisticsCompanies
 * fills the company list used by the send-express dialog. setBean fills the text views, the photo
 * grid and the material list, and shows the return or accept button by state. The return and
 * accept actions each send a server request and, on success, post a MainEvent and call getModel
 * again, so the screen re-renders from fresh data.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.LogisticsCompanyBean;
import com.tortelin.goodeasy.bean.MaterialExchangeBean;
import com.tortelin.goodeasy.bean.MaterialExchangeItemBean;
import com.tortelin.goodeasy.bean.MaterialExchangeListBean;
import com.tortelin.goodeasy.bean.MaterialExchangeReturnFactoryBean;
import com.tortelin.goodeasy.bean.MaterialRequestAcceptBean;
import com.tortelin.goodeasy.bean.SendExpressBean;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.adapter.GridViewImageAdapter;
import com.tortelin.goodeasy.ui.adapter.MaterialExchangeDetailAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.AlertDialog;
import com.tortelin.goodeasy.view.AlertDialogSendExpress;
import com.tortelin.goodeasy.view.MyGridView;
import com.tortelin.goodeasy.view.MyListView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaterialExchangeDetailActivity extends BaseActivity {

    /**
     * Latest detail decoded in getModel; null until the first successful load. openExpressAct,
     * sendExpress and doConfirmAccept read it, and they are reachable only from controls that
     * setBean wires after that load.
     */
    MaterialExchangeBean materialExchangeBean;

    @BindView(R.id.tv_receive_person)
    TextView tv_receive_person;

    @BindView(R.id.tv_receive_contact)
    TextView tv_receive_contact;

    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_createTime)
    TextView tv_createTime;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.tv_audit_time)
    TextView tv_audit_time;

    @BindView(R.id.tv_audit_by)
    TextView tv_audit_by;

    @BindView(R.id.tv_audit_reject)
    TextView tv_audit_reject;

    @BindView(R.id.tv_audit_result)
    TextView tv_audit_result;

    @BindView(R.id.gv_photo)
    MyGridView gv_photo;

    @BindView(R.id.lv_material)
    MyListView lv_material;

    @BindView(R.id.ll_audit)
    LinearLayout ll_audit;

    @BindView(R.id.ll_material)
    LinearLayout ll_material;

    @BindView(R.id.tv_material_grouped)
    TextView tv_material_grouped;

    @BindView(R.id.ll_express)
    LinearLayout ll_express;

    @BindView(R.id.tv_expressCompany)
    TextView tv_expressCompany;

    @BindView(R.id.tv_expressNO)
    TextView tv_expressNO;

    @BindView(R.id.tv_expressState)
    TextView tv_expressState;

    @BindView(R.id.btn_return)
    Button btn_return;

    @BindView(R.id.btn_accept)
    Button btn_accept;

    @BindView(R.id.tv_state)
    TextView tv_state;

    MaterialExchangeDetailAdapter materialExchangeDetailAdapter;

    GridViewImageAdapter gridViewImageAdapter;

    /**
     * List row passed under the intent extra "data"; its id keys the detail request, the return
     * request and the events posted after each action.
     */
    MaterialExchangeListBean.ListEntity entity;

    /**
     * Companies offered by the send-express dialog; stays null until getLogisticsCompanies gets a
     * success reply, and a failure never sets it.
     */
    List<LogisticsCompanyBean> logisticsCompanyBeans;

    /**
     * Supplies the layout resource id for this screen to the base class.
     */
    @Override
    protected int contentView() {
        return R.layout.activity_material_exchange_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // Must run before getModel, which reads entity's id; if the extra is missing, entity is
        // null and getModel throws.
        entity = (MaterialExchangeListBean.ListEntity) getIntent().getSerializableExtra("data");

        // Assigns the @BindView fields through MaterialExchangeDetailActivity_ViewBinding; the
        // view fields are null until this runs, so setBean must not be reached earlier.
        ButterKnife.bind(this);

        initToolbar("换货申请单详情");

        // Both requests run concurrently and neither waits on the other, so the return dialog may
        // open before the company list has arrived.
        getModel();
        getLogisticsCompanies();
    }

    /**
     * Renders one decoded detail. It runs again after each successful action, and each call builds
     * new adapters and listeners, so the grid and list show the new bean rather than adding to old
     * data.
     */
    private void setBean(MaterialExchangeBean bean) {

        tv_receive_person.setText("收货人：" + bean.getReceivePerson());    //申领人（收货人）
        tv_receive_contact.setText("联系电话：" + bean.getReceivePhone());
        tv_receive_address.setText("收货地址：" + bean.getReceiveAddress());	//收货地址

        tv_createTime.setText("申请时间：" + bean.getCreateTime());	//申领时间

        tv_remark.setText("申请备注：" + bean.getRemark());	//备注

        tv_state.setText(bean.getStateDesc());

        // The audit section is hidden here; the audit texts below are still set on its child
        // views.
        ll_audit.setVisibility(View.GONE);

        tv_audit_time.setText("审核时间：" + bean.getAuditTime());		//审核时间
        tv_audit_by.setText("审核人：" + bean.getAuditBy());			//审核人
        tv_audit_reject.setText("拒绝原因：" + bean.getRejectReason());	//拒绝原因
        // State 20 is the only one that shows the reject reason and red text. From 20 up the result
        // text is the state description; below 20 it reads "通过". For example, 20 gives red with
        // the description, and 30 gives green with the description.
        tv_audit_result.setText(bean.getState() >= 20 ? bean.getStateDesc() : "通过");
        tv_audit_result.setTextColor(bean.getState() == 20 ? Color.RED : Color.GREEN);
        tv_audit_reject.setVisibility(bean.getState() == 20 ? View.VISIBLE : View.GONE);


        tv_type.setText("申请类型：" + bean.getTypeDesc());

        // The express texts take their source by state. Above 20 up to 50 they use the return
        // shipment fields, and above 50 the outbound shipment fields. For example, 40 shows the
        // return number and 60 the outbound one. At 20 or below neither branch runs, and the texts
        // keep whatever they held.
        ll_express.setVisibility(View.GONE);

        if (bean.getState() > 20 && bean.getState() <= 50) {

            tv_expressCompany.setText("物流公司：" + bean.getReturnExpressCompany());
            tv_expressNO.setText("物流单号：" + bean.getReturnExpressNo());
            tv_expressState.setText("物流状态：" + bean.getReturnExpressStateDesc());
        } else if (bean.getState() > 50) {
            tv_expressCompany.setText("物流公司：" + bean.getExpressCompany());
            tv_expressNO.setText("物流单号：" + bean.getExpressNo());
            tv_expressState.setText("物流状态：" + bean.getExpressStateDesc());
        }


        gridViewImageAdapter = new GridViewImageAdapter(this);
        gridViewImageAdapter.addImages(bean.getImages());

        gv_photo.setAdapter(gridViewImageAdapter);

        materialExchangeDetailAdapter = new MaterialExchangeDetailAdapter(this, bean.getMaterials());

        // The adapter reports per-item taps back here: an express tap opens the tracking screen,
        // and an accept tap confirms just that item.
        materialExchangeDetailAdapter.setOnItemClickListener(new MaterialExchangeDetailAdapter.OnItemClickListener() {
            @Override
            public void onExpressClick(MaterialExchangeItemBean item) {

                openExpressAct(item);

            }

            @Override
            public void onConfirmAcceptClick(MaterialExchangeItemBean item) {

                doConfirmAccept(item);
            }


        });

        lv_material.setAdapter(materialExchangeDetailAdapter);

        // Return is offered only at state 30 and the bulk accept only at state 60; any other state
        // hides both buttons.
        btn_return.setVisibility(bean.getState() == 30 ? View.VISIBLE : View.GONE);
        btn_accept.setVisibility(bean.getState() == 60 ? View.VISIBLE : View.GONE);

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSendExpressDialog();
            }
        });

        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null makes doConfirmAccept include every material of the request.
                doConfirmAccept(null);
            }
        });
    }

    /**
     * Opens tracking for one item. It passes the request number from the loaded detail under
     * "reqNo" and the item's own express number under "logisticsNumber".
     */
    public void openExpressAct(MaterialExchangeItemBean item) {

        Intent intent = new Intent(this, MaterialExpressActivity.class);
        intent.putExtra("reqNo", materialExchangeBean.getReqNo());
        intent.putExtra("logisticsNumber", item.getExpressNo());

        startActivity(intent);
    }

    /**
     * Builds the send-express dialog with the cached company list, which is still null if that
     * request has not returned or has failed. The positive button calls sendExpress; the cancel
     * handler does nothing.
     */
    private void showSendExpressDialog() {

        final AlertDialogSendExpress dialog = new AlertDialogSendExpress(this)
                .builder();

        dialog.setTitle("寄送单号");
        dialog.setCompanies(logisticsCompanyBeans);

        dialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendExpress(dialog);

            }
        });

        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        dialog.show();
    }

    /**
     * Sends the return shipment for every material of the request, not a selection. ids holds each
     * item id from the loaded detail. The request also carries the entry id, the stored user id,
     * and the company, code and number read from the dialog.
     */
    private void sendExpress(AlertDialogSendExpress dialog) {

        // The catch covers only building the request, for example a failure in dialog.getBean() or
        // in converting the ids; failures of the network call itself arrive in onError.
        try {

            SendExpressBean sendExpressBean = dialog.getBean();

            List<Long> ids = new ArrayList<>();

            for (int i = 0; i < materialExchangeBean.getMaterials().size(); i++) {

                ids.add(Long.valueOf(materialExchangeBean.getMaterials().get(i).getId()));
            }

            MaterialExchangeReturnFactoryBean materialReturnFactoryBean = new MaterialExchangeReturnFactoryBean();

            materialReturnFactoryBean.setId(entity.getId());
            materialReturnFactoryBean.setMemberId(SharePrefencesUtil.getUser_id(this));

            materialReturnFactoryBean.setExpressCompany(sendExpressBean.getLogisticsCompany());
            materialReturnFactoryBean.setExpressCompanyCode(sendExpressBean.getLogisticsCode());
            materialReturnFactoryBean.setExpressNo(sendExpressBean.getLogisticsNumber());

            materialReturnFactoryBean.setItemIds(ids);

            // The request runs on the io scheduler and the callbacks on the main thread, so the
            // loading view and toasts can touch the UI. bindToLifecycle ties the subscription to
            // this activity.
            getTestApi().returnMaterialExchange(materialReturnFactoryBean)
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
                            // Loading is hidden in both terminal callbacks, because an error ends
                            // the stream without onCompleted.
                            hideLoading();

                            showToast("网络异常");
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {

                            // Only a return code of "1" counts as success; any other code shows
                            // the server's message and leaves the screen unchanged.
                            if (baseBean.getReturnNo().equals("1")) {
                                // The event carries the action tag and the list entry. getModel
                                // then reloads, so the buttons and express texts follow the new
                                // state.
                                EventBus.getDefault().post(new MainEvent("MaterialExchange[" + "send_express" + "]", entity));

                                getModel();

                            } else {
                                showToast(baseBean.getReturnInfo());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }


    }

    /**
     * Builds the accept request for one item or, when item is null, for all materials, then asks
     * for confirmation. Only the positive button sends it.
     */
    private void doConfirmAccept(MaterialExchangeItemBean item) {

        List<Long> ids = new ArrayList<>();

        MaterialRequestAcceptBean bean = new MaterialRequestAcceptBean();

        bean.setMemberId(SharePrefencesUtil.getUser_id(this));

        bean.setIds(ids);

        // a null item means accepting all materials of the request
        if (item == null) {

            List<MaterialExchangeItemBean> items = materialExchangeBean.getMaterials();

            for (int i = 0; i < items.size(); i++) {
                ids.add(Long.valueOf(items.get(i).getId()));
            }
        } else {
            ids.add(Long.valueOf(item.getId()));
        }

        new AlertDialog(this)
                .builder()
                .setMsg("您确定收取货物")
                .setTitle("确认收货")
                .setPositiveButton("收货", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmAccept(bean);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    /**
     * Loads the companies without a loading view. An error or a non-success code leaves
     * logisticsCompanyBeans unchanged.
     */
    private void getLogisticsCompanies() {

        getTestApi().getLogisticsCompanies().compose(this.<BaseDataBean<List<LogisticsCompanyBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<List<LogisticsCompanyBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataBean<List<LogisticsCompanyBean>> baseDataBean) {

                        if (baseDataBean.getReturnNo().equals("1")) {

                            logisticsCompanyBeans = baseDataBean.getContent();
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * Sends the prepared accept request. On success it posts a confirm_accept event and reloads
     * the detail; otherwise it shows the server message.
     */
    private void confirmAccept(MaterialRequestAcceptBean bean) {

        getTestApi().confirmAcceptMaterialExchange(bean).compose(this.<BaseBean>bindToLifecycle())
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
                    public void onNext(BaseBean baseBean) {

                        if (baseBean.getReturnNo().equals("1")) {
                            EventBus.getDefault().post(new MainEvent("MaterialExchange[" + "confirm_accept" + "]", entity));

                            getModel();

                        } else {
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * Fetches the detail for the stored user id and the entry id. The loading view is shown at
     * start and hidden on either terminal callback.
     */
    private void getModel() {

        getTestApi().getMaterialExchange(SharePrefencesUtil.getUser_id(this), entity.getId()).compose(this.<BaseBean>bindToLifecycle())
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
                    public void onNext(BaseBean baseBean) {

                        if (baseBean.getReturnNo().equals("1")) {

                            // AESUtils.decode turns the response content into JSON text, which
                            // Gson then maps onto MaterialExchangeBean.
                            String content = AESUtils.decode(baseBean.getContent());

                            // The field must be replaced before setBean wires the buttons, because
                            // later actions read their ids and request number from it.
                            materialExchangeBean = new Gson().fromJson(content, MaterialExchangeBean.class);

                            setBean(materialExchangeBean);

                        } else {
                            showToast(baseBean.getReturnInfo());
                        }
                    }
                });
    }
}
