/*
 * Holds installer order messages parsed from the wrapped response: a list of entries, each with a
 * title, an address line, a send time and an order id.
 */
package com.tortelin.goodeasy.bean;


import java.util.List;

/**
 * 安装员的订单消息（GetMessages，解密并包装后的内容）：可抢的订单。
 */
public class MessageBean {

    /**
     * Null when the key is missing; empty when the server returns [].
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MessageBean{content=" + content + '}';
    }

    /**
     * Only getters are provided; Gson fills the fields by their capitalized names.
     */
    public static class ContentBean {
        private String Id;
        private String Title;
        /** 显示为地址行 */
        private String Content;
        /** yyyy-MM-ddTHH:mm:ss */
        private String SendTime;
        private String OrderId;

        public String getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getSendTime() {
            // Returned as raw text, so any date formatting must parse the literal T between the
            // date and the time.
            return SendTime;
        }

        public String getOrderId() {
            return OrderId;
        }

        @Override
        public String toString() {
            return "ContentBean{" +
                    "Title='" + Title + '\'' +
                    ", SendTime='" + SendTime + '\'' +
                    ", OrderId='" + OrderId + '\'' +
                    '}';
        }
    }
}
