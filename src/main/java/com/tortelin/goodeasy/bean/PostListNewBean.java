/*
 * Represents one entry of a post list as a mutable, Serializable value object: identifying and
 * display strings, read and collection counters, read and collected flags, and a StudyIntegral
 * count. Each getter returns its field and each setter replaces it; nothing is derived.
 */
package com.tortelin.goodeasy.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure, and
 * adding, removing or retyping a field makes instances serialized before the change fail to
 * deserialize.
 */
public class PostListNewBean implements Serializable {

    private String Category;
    private String Id;
    private String Title;
    private String ImageUrl;
    private String VideoUrl;
    private String SubTitle;
    private int ReadNum;
    private String CreateTime;
    /**
     * Flags default to false and counters to 0 when never set, so an entry that was never filled
     * in looks unread and uncollected.
     */
    private boolean HasRead;
    private int CollectionNum;
    private boolean HasCollected;
    private int StudyIntegral;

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

    public void setHasCollected(boolean HasCollected) {
        this.HasCollected = HasCollected;
    }

    public int getStudyIntegral() {
        return StudyIntegral;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment targets the field
     * without needing this.
     */
    public void setStudyIntegral(int studyIntegral) {
        StudyIntegral = studyIntegral;
    }
}
