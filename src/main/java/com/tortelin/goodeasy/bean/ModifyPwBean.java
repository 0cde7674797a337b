/*
 * Holds a generic reply envelope: a return code and message, a time-stamp string, an integer
 * Secure value and a String Content. All five are plain fields with no checks. The codes are
 * strings, so comparisons need equals rather than ==, and an unset Secure reads as 0.
 */
package com.tortelin.goodeasy.bean;

public class ModifyPwBean {
    private String Content;
    private int Secure;
    private String TimeLine;
    private String ReturnInfo;
    private String ReturnNo;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getSecure() {
        return Secure;
    }

    public void setSecure(int Secure) {
        this.Secure = Secure;
    }

    public String getTimeLine() {
        return TimeLine;
    }

    public void setTimeLine(String TimeLine) {
        this.TimeLine = TimeLine;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public void setReturnInfo(String ReturnInfo) {
        this.ReturnInfo = ReturnInfo;
    }

    public String getReturnNo() {
        return ReturnNo;
    }

    public void setReturnNo(String ReturnNo) {
        this.ReturnNo = ReturnNo;
    }
}
