/*
 * Pairs one HotCommentBean with a list of HotCommentBean values, with accessors and a toString
 * that prints both.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class CommentListBean {
    private HotCommentBean hotCommentBean;
    private List<HotCommentBean> Comments;


    public List<HotCommentBean> getComments() {
        return Comments;
    }

    public void setComments(List<HotCommentBean> comments) {
        Comments = comments;
    }

    public HotCommentBean getHotCommentBean() {
        return hotCommentBean;
    }

    public void setHotCommentBean(HotCommentBean hotCommentBean) {
        this.hotCommentBean = hotCommentBean;
    }

    @Override
    public String toString() {
        // Concatenation prints a null part as "null" and a list in List.toString form, such as [a,
        // b].
        return "CommentListBean{" +
                "hotCommentBean=" + hotCommentBean +
                ", Comments=" + Comments +
                '}';
    }
}
