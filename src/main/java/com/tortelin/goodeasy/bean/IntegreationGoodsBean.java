/*
 * Holds one page of points goods, giving the total page count and that page's items.
 */
package com.tortelin.goodeasy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商品列表的一页。
 */
public class IntegreationGoodsBean {

    /**
     * Primitive, so it is 0 when the key is absent.
     */
    private int TotalPage;
    private List<GoodsEntity> Goods;

    public int getTotalPage() {
        return TotalPage;
    }

    public List<GoodsEntity> getGoods() {
        return Goods;
    }

    /**
     * 一件积分商品，作为 "exchange" extra 传递。Status：1 可兑换，2 已兑完。
     */
    public static class GoodsEntity implements Serializable {
        /**
         * The int fields read 0 when their keys are missing, so a Status of 0 matches neither 1
         * nor 2.
         */
        private int Id;
        private String GoodsName;
        private String ImageUrl;
        private int Integral;
        private int Status;

        public int getId() {
            return Id;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public int getIntegral() {
            return Integral;
        }

        public int getStatus() {
            return Status;
        }
    }
}
