/*
 * Parses the stock list: content is a list of products, each with its id, name, stock amount and
 * image address, read by Gson from keys spelled like the fields. The class offers only getters, so
 * instances come from parsing rather than from code that builds them.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

/**
 * 我的库存（GetDistributorProducts）：解密后的数组由 start/end 包成 {"content":[…]} 再解析，
 * 和 OrderListBean、DealerRepertoryBean 一样用小写的 content。
 */
public class RepertoryBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * 一个库存商品：Id 为商品 id，Amount 为库存数量。
     */
    public static class ContentBean {
        private String Id;
        private String ProductName;
        /**
         * Defaults to 0 when the key is missing.
         */
        private int Amount;
        private String ImageUrl;

        public String getId() {
            return Id;
        }

        public String getProductName() {
            return ProductName;
        }

        public int getAmount() {
            return Amount;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        @Override
        public String toString() {
            // Leaves out ImageUrl.
            return "ContentBean{" +
                    "Id='" + Id + '\'' +
                    ", ProductName='" + ProductName + '\'' +
                    ", Amount=" + Amount +
                    '}';
        }
    }
}
