/*
 * Describes one image file attached to a source record as a flat mutable object, with a getter and
 * setter for each field and a toString that prints them all. The fields have no access modifier,
 * so any class in the same package can read and write them without going through the setters. It
 * is not Serializable and declares no nested types.
 */
package com.tortelin.goodeasy.bean;

public class PostImageListBean {

    /**
     * These fields are package-private, so code elsewhere in com.tortelin.goodeasy.bean can assign
     * them directly and a setter is not the only way a value changes; classes outside the package
     * must use the accessors.
     */
    String Id;
    String SourceId;
    String FileName;
    String FileDesc;
    String FileExt;
    /**
     * Primitive ints default to 0, so FileSize, IsDefault, Status and LanguageType read 0 until
     * they are set.
     */
    int FileSize;
    String FilePath;
    String CreateTime;
    int IsDefault;
    int Status;
    String SeoTitle;
    String SeoTag;
    String SeoContent;
    int LanguageType;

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

    @Override
    public String toString() {
        // Builds a single line containing all fourteen fields, with strings in quotes, so an unset
        // FileName shows as FileName='null'. With only FileSize set to 2048, the result contains
        // FileSize=2048 and IsDefault=0, and every string shows 'null'.
        return "PostImageListBean{" +
                "Id='" + Id + '\'' +
                ", SourceId='" + SourceId + '\'' +
                ", FileName='" + FileName + '\'' +
                ", FileDesc='" + FileDesc + '\'' +
                ", FileExt='" + FileExt + '\'' +
                ", FileSize=" + FileSize +
                ", FilePath='" + FilePath + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", IsDefault=" + IsDefault +
                ", Status=" + Status +
                ", SeoTitle='" + SeoTitle + '\'' +
                ", SeoTag='" + SeoTag + '\'' +
                ", SeoContent='" + SeoContent + '\'' +
                ", LanguageType=" + LanguageType +
                '}';
    }
}
