/*
 * Holds a reply envelope like the other beans here, except that its Content is a nested object
 * carrying a total count and a data string rather than a plain string. The class only stores
 * values, so whatever is in data stays unparsed text.
 */
package com.tortelin.goodeasy.bean;

public class NewAddressBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private ContentBean Content;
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

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public int getSecure() {
        return Secure;
    }

    public void setSecure(int Secure) {
        this.Secure = Secure;
    }

    /**
     * The fields are lower-case, unlike the outer class's fields. An unset totalCount reads as 0
     * and an unset data as null.
     */
    public static class ContentBean {
        private int totalCount;
        private String data;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
