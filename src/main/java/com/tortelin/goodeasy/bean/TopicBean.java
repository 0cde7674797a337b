/*
 * Post category parsed from JSON: an int Id and a display name, with getters only.
 */
package com.tortelin.goodeasy.bean;

/**
 * 帖子分类（热点话题分类）。
 */
public class TopicBean {
    private int Id;
    private String CategoryName;

    public int getId() {
        return Id;
    }

    public String getCategoryName() {
        return CategoryName;
    }
}
