/*
 * Counts down on a text view used as a button. Each tick disables the button and shows the
 * remaining whole seconds. When time runs out, it re-enables the button with a retry label and
 * notifies an optional listener. The listener is read only at finish, so it may be set before or
 * during the countdown.
 */
package com.tortelin.goodeasy.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 时间计数器
 */
public class TimeCountUtil extends CountDownTimer {
    private TextView btn;// 按钮
    private Context context;
    //0表示1对1视频的倒计时，1表示1对1围观视频的倒计时，2表示群聊直播的倒计时
    public static final int ONE_TO_ONE_LIVE_CHARGING = 0;
    public static final int ONE_TO_ONE_LIVE_WG_CHARGING =1;
    public static final int GROUP_LIVE_CHARGING = 2;

    onTimeCountListenerUtil onTimeCountListenerUtil;

    public TimeCountUtil.onTimeCountListenerUtil getOnTimeCountListenerUtil() {
        return onTimeCountListenerUtil;
    }

    public void setOnTimeCountListenerUtil(TimeCountUtil.onTimeCountListenerUtil onTimeCountListenerUtil) {
        this.onTimeCountListenerUtil = onTimeCountListenerUtil;
    }

    public TimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        this.context=context;
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);// 禁用点击事件
        // Integer division truncates, so 4999 ms left shows "4s" and the last tick can show "0s".
        btn.setText(millisUntilFinished / 1000 + "s");// 设置倒计时时间
    }

    @Override
    public void onFinish() {
        btn.setText("重新获取");
        btn.setEnabled(true);
        // The button is restored before the listener is called, so the listener sees it enabled
        // with the retry text.
        cancel();
        if (onTimeCountListenerUtil != null) {
            onTimeCountListenerUtil.onfinishListener();
        }

    }
    /**
     * 计时完毕的监听
     */
    public interface onTimeCountListenerUtil {
        public void onfinishListener();
    }

}
