/*
 * Holds ReturnNo, ReturnInfo, TimeLine and Secure plus a list of ContentEntity entries whose
 * fields match CourseListBean.ContentEntity, except that there is no StudyIntegral. Values enter
 * through setters and leave through getters unchanged. The two toString methods render the bean
 * and each list entry as one line of text, and the outer one relies on List.toString to call the
 * inner one for every element.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class JoinTipsBean {
    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * The list reference is kept as given; a null list makes getContent return null and prints as
     * Content=null, so callers must check before iterating.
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
     * Uses string concatenation, so null strings appear as the word null, and Secure is printed
     * unquoted because it is an int.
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

    /**
     * Has the same fields as CourseListBean.ContentEntity minus StudyIntegral, so a conversion
     * between the two drops that value or has to supply a default.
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
         * ReadNum is text, so a count of 12 is held and printed as '12', and sorting by number
         * needs a parse first.
         */
        private String ReadNum;

        /**
         * HasRead stays false until setHasRead is called, so an entry built without it reads as
         * unread.
         */
        private boolean HasRead;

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

        /**
         * Prints every field as name=value with strings in single quotes. CreateTime comes last,
         * after ReadNum and HasRead, so the output order differs from the declaration order.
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
                    '}';
        }
    }
}
