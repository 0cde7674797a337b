/*
 * Holds a page count and a list of GoodsEntity records, each with a name, an id and three int
 * amounts, all through plain getters and setters; both classes implement Serializable.
 */
package com.tortelin.goodeasy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field stops older serialized copies from being read.
 */
public class WXRedBean implements Serializable{

    private int TotalPage;

        /**
         * Java serialization writes this list too, so it succeeds only if the List implementation
         * stored here is itself serializable.
         */
        private List<GoodsEntity> Goods;

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public List<GoodsEntity> getGoods() {
        return Goods;
    }

    public void setGoods(List<GoodsEntity> Goods) {
        this.Goods = Goods;
    }

    public static class GoodsEntity implements Serializable{
        private String GoodsName;
        private int TipAmount;
        private int Integral;
        private int Status;
        private int Id;
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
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

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }


}
