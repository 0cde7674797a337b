/*
 * Builds the verification-code token and checks phone-number input.
 */
package com.tortelin.goodeasy.utils;

import android.content.Context;
import android.widget.EditText;

/**
 * 获取验证码时附带的令牌，以及手机号格式检查。
 */
public class TokenUtils {

    public static String getToken(String phone) {
        // Appends the current time in milliseconds before encrypting, so each call gives a
        // different token.
        return AESUtils.encode(phone + System.currentTimeMillis());
    }

    /** 输入框里不是合法的手机号时返回 true */
    public static boolean notMoblie(EditText et, Context context) {
        // After trimming, accepts exactly 11 digits: a leading 1, a second digit from 3 to 9, then
        // nine more.
        return !et.getText().toString().trim().matches("^1[3-9]\\d{9}$");
    }
}
