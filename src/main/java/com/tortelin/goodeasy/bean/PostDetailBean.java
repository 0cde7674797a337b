/*
 * Holds the data of one post as plain mutable objects: PostDetailBean wraps a single ContentBean,
 * and ContentBean carries the post's text, counters, author fields and a list of image records. No
 * method here validates, computes or copies anything; each getter returns the stored reference and
 * each setter overwrites it, so callers share whatever lists and objects they pass in. The nested
 * ImageListBean describes one image file, but it is not the element type of ContentBean's own
 * image list.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

/**
 * Wrapper whose only state is one ContentBean, which is null if the constructor or setContent
 * receives null, so readers of getContent must handle that case.
 */
public class PostDetailBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * This is the only constructor, so there is no no-arg constructor: new PostDetailBean() does
     * not compile, and code that creates instances reflectively through a no-arg constructor
     * cannot build this class.
     */
    public PostDetailBean(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested class, so it can be created on its own without a PostDetailBean and keeps no
     * reference to one; it gets the implicit no-arg constructor.
     */
    public static class ContentBean {

        /**
         * Field names start with a capital letter, so code that matches data by field name must
         * use these exact spellings, while JavaBeans introspection over the getters reports
         * properties such as id and title.
         */
        private String Id;
        private String Title;
        private String Content;
        /**
         * Numeric fields are primitives, so an unset value reads as 0 and cannot be told apart
         * from a real 0.
         */
        private int InfoType;
        private String CreateMember;
        private String CreateTime;
        private int Status;
        private int SortId;
        private int CollectionNum;
        /**
         * Defaults to false when never set; the getter follows the is-prefix pattern, which gives
         * isHasCollected rather than getHasCollected.
         */
        private boolean HasCollected;
        private int CommentNum;
        private String MemberName;
        private String MemberAvatar;
        /**
         * Elements use the ImageListBean nested in PostListBean, not the ImageListBean declared
         * later in this class; the list stays null until setImageList is called.
         */
        private List<PostListBean.ContentBean.ImageListBean> ImageList;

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

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getInfoType() {
            return InfoType;
        }

        public void setInfoType(int InfoType) {
            this.InfoType = InfoType;
        }

        public String getCreateMember() {
            return CreateMember;
        }

        public void setCreateMember(String CreateMember) {
            this.CreateMember = CreateMember;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getSortId() {
            return SortId;
        }

        public void setSortId(int SortId) {
            this.SortId = SortId;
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

        public int getCommentNum() {
            return CommentNum;
        }

        public void setCommentNum(int CommentNum) {
            this.CommentNum = CommentNum;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public String getMemberAvatar() {
            return MemberAvatar;
        }

        public void setMemberAvatar(String MemberAvatar) {
            this.MemberAvatar = MemberAvatar;
        }

        public List<PostListBean.ContentBean.ImageListBean> getImageList() {
            return ImageList;
        }

        /**
         * Stores the caller's list itself, so later changes made through either reference are
         * visible in both places.
         */
        public void setImageList(List<PostListBean.ContentBean.ImageListBean> ImageList) {
            this.ImageList = ImageList;
        }

        @Override
        public String toString() {
            // Concatenates every field and wraps string fields in single quotes, so a null Title
            // prints as Title='null', the same as the literal text null. With only Id set to "7",
            // the output begins ContentBean{Id='7', Title='null', Content='null', InfoType=0 and
            // ends with ImageList=null}.
            return "ContentBean{" +
                    "Id='" + Id + '\'' +
                    ", Title='" + Title + '\'' +
                    ", Content='" + Content + '\'' +
                    ", InfoType=" + InfoType +
                    ", CreateMember='" + CreateMember + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", Status=" + Status +
                    ", SortId=" + SortId +
                    ", CollectionNum=" + CollectionNum +
                    ", HasCollected=" + HasCollected +
                    ", CommentNum=" + CommentNum +
                    ", MemberName='" + MemberName + '\'' +
                    ", MemberAvatar='" + MemberAvatar + '\'' +
                    ", ImageList=" + ImageList +
                    '}';
        }

        /**
         * Static nested record for one image file, with file, status and search-text fields; its
         * field set is that of PostImageListBean plus ImageType.
         */
        public static class ImageListBean {

            private String Id;
            private String SourceId;
            private String FileName;
            private String FileDesc;
            private String FileExt;
            /**
             * Stored as an int, so it holds sizes up to 2,147,483,647 and a larger value cannot be
             * represented here.
             */
            private int FileSize;
            private String FilePath;
            private String CreateTime;
            /**
             * IsDefault and Status are int flags rather than booleans, and this class attaches no
             * meaning or range to their values.
             */
            private int IsDefault;
            private int Status;
            private String SeoTitle;
            private String SeoTag;
            private String SeoContent;
            private int LanguageType;
            /**
             * Unlike the numeric classification fields, ImageType is a String, so its unset value
             * is null rather than 0.
             */
            private String ImageType;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getSourceId() {
                return SourceId;
            }

            public void setSourceId(String SourceId) {
                this.SourceId = SourceId;
            }

            public String getFileName() {
                return FileName;
            }

            public void setFileName(String FileName) {
                this.FileName = FileName;
            }

            public String getFileDesc() {
                return FileDesc;
            }

            public void setFileDesc(String FileDesc) {
                this.FileDesc = FileDesc;
            }

            public String getFileExt() {
                return FileExt;
            }

            public void setFileExt(String FileExt) {
                this.FileExt = FileExt;
            }

            public int getFileSize() {
                return FileSize;
            }

            public void setFileSize(int FileSize) {
                this.FileSize = FileSize;
            }

            public String getFilePath() {
                return FilePath;
            }

            public void setFilePath(String FilePath) {
                this.FilePath = FilePath;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public int getIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(int IsDefault) {
                this.IsDefault = IsDefault;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getSeoTitle() {
                return SeoTitle;
            }

            public void setSeoTitle(String SeoTitle) {
                this.SeoTitle = SeoTitle;
            }

            public String getSeoTag() {
                return SeoTag;
            }

            public void setSeoTag(String SeoTag) {
                this.SeoTag = SeoTag;
            }

            public String getSeoContent() {
                return SeoContent;
            }

            public void setSeoContent(String SeoContent) {
                this.SeoContent = SeoContent;
            }

            public int getLanguageType() {
                return LanguageType;
            }

            public void setLanguageType(int LanguageType) {
                this.LanguageType = LanguageType;
            }

            public String getImageType() {
                return ImageType;
            }

            public void setImageType(String ImageType) {
                this.ImageType = ImageType;
            }
        }
    }

}
