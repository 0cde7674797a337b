/*
 * Carries the same four header values as CourseBean plus a list of ContentEntity entries, each
 * only an int Id paired with a CategoryName, with getters and setters and no other logic.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class CourseClassBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    private List<ContentEntity> Content;

    public String getReturnNo() {
        return ReturnNo;
    }

    public void setReturnNo(String returnNo) {
        ReturnNo = returnNo;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        ReturnInfo = returnInfo;
    }

    public String getTimeLine() {
        return TimeLine;
    }

    public void setTimeLine(String timeLine) {
        TimeLine = timeLine;
    }

    public int getSecure() {
        return Secure;
    }

    public void setSecure(int secure) {
        Secure = secure;
    }

    public List<ContentEntity> getContent() {
        return Content;
    }

    public void setContent(List<ContentEntity> content) {
        Content = content;
    }

    public static class ContentEntity {

        /**
         * Id is an int, so an entry whose id was never set reads back as 0 rather than null, and
         * that cannot be told apart from a real id of 0.
         */
        private int Id;
        private String CategoryName;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }
    }
}
