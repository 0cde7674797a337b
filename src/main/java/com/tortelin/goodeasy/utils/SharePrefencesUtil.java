/*
 * Reads stored user data mainly from the "user" preferences file, plus single values from the
 * "sign" and "interal" files, and writes one per-user value. Missing string keys return an empty
 * string and missing int keys return 0, so the string getters never return null. The per-user type
 * key has the current user id appended, so reads and writes match only while getUser_id returns
 * the same id.
 */
package com.tortelin.goodeasy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 获取SharePrefences数据
 */
public class SharePrefencesUtil {
    public static String getUser_id(Context context){
        // Mode 0 equals MODE_PRIVATE, the mode getBoolSalesman names explicitly.
        return context.getSharedPreferences("user",0).getString("user_id","");
    }
    public static String getUser_pw(Context context){
        return context.getSharedPreferences("user",0).getString("password","");
    }
    public static String getUserProvice(Context context){
        return context.getSharedPreferences("user",0).getString("provice","");
    }
    public static String getUserCity(Context context){
        return context.getSharedPreferences("user",0).getString("city","");
    }
    public static int getUserType(Context context){
        return context.getSharedPreferences("user",0).getInt("usertype",0);
    }
    public static int getCUserType(Context context){
        // With user id "42" the key is "cusertype42"; with no stored id it is just "cusertype".
        return context.getSharedPreferences("user",0).getInt("cusertype"+getUser_id(context),0);
    }
    public static void setCUserType(Context context,int type){
        SharedPreferences prefences=context.getSharedPreferences("user", 0);
        SharedPreferences.Editor editor=prefences.edit();
        editor.putInt("cusertype"+getUser_id(context),type);
        // commit writes synchronously, blocking the calling thread until the file is saved.
        editor.commit();
    }
    public static String getUserName(Context context){
        return context.getSharedPreferences("user",0).getString("userName","");
    }
    public static String getUserPhone(Context context){
        return context.getSharedPreferences("user",0).getString("phone","");
    }


    public static String getUserAddress(Context context){
        return context.getSharedPreferences("user",0).getString("address","");
    }
    /**
     * A generic string lookup in the user file, for keys that have no dedicated getter.
     */
    public static String getUserData(Context context, String key){
        return context.getSharedPreferences("user",0).getString(key,"");
    }

    public static String getDate(Context context){
        return context.getSharedPreferences("sign",0).getString("date","");
    }

    /**
     * This lookup uses a separate "interal" file, so a key here is distinct from the same key in
     * the user file.
     */
    public static int getInteralData(Context context,String key){
        return context.getSharedPreferences("interal",0).getInt(key,0);
    }

    /**
     * 获取int类型变量
     * @param context
     * @param key
     * @return
     */
    public static int getUserIntData(Context context, String key){
        return context.getSharedPreferences("user",0).getInt(key,0);
    }

    public static boolean getBoolSalesman(Context context) {
        return context.getSharedPreferences("user",
                Context.MODE_PRIVATE).getBoolean("BoolSalesman", false);
    }

}
