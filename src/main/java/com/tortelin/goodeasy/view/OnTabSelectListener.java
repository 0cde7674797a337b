package com.tortelin.goodeasy.view;

/**
 * SlidingTabLayout / CommonTabLayout 的标签点击回调。
 */
public interface OnTabSelectListener {

    /** 点了一个未选中的标签 */
    void onTabSelect(int position);

    /** 点了当前已选中的标签 */
    void onTabReselect(int position);
}
