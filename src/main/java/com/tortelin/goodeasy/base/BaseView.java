package com.tortelin.goodeasy.base;

/**
 * Screen contract: content and errors arrive as plain strings.
 */
public interface BaseView {
    //显示内容
    void setData(String data);

    //显示错误页

    void showError(String error);
    /**
     * 显示进度
     */
    void showLoading();


    /**
     * 隐藏进度
     */
    void hideLoading();

    /**
     * 小弹框提示
     *
     * @param message 提示内容
     */
    void showToast(String message);
}
