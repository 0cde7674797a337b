/*
 * Holds a response whose Content is a list of ContentBean file records, framed by the same
 * ReturnNo, ReturnInfo, TimeLine and Secure values used by the course beans. Each ContentBean
 * stores one file's identity, name, extension, size and path, its creation time, IsDefault and
 * Status codes, SEO text fields, a LanguageType and an ImageType. Every member only stores or
 * returns a value; no path is built from FilePath and FileName, and no code value is checked.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class HotPostPhotoBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * The list is stored and returned by reference, so sorting or removing items through
     * getContent changes what this bean holds.
     */
    private List<ContentBean> Content;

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

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    public static class ContentBean {

        private String Id;
        private String SourceId;
        private String FileName;
        private String FileDesc;
        /**
         * FileExt is stored separately from FileName, and nothing here joins or compares the two.
         */
        private String FileExt;
        /**
         * FileSize is an int, so it can hold at most 2147483647, and a larger size does not fit in
         * this field.
         */
        private int FileSize;
        /**
         * FilePath is returned exactly as set, with no separator or prefix added.
         */
        private String FilePath;
        private String CreateTime;
        /**
         * IsDefault and Status are plain ints rather than booleans or enums, so any int value is
         * accepted and an unset value reads 0.
         */
        private int IsDefault;
        private int Status;
        private String SeoTitle;
        private String SeoTag;
        private String SeoContent;
        /**
         * LanguageType is an int while ImageType is a String, and neither is checked against a
         * fixed set of values.
         */
        private int LanguageType;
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
