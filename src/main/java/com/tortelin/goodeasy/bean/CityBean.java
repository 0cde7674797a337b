/*
 * Models a response whose Content is a list of ContentEntity records, each with an Id, a Name and
 * a ParentId, inside the envelope fields that the other response beans also use. It has accessors
 * only, and Content stays null until setContent runs.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class CityBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * A List here, where CListBean and CountBean hold a single Content object.
     */
    private List<ContentEntity> Content;

    public void setReturnNo(String ReturnNo) {
        this.ReturnNo = ReturnNo;
    }

    public void setReturnInfo(String ReturnInfo) {
        this.ReturnInfo = ReturnInfo;
    }

    public void setTimeLine(String TimeLine) {
        this.TimeLine = TimeLine;
    }

    public void setSecure(int Secure) {
        this.Secure = Secure;
    }

    public void setContent(List<ContentEntity> Content) {
        this.Content = Content;
    }

    public String getReturnNo() {
        return ReturnNo;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public String getTimeLine() {
        return TimeLine;
    }

    public int getSecure() {
        return Secure;
    }

    public List<ContentEntity> getContent() {
        return Content;
    }

    public static class ContentEntity {

        private String Id;
        private String Name;
        /**
         * ParentId is a String like Id, so matching one record's ParentId to another record's Id
         * needs equals(), not ==.
         */
        private String ParentId;

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setParentId(String ParentId) {
            this.ParentId = ParentId;
        }

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getParentId() {
            return ParentId;
        }
    }
}
