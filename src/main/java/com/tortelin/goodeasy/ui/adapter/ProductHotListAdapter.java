/*
 * Passes its context and the product list to ProductCommonListAdapter, which does all the row
 * work.
 */
package com.tortelin.goodeasy.ui.adapter;

import android.content.Context;

import com.tortelin.goodeasy.bean.ProductsBean;

import java.util.ArrayList;

/**
 * 产品列表（产品中心的分类页、产品搜索）适配器，行和 ProductCommonListAdapter 一样（produc_list_item）
 */
public class ProductHotListAdapter extends ProductCommonListAdapter {

    public ProductHotListAdapter(Context context, ArrayList<ProductsBean.ContentBean> data) {
        super(context, data);
    }
}
