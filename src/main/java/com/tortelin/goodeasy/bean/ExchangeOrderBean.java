/*
 * Holds TotalPage and a list of OrdersEntity entries, each with goods details, an Integral amount,
 * tip values and two flags. All members are plain getters and setters with no checks, so a missing
 * Orders list stays null and a missing TotalPage reads as 0.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class ExchangeOrderBean {

    /**
     * TotalPage is an int, so an unset value reads as 0, and a loop from page 1 to TotalPage then
     * runs no pages.
     */
    private int TotalPage;
    private List<OrdersEntity> Orders;

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public List<OrdersEntity> getOrders() {
        return Orders;
    }

    public void setOrders(List<OrdersEntity> Orders) {
        this.Orders = Orders;
    }

    public static class OrdersEntity {

        private int GoodsId;
        /**
         * BoolGoods and Processing are booleans, so their getters use the is prefix, as
         * isBoolGoods and isProcessing.
         */
        private boolean BoolGoods;
        private int Id;
        private String CreateTime;
        private String ImageUrl;
        private String GoodsName;
        private int Integral;
        /**
         * TipAmount is an int while TipCode is a String, so a code such as 007 keeps its leading
         * zeros.
         */
        private int TipAmount;
        private String TipCode;
        private boolean Processing;

        public int getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(int GoodsId) {
            this.GoodsId = GoodsId;
        }

        public boolean isBoolGoods() {
            return BoolGoods;
        }

        public void setBoolGoods(boolean BoolGoods) {
            this.BoolGoods = BoolGoods;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public int getIntegral() {
            return Integral;
        }

        public void setIntegral(int Integral) {
            this.Integral = Integral;
        }

        public int getTipAmount() {
            return TipAmount;
        }

        public void setTipAmount(int TipAmount) {
            this.TipAmount = TipAmount;
        }

        public String getTipCode() {
            return TipCode;
        }

        public void setTipCode(String TipCode) {
            this.TipCode = TipCode;
        }

        public boolean isProcessing() {
            return Processing;
        }

        public void setProcessing(boolean Processing) {
            this.Processing = Processing;
        }
    }
}
