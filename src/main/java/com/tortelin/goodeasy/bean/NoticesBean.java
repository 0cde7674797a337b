/*
 * Holds a notice-list reply: return code, message, time stamp, Secure value and a list of notices.
 * Each notice has an id, titles, body, read count, read flag and creation time. Setters and
 * getters only copy fields, so nothing here marks a notice read or increments ReadNum. Both
 * classes override toString to print every field, so printing a NoticesBean prints the whole list,
 * because the list's own toString calls each ContentEntity's toString.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class NoticesBean {
    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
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

    /**
     * String fields are wrapped in single quotes and numbers are not, so a null string prints as
     * 'null' and an empty one as ''. Content prints through the list's toString, or as null if
     * unset.
     */
    @Override
    public String toString() {
        return "NoticesBean{" +
                "ReturnNo='" + ReturnNo + '\'' +
                ", ReturnInfo='" + ReturnInfo + '\'' +
                ", TimeLine='" + TimeLine + '\'' +
                ", Secure=" + Secure +
                ", Content=" + Content +
                '}';
    }

    /**
     * One notice. Its Content is a string body, unrelated in type to the outer class's list field
     * of the same name.
     */
    public static class ContentEntity {
        private String Id;
        private String Title;
        private String SubTitle;
        private String Content;
        private int ReadNum;
        /**
         * Read through isHasRead, following the boolean getter pattern; it reads false until set.
         */
        private boolean HasRead;
        private String CreateTime;

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setReadNum(int ReadNum) {
            this.ReadNum = ReadNum;
        }

        public void setHasRead(boolean HasRead) {
            this.HasRead = HasRead;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public String getContent() {
            return Content;
        }

        public int getReadNum() {
            return ReadNum;
        }

        public boolean isHasRead() {
            return HasRead;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        /**
         * Prints the full body as well, so long notices produce long log lines.
         */
        @Override
        public String toString() {
            return "ContentEntity{" +
                    "Id='" + Id + '\'' +
                    ", Title='" + Title + '\'' +
                    ", SubTitle='" + SubTitle + '\'' +
                    ", Content='" + Content + '\'' +
                    ", ReadNum=" + ReadNum +
                    ", HasRead=" + HasRead +
                    ", CreateTime='" + CreateTime + '\'' +
                    '}';
        }
    }
}
