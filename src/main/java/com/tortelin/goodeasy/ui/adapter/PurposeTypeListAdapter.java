package com.tortelin.goodeasy.ui.adapter;

/**
 * 用途列表的适配器。SelectPopupWindow 只声明了这个类型的字段，从未创建它。
 */
public class PurposeTypeListAdapter {
}
