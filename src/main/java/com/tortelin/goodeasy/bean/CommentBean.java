/*
 * Holds one page of comments. Each ContentBean may contain replies of the same type in its
 * Comments list, so the data forms a tree that Gson builds recursively.
 */
package com.tortelin.goodeasy.bean;


import java.util.List;

/**
 * 帖子评论列表（GetComments，解密并包装后的内容）：一页顶层评论，每条的 Comments 里是嵌套的回复。
 */
public class CommentBean {

    /**
     * Null when the key is missing; empty when the server returns [].
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * The setter lets callers swap in a different list without reparsing.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "CommentBean{content=" + content + '}';
    }

    /**
     * Only getters are provided; Gson populates the fields by reflection, using field names that
     * match the JSON keys.
     */
    public static class ContentBean {
        private String Id;
        private String PostId;
        private String MemberId;
        private String MemberName;
        private String MemberAvatar;
        private String Content;
        private String CreateTime;
        private String ParentCommentId;
        private String ParentCommentMemberName;
        /** 对这条评论的回复，结构相同；没有回复时为 null 或空 */
        private List<ContentBean> Comments;

        public String getId() {
            return Id;
        }

        public String getPostId() {
            return PostId;
        }

        public String getMemberId() {
            return MemberId;
        }

        public String getMemberName() {
            return MemberName;
        }

        public String getMemberAvatar() {
            return MemberAvatar;
        }

        public String getContent() {
            return Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getParentCommentId() {
            return ParentCommentId;
        }

        public String getParentCommentMemberName() {
            return ParentCommentMemberName;
        }

        /**
         * Code that walks the replies must check for null or an empty list at every level, because
         * the same check applies again to each reply's own Comments.
         */
        public List<ContentBean> getComments() {
            return Comments;
        }

        /**
         * Comments is printed through its own toString, so the output includes the whole reply
         * tree and grows with it.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "Id='" + Id + '\'' +
                    ", MemberName='" + MemberName + '\'' +
                    ", Content='" + Content + '\'' +
                    ", ParentCommentId='" + ParentCommentId + '\'' +
                    ", Comments=" + Comments +
                    '}';
        }
    }
}
