/*
 * Holds one page of dealer orders in either of two response shapes. getList hides which shape
 * arrived: it returns the paged List, or the wrapped content array when List is absent.
 */
package com.tortelin.goodeasy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 经销商订单列表的一页：{TotalPage, List}；mydealer 的订单列表把解密后的订单数组包成
 * {"content": […]} 再读，那时订单在 content 里。
 */
public class OrderListNewBean {

    private int TotalPage;
    private List<ListEntity> List;
    /**
     * This is filled only in the wrapped shape, where TotalPage is absent and therefore 0.
     */
    private List<ListEntity> content;

    public int getTotalPage() {
        return TotalPage;
    }

    public List<ListEntity> getList() {
        // For example, {"TotalPage":3,"List":[a]} returns [a], and {"content":[a,b]} returns
        // [a,b]. When neither key is present, the result is null.
        return List != null ? List : content;
    }

    /**
     * 一个订单，作为 "data" extra 传给订单详情。Status 为 0 表示扫码采购。
     */
    public static class ListEntity implements Serializable {
        private String Id;
        private int OrderStatus;
        /**
         * Separate from OrderStatus: Status marks how the order was made, and OrderStatus gives
         * its progress.
         */
        private int Status;
        private String CreateTime;
        /**
         * A double, so sums of prices can show binary rounding (0.1 + 0.2 gives
         * 0.30000000000000004) unless they are formatted for display.
         */
        private double OrderPrice;
        private List<ProductsEntity> Products;

        public String getId() {
            return Id;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        /**
         * Changes only the local copy, for example after an action on the detail screen.
         */
        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public int getStatus() {
            return Status;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public double getOrderPrice() {
            return OrderPrice;
        }

        public List<ProductsEntity> getProducts() {
            return Products;
        }

        @Override
        public String toString() {
            return "ListEntity{" +
                    "Id='" + Id + '\'' +
                    ", OrderStatus=" + OrderStatus +
                    ", Status=" + Status +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", OrderPrice=" + OrderPrice +
                    ", Products=" + Products +
                    '}';
        }

        /**
         * 订单里的一件商品。AttributeValues 是逗号分隔的属性（颜色、杆型）。
         */
        public static class ProductsEntity implements Serializable {
            private String ProductName;
            private int Amount;
            private String ImageUrl;
            /**
             * A value such as "A,B" splits on the comma into two attributes, and a null value must
             * be checked for before splitting.
             */
            private String AttributeValues;
            /**
             * A double; format it for display to avoid long binary fractions.
             */
            private double AgencyPrice;

            public String getProductName() {
                return ProductName;
            }

            public int getAmount() {
                return Amount;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public String getAttributeValues() {
                return AttributeValues;
            }

            public double getAgencyPrice() {
                return AgencyPrice;
            }
        }
    }
}
