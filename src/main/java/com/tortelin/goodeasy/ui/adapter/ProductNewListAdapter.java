/*
 * Forwards its context and product list unchanged to ProductCommonListAdapter, which builds every
 * row.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;

import com.tortelin.goodeasy.bean.ProductsBean;

import java.util.ArrayList;

/**
 * 新品列表适配器，行和 ProductCommonListAdapter 一样（produc_list_item）
 */
public class ProductNewListAdapter extends ProductCommonListAdapter {

    public ProductNewListAdapter(Context context, ArrayList<ProductsBean.ContentBean> data) {
        super(context, data);
    }
}
