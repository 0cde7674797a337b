/*
 * Holds mutable state shared across screens in static fields. This includes the user id and code,
 * the last known location, flags for favourites, reading and refresh, and counters for favourites,
 * comments, messages and orders by status. The values live only in memory and return to these
 * initial values when the process restarts.
 */
package com.tortelin.goodeasy.utils;

import com.tortelin.goodeasy.bean.CountBean;

public class MyConst {

    public static String user_id;
    public static String code;
    public static double location_lat = 0;
    public static double location_lng = 0;

    public static boolean hasCollect = false;
    public static boolean hasRead = false;

    public static boolean refresh = false;
    public static boolean courseHasCollect = false;

    public static CountBean.ContentBean contentBean = null;
    public static int collectNum = 0;
    public static int commentNum = 0;
    public static int messageNum = 0;

    public static int allOrderCount = 0;//全部订单
    public static int notShippedOrderCount = 0;//待发货
    public static int shippedOrderCount = 0;//待收货
    public static int receiptedOrderCount = 0;//待评价


    /**
     * The launch flag is kept private and read or written only through the accessor pair below.
     */
    private static boolean islunched = false;

    public static boolean isIslunched() {
        return islunched;
    }

    public static void setIslunched(boolean islunched) {
        MyConst.islunched = islunched;
    }

}
