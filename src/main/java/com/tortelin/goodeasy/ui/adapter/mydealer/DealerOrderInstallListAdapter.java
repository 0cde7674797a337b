/*
 * Shows the installed orders with the parent's row binding and status labels. The constructor only
 * passes the context and shared list up.
 */
package com.tortelin.goodeasy.ui.adapter.mydealer;

import android.content.Context;

import com.tortelin.goodeasy.bean.OrderListNewBean;

import java.util.ArrayList;

/**
 * 经销商订单“已安装”列表，行的样子同 DealerOrderAllListAdapter。
 */
public class DealerOrderInstallListAdapter extends DealerOrderAllListAdapter {

    public DealerOrderInstallListAdapter(Context context, ArrayList<OrderListNewBean.ListEntity> data) {
        super(context, data);
    }
}
