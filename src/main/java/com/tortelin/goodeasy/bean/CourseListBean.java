/*
 * Stores the ReturnNo, ReturnInfo, TimeLine and Secure header plus a list of ContentEntity items
 * with the same course fields as CourseBean.ContentEntity, except that ReadNum is text. Setters
 * and getters only store and return values. The two toString methods turn the whole tree into one
 * line of text, and the outer one delegates to the inner one for every list element.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class CourseListBean {
    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * The list reference is stored as passed in; a null list stays null, and toString prints it as
     * null.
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

    /**
     * Builds the text by string concatenation, so each null field is written as the word null
     * instead of raising an exception. Content is added through List.toString, which for the usual
     * java.util lists wraps the elements in square brackets and calls ContentEntity.toString on
     * each, giving nested output such as Content=[ContentEntity{Id='7', ...}].
     */
    @Override
    public String toString() {
        return "CourseBean{" +
                "ReturnNo='" + ReturnNo + '\'' +
                ", ReturnInfo='" + ReturnInfo + '\'' +
                ", TimeLine='" + TimeLine + '\'' +
                ", Secure=" + Secure +
                "," + " Content=" + Content +
                '}';
    }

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
         * ReadNum is kept as a String here, unlike the int in CourseBean.ContentEntity, so a value
         * such as 12 is stored and printed as the text '12'.
         */
        private String ReadNum;
        private boolean HasRead;
        /**
         * StudyIntegral is an int and reads 0 until setStudyIntegral is called.
         */
        private int  StudyIntegral;

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setCategory(String Category) {
            this.Category = Category;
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

        public void setImagesLogo(String ImagesLogo) {
            this.ImagesLogo = ImagesLogo;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public void setCollectionNum(int CollectionNum) {
            this.CollectionNum = CollectionNum;
        }

        public void setHasCollected(boolean HasCollected) {
            this.HasCollected = HasCollected;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getId() {
            return Id;
        }

        public String getCategory() {
            return Category;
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

        public String getImagesLogo() {
            return ImagesLogo;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public int getCollectionNum() {
            return CollectionNum;
        }

        public boolean isHasCollected() {
            return HasCollected;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getReadNum() {
            return ReadNum;
        }

        public void setReadNum(String readNum) {
            ReadNum = readNum;
        }

        public boolean isHasRead() {
            return HasRead;
        }

        public void setHasRead(boolean hasRead) {
            HasRead = hasRead;
        }

        public int getStudyIntegral() {
            return StudyIntegral;
        }

        public void setStudyIntegral(int studyIntegral) {
            StudyIntegral = studyIntegral;
        }

        /**
         * Lists every field as name=value. String fields, including ReadNum, are wrapped in single
         * quotes while the int and boolean fields are not, so Title Intro with CollectionNum 3
         * prints as Title='Intro', CollectionNum=3. CreateTime is printed after HasRead rather
         * than in declaration order.
         */
        @Override
        public String toString() {
            return "ContentEntity{" +
                    "Id='" + Id + '\'' +
                    ", Category='" + Category + '\'' +
                    ", Title='" + Title + '\'' +
                    ", SubTitle='" + SubTitle + '\'' +
                    ", Content='" + Content + '\'' +
                    ", ImagesLogo='" + ImagesLogo + '\'' +
                    ", VideoUrl='" + VideoUrl + '\'' +
                    ", CollectionNum=" + CollectionNum +
                    ", HasCollected=" + HasCollected +
                    ", ReadNum='" + ReadNum + '\'' +
                    ", HasRead=" + HasRead +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", StudyIntegral=" + StudyIntegral +
                    '}';
        }
    }
}
