/*
 * Holds four string fields behind plain getters and setters, plus a toString that prints all of
 * them.
 */
package com.tortelin.goodeasy.bean;

public class SignListBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private String Content;

    public String getReturnNo() {
        return ReturnNo;
    }

    public void setReturnNo(String ReturnNo) {
        this.ReturnNo = ReturnNo;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public void setReturnInfo(String ReturnInfo) {
        this.ReturnInfo = ReturnInfo;
    }

    public String getTimeLine() {
        return TimeLine;
    }

    public void setTimeLine(String TimeLine) {
        this.TimeLine = TimeLine;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    /**
     * Each value is wrapped in single quotes and a null field prints as the text null, so a
     * ReturnNo of "1" with the rest unset gives SignListBean{ReturnNo='1', ReturnInfo='null',
     * TimeLine='null', Content='null'}.
     */
    @Override
    public String toString() {
        return "SignListBean{" +
                "ReturnNo='" + ReturnNo + '\'' +
                ", ReturnInfo='" + ReturnInfo + '\'' +
                ", TimeLine='" + TimeLine + '\'' +
                ", Content='" + Content + '\'' +
                '}';
    }
}
