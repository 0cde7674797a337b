/*
 * Lists the dealer orders for the user id stored in shared preferences, requesting count orders
 * per page, with pull-to-refresh, load-more and a tap that opens the order detail. The index field
 * records which action started the current request, and the callbacks use it: 0 is the initial
 * load, 1 is a refresh and 2 is a load-more. A reply with return number "1" carries AES-encoded
 * content that is decoded, wrapped with start and end, and parsed by Gson. Any other reply shows
 * its return info. The detail screen is opened for result, and its reply can change the tapped
 * order's status.
 */
package com.tortelin.goodeasy.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.DealerOrderBean;
import com.tortelin.goodeasy.bean.MessageBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.ui.activity.JXSOrderDetailAct;
import com.tortelin.goodeasy.ui.adapter.JXSOrderMessageAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JXSOrderMessageFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener{

  private View view;//视图
  ArrayList<DealerOrderBean.ContentBean.OrderListBean> data;
  MessageBean messageBean;
  JXSOrderMessageAdapter adapter;
  /**
   * 1-based page number sent with each request.
   */
  int pager = 1;
  /**
   * Page size sent to the server. It is also the threshold for deciding that a page is the last
   * one.
   */
  int count = 10;
  /**
   * 0 for the first load, 1 for refresh and 2 for load-more. Later gestures overwrite it, so it
   * never returns to 0.
   */
  int index = 0;
  @BindView(R.id.jxs_list)
  XListView lvMessage;
  DealerOrderBean orderListBean;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_jxs_message, container, false);
    initView();
    return view;
  }

  private void initView() {
    data = new ArrayList<>();
    // Binding happens inside initView, so lvMessage is usable only from this point on.
    ButterKnife.bind(this, view);

    // The adapter receives this fragment as well as the shared data list, which it reads on each
    // notifyDataSetChanged.
    adapter = new JXSOrderMessageAdapter(getActivity(), data, this);
    lvMessage.setAdapter(adapter);
    lvMessage.setXListViewListener(this);
    lvMessage.setPullLoadEnable(true);
    lvMessage.setPullRefreshEnable(true);
    lvMessage.setOnItemClickListener(this);
    // The first request runs with index 0, so it shows the loading indicator and does not clear
    // the list.
    getOrders();
  }

  private void getOrders() {
    Log.e("getOrders",System.currentTimeMillis()+"      1");
    SharePrefencesUtil.getUser_id(getContext());
    Log.e("getOrders",""+SharePrefencesUtil.getUser_id(getContext()));
    getTestApi().getDealerOrderList(SharePrefencesUtil.getUser_id(getContext()), pager, count).compose(this.<PostBean>bindToLifecycle()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PostBean>() {
      @Override
      public void onStart() {
        // Only the initial load shows the blocking loader. A refresh or load-more relies on the
        // list's own indicator.
        if (index == 0) {
          showLoading();
        }
      }

      @Override
      public void onCompleted() {
        Log.e("getOrders",System.currentTimeMillis()+"      2");
        hideLoading();
      }

      @Override
      public void onError(Throwable e) {
        hideLoading();
        // A failed refresh leaves pager at 1. A failed load-more undoes the increment from
        // onLoadMore, so the same page is requested next time.
        if (index == 1) {
          lvMessage.stopRefresh();
        } else if (index == 2) {
          lvMessage.stopLoadMore();
          pager--;
        }
        showToast("网络异常");
      }

      @Override
      public void onNext(PostBean baseBean) {
        Log.e("getOrders",System.currentTimeMillis()+"      3");
        if (baseBean.getReturnNo().equals("1")){
          // The payload arrives encoded. Gson parses it only after it is decoded and wrapped with
          // the start and end fields.
          String result=AESUtils.decode(baseBean.getContent());
          String result1=start+result+end;
          orderListBean = new Gson().fromJson(result1, DealerOrderBean.class);
          if (index == 1) {
            // A refresh clears the old orders before the new page is added, so the list holds page
            // 1 only.
            if (data != null && data.size() != 0) {
              data.clear();
            }
            lvMessage.stopRefresh();
          } else if (index == 2) {
            lvMessage.stopLoadMore();
          }
          // A page with fewer than count orders is taken as the last one. For example, 7 orders
          // turns load-more off.
          if (orderListBean.getContent().getOrderList().size() < count) {
            lvMessage.setPullLoadEnable(false);
          } else {
            lvMessage.setPullLoadEnable(true);
          }

          // Orders are appended in server order. The adapter shares this list, so notifying it
          // afterwards is enough to show them.
          data.addAll(orderListBean.getContent().getOrderList());
          Log.e("lvOrder", data.toString());

          adapter.notifyDataSetChanged();
          Log.e("getOrders",System.currentTimeMillis()+"      4");
        }else {
          if (index == 1) {
            lvMessage.stopRefresh();
          } else if (index == 2) {
            lvMessage.stopLoadMore();
            pager--;
          }
          showToast(baseBean.getReturnInfo());
        }
      }
    });
  }

  @Override
  public void onRefresh() {
    // Sets index before the request so the callbacks know to clear the list and stop the refresh
    // indicator.
    index = 1;
    pager = 1;
    getOrders();
  }
  @Override
  public void onLoadMore() {
    // The page is advanced before the request, and onError or a non-"1" reply lowers it again.
    pager++;
    index = 2;
    getOrders();
  }
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(getActivity(), JXSOrderDetailAct.class);
    // The list position is one ahead of the data index. clickPosition keeps the data index so
    // onActivityResult can update the same order.
    clickPosition=position-1;
    // The order is marked read locally before the extras are built, so the isRead extra written
    // below always carries 1.
    data.get(clickPosition).setIsRead(1);
    intent.putExtra("id", data.get(position - 1).getOrderId());
    data.get(position - 1).getMessageId();
    intent.putExtra("messageId",data.get(position - 1).getMessageId());
    intent.putExtra("isRead",data.get(position - 1).getIsRead());
    // Request code 15 ties the reply to onActivityResult.
    startActivityForResult(intent,15);
  }

  int clickPosition;
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request 15 with result code 11 is handled. Other replies leave the list untouched.
    if (requestCode == 15&&resultCode== 11){
      if (data != null) {
        // A missing "index" extra defaults to 0, which leaves the status unchanged.
        if (data.getIntExtra("index", 0)==1){
          this.data.get(clickPosition).setOrderStatus(6);
        }
      }
      // Notifying runs even when no intent came back, so the read mark set in onItemClick is still
      // shown.
      adapter.notifyDataSetChanged();
    }
  }
}
