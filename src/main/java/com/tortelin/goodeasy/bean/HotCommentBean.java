/*
 * Mutable row model for the post detail list. It has the same fields as CommentBean.ContentBean
 * except the nested Comments list, so each reply needs its own instance. Rows are filled through
 * the setters, and any field left unset stays null.
 */
package com.tortelin.goodeasy.bean;

/**
 * 帖子详情页里一条评论或回复（界面用，不直接来自 JSON）。
 */
public class HotCommentBean {
    /**
     * Every field starts out null, and each getter returns null until its setter is called.
     */
    private String Id;
    private String PostId;
    private String MemberId;
    private String MemberName;
    private String MemberAvatar;
    private String Content;
    private String CreateTime;
    private String ParentCommentId;
    /**
     * Copying from a CommentBean.ContentBean means calling each setter in turn; any field that is
     * skipped stays null and shows as null in toString.
     */
    private String ParentCommentMemberName;

    public String getId() {
        return Id;
    }

    /**
     * The setter parameters keep the capitalized names of the fields they assign, matching the
     * JSON-style naming used by the other beans.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPostId() {
        return PostId;
    }

    public void setPostId(String PostId) {
        this.PostId = PostId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getParentCommentId() {
        return ParentCommentId;
    }

    public void setParentCommentId(String ParentCommentId) {
        this.ParentCommentId = ParentCommentId;
    }

    public String getParentCommentMemberName() {
        return ParentCommentMemberName;
    }

    public void setParentCommentMemberName(String ParentCommentMemberName) {
        this.ParentCommentMemberName = ParentCommentMemberName;
    }

    /**
     * Only id, member name, content and parent id are printed; the avatar, post id and times are
     * left out.
     */
    @Override
    public String toString() {
        return "HotCommentBean{" +
                "Id='" + Id + '\'' +
                ", MemberName='" + MemberName + '\'' +
                ", Content='" + Content + '\'' +
                ", ParentCommentId='" + ParentCommentId + '\'' +
                '}';
    }
}
