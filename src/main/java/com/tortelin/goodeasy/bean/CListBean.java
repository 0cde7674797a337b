/*
 * Models a paged content-list response: the same envelope fields as the other response beans wrap
 * a ContentBean that holds TotalPage and a list of ListBean items. Each ListBean carries one
 * item's titles, media URLs, counters and per-user read, collected and liked flags. The class has
 * only accessors and toString. Counters default to 0 and flags to false until set, so an item that
 * is never given a value reads as unread and not liked.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class CListBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    /**
     * Unlike CityBean, Content here is a single object, not a list.
     */
    private ContentBean Content;
    private int Secure;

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

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean content) {
        Content = content;
    }

    public int getSecure() {
        return Secure;
    }

    public void setSecure(int secure) {
        Secure = secure;
    }

    public static class ContentBean {

        /**
         * An int defaulting to 0; unlike the String TotalPage in BalanceBean it needs no parsing.
         */
        private int TotalPage;
        private List<ListBean> List;

        /**
         * Built by string concatenation, which prints a null List as "null" and otherwise calls
         * List.toString, which calls ListBean.toString for each element, e.g.
         * "ContentBean{TotalPage=3, List=[ListBean{...}]}".
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "TotalPage=" + TotalPage +
                    ", List=" + List +
                    '}';
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int totalPage) {
            TotalPage = totalPage;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> list) {
            List = list;
        }

        public static class ListBean {

            private String Category;
            /**
             * Id is a String, so comparing two items' Ids needs equals(), not ==.
             */
            private String Id;
            private String Title;
            private String ImageUrl;
            private String VideoUrl;
            private String SubTitle;
            private int ReadNum;
            private String CreateTime;
            private boolean HasRead;
            private int CollectionNum;
            private boolean HasCollected;
            private int StudyIntegral;
            private boolean HasLiked;
            /**
             * LikeNum is a long while ReadNum and CollectionNum are int, so copying it into an int
             * needs an explicit cast, which truncates values above 2,147,483,647.
             */
            private long LikeNum;

            /**
             * String fields are wrapped in single quotes and numbers and booleans are not; a null
             * Title prints as Title='null', which cannot be told apart from the literal text null.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "Category='" + Category + '\'' +
                        ", Id='" + Id + '\'' +
                        ", Title='" + Title + '\'' +
                        ", ImageUrl='" + ImageUrl + '\'' +
                        ", VideoUrl='" + VideoUrl + '\'' +
                        ", SubTitle='" + SubTitle + '\'' +
                        ", ReadNum=" + ReadNum +
                        ", CreateTime='" + CreateTime + '\'' +
                        ", HasRead=" + HasRead +
                        ", CollectionNum=" + CollectionNum +
                        ", HasCollected=" + HasCollected +
                        ", StudyIntegral=" + StudyIntegral +
                        ", HasLiked=" + HasLiked +
                        ", LikeNum=" + LikeNum +
                        '}';
            }

            /**
             * Boolean accessors use the isX JavaBean form, which with the Has prefix gives names
             * like isHasLiked; bean introspection reports the property as hasLiked.
             */
            public boolean isHasLiked() {
                return HasLiked;
            }

            /**
             * Only stores the flag and leaves LikeNum unchanged, so a caller toggling a like must
             * update both.
             */
            public void setHasLiked(boolean hasLiked) {
                HasLiked = hasLiked;
            }

            public long getLikeNum() {
                return LikeNum;
            }

            public void setLikeNum(long likeNum) {
                LikeNum = likeNum;
            }

            public String getCategory() {
                return Category;
            }

            public void setCategory(String Category) {
                this.Category = Category;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getVideoUrl() {
                return VideoUrl;
            }

            public void setVideoUrl(String VideoUrl) {
                this.VideoUrl = VideoUrl;
            }

            public String getSubTitle() {
                return SubTitle;
            }

            public void setSubTitle(String SubTitle) {
                this.SubTitle = SubTitle;
            }

            public int getReadNum() {
                return ReadNum;
            }

            public void setReadNum(int ReadNum) {
                this.ReadNum = ReadNum;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public boolean isHasRead() {
                return HasRead;
            }

            public void setHasRead(boolean HasRead) {
                this.HasRead = HasRead;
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

            /**
             * Like setHasLiked, this leaves CollectionNum unchanged; the flag and the count are
             * kept consistent only by the caller.
             */
            public void setHasCollected(boolean HasCollected) {
                this.HasCollected = HasCollected;
            }

            public int getStudyIntegral() {
                return StudyIntegral;
            }

            public void setStudyIntegral(int StudyIntegral) {
                this.StudyIntegral = StudyIntegral;
            }


        }
    }
}
