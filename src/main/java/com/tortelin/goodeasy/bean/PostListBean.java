/*
 * Holds a list of posts parsed from the wrapped response. Each post carries its counters, its
 * author and its images, and every level is Serializable so that a whole post, including its
 * images, can travel as an Intent extra. All fields have setters, so a screen can update a post in
 * place.
 */
package com.tortelin.goodeasy.bean;


import java.io.Serializable;
import java.util.List;

/**
 * 帖子列表（GetPosts / GetCollectionPosts / GetMyPosts，解密并包装后的内容）。
 * ContentBean 作为 "data" 传给帖子详情页，所以可序列化。
 */
public class PostListBean {

    /**
     * Null when the key is missing; empty for [].
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Lets a caller replace the list, for example when appending a loaded page after building a
     * new list.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * content is printed through each ContentBean's toString, so large pages give long output.
     */
    @Override
    public String toString() {
        return "PostListBean{content=" + content + '}';
    }

    /**
     * Serializable so it can be placed in an Intent. A new field of a non-serializable type would
     * make putting the post into an Intent fail at runtime with NotSerializableException.
     */
    public static class ContentBean implements Serializable {
        private String Id;
        private String Title;
        private String Content;
        /**
         * The ints and the boolean below are primitives, so missing keys read as 0 or false; for
         * example, a post with no CollectionNum key shows 0.
         */
        private int InfoType;
        private String CreateMember;
        private String CreateTime;
        private int Status;
        private int SortId;
        /**
         * The setter changes only the local count; keeping it in step with HasCollected is up to
         * the caller. For example, setting HasCollected to true while leaving the count at 4 shows
         * the two out of step.
         */
        private int CollectionNum;
        private boolean HasCollected;
        private int CommentNum;
        private String MemberName;
        private String MemberAvatar;
        /**
         * Null when the post has no images, so callers must check before indexing.
         */
        private List<ImageListBean> ImageList;

        /**
         * The explicit no-argument constructor lets Gson create instances and lets screens build a
         * post by hand through the setters.
         */
        public ContentBean() {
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

        /**
         * The is-prefixed getter does not affect parsing, because Gson reads the HasCollected
         * field directly.
         */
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

        public List<ImageListBean> getImageList() {
            return ImageList;
        }

        public void setImageList(List<ImageListBean> ImageList) {
            this.ImageList = ImageList;
        }

        /**
         * Leaves out Content, InfoType, Status, SortId and the member fields; the images are
         * printed through ImageListBean.toString.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "Id='" + Id + '\'' +
                    ", Title='" + Title + '\'' +
                    ", CreateMember='" + CreateMember + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", CollectionNum=" + CollectionNum +
                    ", HasCollected=" + HasCollected +
                    ", CommentNum=" + CommentNum +
                    ", ImageList=" + ImageList +
                    '}';
        }

        /** 帖子里的一张图片，界面只用 FilePath（相对路径） */
        public static class ImageListBean implements Serializable {
            /**
             * The fields mirror the server's image record one to one, so that Gson can fill any of
             * them by name.
             */
            private String Id;
            private String SourceId;
            private String FileName;
            private String FileDesc;
            private String FileExt;
            /**
             * An int, so a JSON value outside the int range makes Gson's parse fail for the whole
             * response.
             */
            private int FileSize;
            /**
             * Relative, so it must be combined with a server base address before an image loader
             * can fetch it.
             */
            private String FilePath;
            private String CreateTime;
            /**
             * IsDefault, Status and LanguageType are primitives and read 0 when absent.
             */
            private int IsDefault;
            private int Status;
            private String SeoTitle;
            private String SeoTag;
            private String SeoContent;
            private int LanguageType;
            /**
             * Unlike the other type-like fields, this one is a String, so the server's value is
             * kept as text.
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

            @Override
            public String toString() {
                // Prints only FilePath, since that is the only field the screens use.
                return "ImageListBean{FilePath='" + FilePath + "'}";
            }
        }
    }
}
