/*
 * Shares two static arrays, which stay null until a caller assigns them.
 */
package com.tortelin.goodeasy.utils;

public class SelectUtil {
    public static int[][] index; // 保存不能选择的日（0表示可选，1表示不可选）
    public static int[] intList; // 下标数组

}
