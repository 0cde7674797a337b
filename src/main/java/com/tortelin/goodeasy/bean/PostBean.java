/*
 * Holds a generic reply envelope with a string Content, the same shape as ModifyPwBean, and adds a
 * toString that prints every field.
 */
package com.tortelin.goodeasy.bean;

public class PostBean {
    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private String Content;
    private int Secure;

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

    public int getSecure() {
        return Secure;
    }

    public void setSecure(int Secure) {
        this.Secure = Secure;
    }

    /**
     * String fields print inside single quotes and Secure prints without them, so a null Content
     * shows as 'null' and an empty one as ''. The whole Content is printed, however long it is.
     */
    @Override
    public String toString() {
        return "PostBean{" +
                "ReturnNo='" + ReturnNo + '\'' +
                ", ReturnInfo='" + ReturnInfo + '\'' +
                ", TimeLine='" + TimeLine + '\'' +
                ", Content='" + Content + '\'' +
                ", Secure=" + Secure +
                '}';
    }
}
