/*
 * Generic response envelope whose Content is deserialized directly into T. With Gson, the caller
 * must supply the full parameterized type (for example through a TypeToken); otherwise type
 * erasure leaves Content as generic maps or lists.
 */
package com.tortelin.goodeasy.bean;

/**
 * 通用返回结构，Content 是已解析好的 JSON 对象或数组（类型 T），不加密。
 */
public class BaseDataBean<T> {
    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private T Content;
    /**
     * Secure is a primitive, so it reads 0 when the key is absent.
     */
    private int Secure;

    public String getReturnNo() {
        return ReturnNo;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public String getTimeLine() {
        return TimeLine;
    }

    public T getContent() {
        return Content;
    }

    public int getSecure() {
        return Secure;
    }

    @Override
    public String toString() {
        return "BaseDataBean{" +
                "ReturnNo='" + ReturnNo + '\'' +
                ", ReturnInfo='" + ReturnInfo + '\'' +
                ", TimeLine='" + TimeLine + '\'' +
                ", Content=" + Content +
                ", Secure=" + Secure +
                '}';
    }
}
