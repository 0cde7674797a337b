/*
 * Pairs four top-level fields, ReturnNo, ReturnInfo, TimeLine and an int Secure that reads 0 when
 * unset, with a Content list of plain Strings.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class SalesNoticeBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * Has the same top-level fields as PriductClassBean, but Content holds Strings instead of
     * entity objects; it is null until set.
     */
    private List<String> Content;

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

    public int getSecure() {
        return Secure;
    }

    public void setSecure(int Secure) {
        this.Secure = Secure;
    }

    public List<String> getContent() {
        return Content;
    }

    public void setContent(List<String> Content) {
        this.Content = Content;
    }
}
