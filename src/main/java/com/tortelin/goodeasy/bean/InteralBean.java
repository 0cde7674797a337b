/*
 * Holds the usual ReturnNo, ReturnInfo, TimeLine and Secure values plus a single ContentBean, not
 * a list, that carries four int integral amounts for check-in, comments, posts and study. Getters
 * and setters only store values, and the outer toString nests ContentBean.toString inside its own
 * text.
 */
package com.tortelin.goodeasy.bean;

public class InteralBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    /**
     * Content is one object here, so it is null until set, and toString then prints Content=null.
     */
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
     * Joins the fields in the order ReturnNo, ReturnInfo, TimeLine, Content, Secure. Strings get
     * single quotes, and Content is expanded through its own toString, giving text such as
     * Content=ContentBean{CheckinIntegral=5, ...}.
     */
    @Override
    public String toString() {
        return "InteralBean{" +
                "ReturnNo='" + ReturnNo + '\'' +
                ", ReturnInfo='" + ReturnInfo + '\'' +
                ", TimeLine='" + TimeLine + '\'' +
                ", Content=" + Content +
                ", Secure=" + Secure +
                '}';
    }

    public static class ContentBean {

        /**
         * All four integral values are ints that default to 0, so a value that was never set reads
         * the same as an explicit 0.
         */
        private int CheckinIntegral;
private int CommentIntegral;
        private int PostIntegral;
        private int StudyIntegral;

        public int getCheckinIntegral() {
            return CheckinIntegral;
        }

        public void setCheckinIntegral(int CheckinIntegral) {
            this.CheckinIntegral = CheckinIntegral;
        }
        public int getCommentIntegral() {
            return CommentIntegral;
        }

        public void setCommentIntegral(int CommentIntegral) {
            this.CommentIntegral = CommentIntegral;
        }

        public int getPostIntegral() {
            return PostIntegral;
        }

        public void setPostIntegral(int PostIntegral) {
            this.PostIntegral = PostIntegral;
        }

        public int getStudyIntegral() {
            return StudyIntegral;
        }

        public void setStudyIntegral(int StudyIntegral) {
            this.StudyIntegral = StudyIntegral;
        }

        /**
         * Prints the four ints unquoted in declaration order, for example
         * ContentBean{CheckinIntegral=5, CommentIntegral=2, PostIntegral=3, StudyIntegral=10}.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "CheckinIntegral=" + CheckinIntegral +
                    ", CommentIntegral=" + CommentIntegral +
                    ", PostIntegral=" + PostIntegral +
                    ", StudyIntegral=" + StudyIntegral +
                    '}';
        }
    }
}
