/*
 * Groups a MemberId with a list of Products entries, each pairing a ProductId with a
 * SingleProductId and an int Num; all members are plain accessors.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class ProductsParamBean {

    private String MemberId;
    /**
     * The lower-case products field sits beside the capitalised MemberId, so name-based matching
     * sees those two spellings.
     */
    private List<Products> products;

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public List<Products> getProducts() {
        return products;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public static class Products {

        private String ProductId;
        private String SingleProductId;
        /**
         * Num defaults to 0 when unset, and nothing here rejects zero or negative values.
         */
        private int Num;

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public String getSingleProductId() {
            return SingleProductId;
        }

        public void setSingleProductId(String SingleProductId) {
            this.SingleProductId = SingleProductId;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }
    }
}
