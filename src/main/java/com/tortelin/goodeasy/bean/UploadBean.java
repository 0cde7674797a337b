/*
 * Holds a record of three strings, an int flag and a nested ContentBean, all through plain getters
 * and setters; ContentBean in turn holds two strings, a root and a file name.
 */
package com.tortelin.goodeasy.bean;

public class UploadBean {
    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private ContentBean Content;
    /**
     * As a primitive int, Secure reads 0 until it is set, so an unset value cannot be told apart
     * from an explicit 0.
     */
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
     * Being static, it can be built without an UploadBean instance; Content stays null until one
     * is set.
     */
    public static class ContentBean {
        private String HttpRoot;
        private String FileName;
        public String getHttpRoot() {
            return HttpRoot;
        }
        public void setHttpRoot(String HttpRoot) {
            this.HttpRoot = HttpRoot;
        }
        public String getFileName() {
            return FileName;
        }
        public void setFileName(String FileName) {
            this.FileName = FileName;
        }
    }
}
