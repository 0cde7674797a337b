/*
 * Holds a response made of four header values (ReturnNo, ReturnInfo, TimeLine and Secure) and a
 * list of ContentEntity items, each describing one course entry with text, media links, counters
 * and per-user flags. Every field is private and reached only through its paired getter and
 * setter, and nothing is computed, checked or converted on the way in or out. Unset references
 * stay null, ints read 0 and booleans false, so callers must handle a missing Content list or
 * missing strings themselves.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class CourseBean {

    /**
     * ReturnNo is a String, so a caller testing it must compare text rather than numbers.
     */
    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * The setter stores the caller's list reference and the getter hands that same reference back,
     * so changes made through either are seen by every holder of this bean.
     */
    private List<ContentEntity> Content;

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

    public List<ContentEntity> getContent() {
        return Content;
    }

    public void setContent(List<ContentEntity> Content) {
        this.Content = Content;
    }

    /**
     * One course item; Id is a String here, while CourseClassBean.ContentEntity uses an int Id, so
     * ids from the two classes need a conversion before they can be matched.
     */
    public static class ContentEntity {

        private String Id;
        private String Category;
        private String Title;
        private String SubTitle;
        private String Content;
        private String ImagesLogo;
        private String VideoUrl;
        private int CollectionNum;
        private boolean HasCollected;
        private String CreateTime;
        /**
         * ReadNum is an int in this class, whereas CourseListBean and JoinTipsBean keep ReadNum as
         * a String, so moving values between them needs a parse or a format step.
         */
        private int ReadNum;
        private boolean HasRead;
        private int StudyIntegral;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String Category) {
            this.Category = Category;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getImagesLogo() {
            return ImagesLogo;
        }

        public void setImagesLogo(String ImagesLogo) {
            this.ImagesLogo = ImagesLogo;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public int getCollectionNum() {
            return CollectionNum;
        }

        public void setCollectionNum(int CollectionNum) {
            this.CollectionNum = CollectionNum;
        }

        public boolean isHasCollected() {
            return HasCollected;
        }

        public void setHasCollected(boolean HasCollected) {
            this.HasCollected = HasCollected;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getReadNum() {
            return ReadNum;
        }

        public void setReadNum(int ReadNum) {
            this.ReadNum = ReadNum;
        }

        public boolean isHasRead() {
            return HasRead;
        }

        public void setHasRead(boolean HasRead) {
            this.HasRead = HasRead;
        }

        public int getStudyIntegral() {
            return StudyIntegral;
        }

        public void setStudyIntegral(int studyIntegral) {
            StudyIntegral = studyIntegral;
        }

        /**
         * The CreateTime setter sits apart from its getter but works like every other setter here
         * and replaces the stored string as given.
         */
        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
