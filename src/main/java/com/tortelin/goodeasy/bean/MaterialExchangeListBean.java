package com.tortelin.goodeasy.bean;

/**
 * 换货申请列表的一页（MaterialReturn/List），由解密后的 Content 直接解析：{"TotalPage":n,"List":[…]}。
 * 与备件申请列表同形，ListEntity 即 MaterialRequestListBean.ListEntity。
 */
public class MaterialExchangeListBean extends MaterialRequestListBean {
}
