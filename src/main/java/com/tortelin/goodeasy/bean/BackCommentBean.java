/*
 * Gson target whose single content field holds the newly saved comment, in the same shape as one
 * CommentBean entry.
 */
package com.tortelin.goodeasy.bean;


/**
 * 发表评论（SaveComment）的返回：解密并包装后的内容是新建的那条评论。
 */
public class BackCommentBean {

    private CommentBean.ContentBean content;

    public CommentBean.ContentBean getContent() {
        return content;
    }

    public void setContent(CommentBean.ContentBean content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "BackCommentBean{content=" + content + '}';
    }
}
