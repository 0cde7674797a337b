/*
 * Holds the dealer's order messages parsed from the wrapped response: content is a single object
 * whose OrderList holds the message entries. IsRead and OrderStatus have setters so an entry can
 * be changed in place after parsing.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

/**
 * 经销商的订单消息：解密后的对象由 start/end 包成 {"content":{"OrderList":[…]}} 再解析
 * （小写 content，同 OrderListBean）。
 */
public class DealerOrderBean {

    /**
     * Here content is an object rather than an array, so the payload placed between start and end
     * must be a JSON object.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * Null when the OrderList key is missing.
         */
        private List<OrderListBean> OrderList;

        public List<OrderListBean> getOrderList() {
            return OrderList;
        }

        /**
         * 一条订单消息。IsRead 0 为未读；OrderStatus 同订单状态（4 待发货、5 已发货、6 已收货…）。
         */
        public static class OrderListBean {
            private String OrderId;
            private String MessageId;
            /**
             * Primitive, so a missing key reads as 0, which counts as unread.
             */
            private int IsRead;
            private int OrderStatus;
            private String ProductName;
            private String ProductImage;
            private int Num;
            private String CreateTime;

            public String getOrderId() {
                return OrderId;
            }

            public String getMessageId() {
                return MessageId;
            }

            public int getIsRead() {
                return IsRead;
            }

            /**
             * Changes only this local copy; nothing here sends the change to the server.
             */
            public void setIsRead(int IsRead) {
                this.IsRead = IsRead;
            }

            public int getOrderStatus() {
                return OrderStatus;
            }

            /**
             * Changes the local value only, for example moving an entry from 4 to 5 on the client
             * side.
             */
            public void setOrderStatus(int OrderStatus) {
                this.OrderStatus = OrderStatus;
            }

            public String getProductName() {
                return ProductName;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public int getNum() {
                return Num;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            /**
             * Prints only the identifying and status fields; image, quantity and time are left
             * out.
             */
            @Override
            public String toString() {
                return "OrderListBean{" +
                        "OrderId='" + OrderId + '\'' +
                        ", MessageId='" + MessageId + '\'' +
                        ", IsRead=" + IsRead +
                        ", OrderStatus=" + OrderStatus +
                        ", ProductName='" + ProductName + '\'' +
                        '}';
            }
        }
    }
}
