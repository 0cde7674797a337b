/*
 * Loads one spare-part request, chosen by the "data" extra, and shows its receiver, dates, audit
 * result, photos and materials. The user can confirm receipt of all materials or of just one.
 * initView stores the extra and calls getModel, which fetches and decodes the request, parses it
 * into materialRequestBean and passes it to setBean to fill the views and attach click handlers. A
 * confirmation goes through doConfirmAccept, which asks in a dialog, and then confirmAccept. On
 * success, confirmAccept posts a confirm_accept MainEvent and calls getModel again, so the screen
 * shows the new state.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.MaterialRequestAcceptBean;
import com.tortelin.goodeasy.bean.MaterialRequestBean;
import com.tortelin.goodeasy.bean.MaterialRequestItemBean;
import com.tortelin.goodeasy.bean.MaterialRequestListBean;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.adapter.GridViewImageAdapter;
import com.tortelin.goodeasy.ui.adapter.MaterialRequestDetailAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.AlertDialog;
import com.tortelin.goodeasy.view.MyGridView;
import com.tortelin.goodeasy.view.MyListView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaterialRequestDetailActivity extends BaseActivity {
  @BindView(R.id.tv_receive_person) TextView tv_receive_person;
  @BindView(R.id.tv_receive_contact) TextView tv_receive_contact;
  @BindView(R.id.tv_receive_address) TextView tv_receive_address;
  @BindView(R.id.tv_type) TextView tv_type;
  @BindView(R.id.tv_createTime) TextView tv_createTime;
  @BindView(R.id.tv_remark) TextView tv_remark;
  @BindView(R.id.tv_audit_time) TextView tv_audit_time;
  @BindView(R.id.tv_audit_by) TextView tv_audit_by;
  @BindView(R.id.tv_audit_reject) TextView tv_audit_reject;
  @BindView(R.id.tv_audit_result) TextView tv_audit_result;
  @BindView(R.id.gv_photo) MyGridView gv_photo;
  @BindView(R.id.lv_material) MyListView lv_material;
  @BindView(R.id.ll_audit) LinearLayout ll_audit;
  @BindView(R.id.ll_material) LinearLayout ll_material;
  @BindView(R.id.tv_material_grouped) TextView tv_material_grouped;
  @BindView(R.id.ll_express) LinearLayout ll_express;
  @BindView(R.id.tv_expressCompany) TextView tv_expressCompany;
  @BindView(R.id.tv_expressNO) TextView tv_expressNO;
  @BindView(R.id.tv_expressState) TextView tv_expressState;
  @BindView(R.id.tv_state) TextView tv_state;
  @BindView(R.id.btn_accept) Button btn_accept;

  /**
   * The list row passed in through the "data" extra. Its id selects which request getModel loads,
   * and the row is sent along with the confirm_accept event.
   */
  MaterialRequestListBean.ListEntity entity;
  GridViewImageAdapter gridViewImageAdapter;
  MaterialRequestDetailAdapter materialRequestDetailAdapter;
  /**
   * Set only by a successful getModel. doConfirmAccept and openExpressAct both read it, and both
   * can be reached only from handlers that setBean attaches after it is set.
   */
  MaterialRequestBean materialRequestBean;
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


  }
  @Override protected void initView() {
    entity = (MaterialRequestListBean.ListEntity)getIntent().getSerializableExtra("data");
    ButterKnife.bind(this);
    initToolbar("备件申请单详情");
    getModel();
  }

  @Override protected int contentView() {
    return R.layout.activity_material_request_detail;
  }

  /**
   * Runs again after each reload, so the adapters and click listeners are rebuilt from scratch
   * rather than updated.
   */
  private void setBean(MaterialRequestBean bean){
    tv_receive_person.setText("收货人："+bean.getReceivePerson());
    tv_receive_contact.setText("联系电话："+bean.getReceivePhone());
    tv_receive_address.setText("收货地址："+bean.getReceiveAddress());
    tv_createTime.setText("申请时间："+bean.getCreateTime());
    tv_remark.setText("申请备注："+bean.getRemark());
    tv_state.setText(bean.getStateDesc());

    ll_audit.setVisibility(View.GONE);

    tv_audit_time.setText("审核时间："+bean.getAuditTime());
    tv_audit_by.setText("审核人："+bean.getAuditBy());

    tv_audit_reject.setVisibility(bean.getState()==20?View.VISIBLE:View.GONE);

    tv_audit_reject.setText("拒绝原因："+bean.getRejectReason());

    // From 20 up the server's state text is shown; otherwise "通过". Red marks state 20 only. Example:
    // state 30 shows its own description in green, and state 10 shows "通过" in green.
    tv_audit_result.setText(bean.getState()>=20?bean.getStateDesc():"通过");
    tv_audit_result.setTextColor(bean.getState()==20?Color.RED:Color.GREEN);
    tv_audit_reject.setVisibility(bean.getState()==20?View.VISIBLE:View.GONE);

    tv_type.setText("申请类型："+bean.getTypeDesc());

    ll_express.setVisibility(View.GONE);
    tv_expressCompany.setText("物流公司："+bean.getExpressCompany());
    tv_expressNO.setText("物流单号："+bean.getExpressNo());
    tv_expressState.setText("物流状态："+bean.getExpressStateDesc());

    // The whole-request accept button shows only at state 40. Its click passes null, so
    // doConfirmAccept collects the id of every material.
    btn_accept.setVisibility(bean.getState()==40?View.VISIBLE:View.GONE);
    btn_accept.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        doConfirmAccept(null);
      }
    });
    gridViewImageAdapter = new GridViewImageAdapter(this);

    gridViewImageAdapter.addImages(bean.getImages());
    gv_photo.setAdapter(gridViewImageAdapter);
    // Each material row can open its tracking screen or confirm that single material, routed to
    // openExpressAct and doConfirmAccept.
    materialRequestDetailAdapter = new MaterialRequestDetailAdapter(this,bean.getMaterials());
    materialRequestDetailAdapter.setOnItemClickListener(new MaterialRequestDetailAdapter.OnItemClickListener() {
      @Override public void onExpressClick(MaterialRequestItemBean bean) {
        openExpressAct(bean);
      }

      @Override public void onConfirmAcceptClick(MaterialRequestItemBean bean) {
        doConfirmAccept(bean);
      }
    });
    lv_material.setAdapter(materialRequestDetailAdapter);
    materialRequestDetailAdapter.notifyDataSetChanged();
  }

  public void doConfirmAccept(final MaterialRequestItemBean item) {
    // Builds the accept request from the logged-in user's id and the chosen material ids, and
    // sends it only when the dialog's positive button is pressed. Example: materials with ids 5
    // and 7 and a null item give [5, 7]; an item with id 7 gives [7].
    final List<Long> list = new ArrayList<>();
    final MaterialRequestAcceptBean bean = new MaterialRequestAcceptBean();
    bean.setMemberId(SharePrefencesUtil.getUser_id(this));

    bean.setIds(list);

    // No item given: accept every material of the request
    if (item == null){
      List<MaterialRequestItemBean> materials = materialRequestBean.getMaterials();
      for (int i = 0;i<materials.size();i++){
        list.add(Long.valueOf(materials.get(i).getId()));
      }
    }else {
      list.add(Long.valueOf(item.getId()));
    }

    AlertDialog dialog = new AlertDialog(this).builder().setMsg("您确定收取货物").setTitle("确认收货").setPositiveButton("收货", new View.OnClickListener() {
      @Override public void onClick(View view) {
        confirmAccept(bean);

      }
    }).setNegativeButton("取消", new View.OnClickListener() {
      // Cancelling sends nothing.
      @Override public void onClick(View view) {
      }
    });
    dialog.show();
  }

  public void openExpressAct(MaterialRequestItemBean bean) {
    Intent intent = new Intent(this,MaterialExpressActivity.class);
    // The request number comes from the loaded request, and the tracking number comes from the
    // clicked material.
    intent.putExtra("reqNo",materialRequestBean.getReqNo());
    intent.putExtra("logisticsNumber",bean.getExpressNo());
    startActivity(intent);
  }

  private void confirmAccept(MaterialRequestAcceptBean bean) {
    // The call runs on an io thread and delivers its results on the main thread, tied to the
    // activity's lifecycle. The loading indicator shows on start and hides on completion or on
    // error.
    getTestApi().confirmAcceptMaterialRequest(bean)
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseBean>() {
          @Override public void onStart() {
            showLoading();
          }

          @Override public void onCompleted() {
            hideLoading();
          }

          @Override public void onError(Throwable e) {
            hideLoading();
            showToast("网络异常");
          }

          @Override public void onNext(BaseBean bean) {
            // Return code "1" marks success: the list screen is told to refresh and this request
            // is reloaded. Any other code shows the server's message.
            if (bean.getReturnNo().equals("1")){
              EventBus.getDefault().post(new MainEvent("MaterialRequest[confirm_accept]", entity));
              getModel();
            }else {
              showToast(bean.getReturnInfo());
            }
          }
        });
  }
  private void getModel() {
    // Uses the same threading and loading pattern as confirmAccept. The request is picked by the
    // stored user id and by entity's id.
    getTestApi().getMaterialRequest(SharePrefencesUtil.getUser_id(this),entity.getId())
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseBean>() {
          @Override public void onStart() {
            showLoading();
          }

          @Override public void onCompleted() {
            hideLoading();
          }

          @Override public void onError(Throwable e) {
            hideLoading();
            showToast("网络异常");
          }

          @Override public void onNext(BaseBean bean) {
            if (bean.getReturnNo().equals("1")){
              // The content goes through AESUtils.decode before Gson parses the resulting text as
              // a MaterialRequestBean.
              String data = AESUtils.decode(bean.getContent());
              Log.e("lvMaterialDetail",data);
              materialRequestBean = new Gson().fromJson(data,MaterialRequestBean.class);
              setBean(materialRequestBean);
            }else {
              showToast(bean.getReturnInfo());
            }
          }
        });
  }
}
