/*
 * Carries a list of product summaries. Each ContentBean holds an id and a name, RecomedType and
 * SortId ints, an image, an amount and a creation time. It also holds two Integral values, a Hot
 * marker, sales counts, retail and agency prices and a share title. Every member is a plain
 * accessor. Prices and Hot are kept as Strings, so any arithmetic or comparison needs parsing by
 * the caller.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class ProductsBean {
    /**
     * The wrapper field is lower-case content while the nested fields are capitalised, so code
     * that matches data by field name expects content here and Id, ProductName and so on below.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

        private String Id;
        private String ProductName;
        private int RecomedType;
        private int SortId;
        private String ProductImage;
        /**
         * Amount, Integral, InstallIntegral and the sales counts are ints that default to 0;
         * ContentBean has no toString, so printing one gives only the class name and hash code.
         */
        private int Amount;
        private String CreateTime;
        private int Integral;
        private int InstallIntegral;
        /**
         * Hot is a String, not a boolean, so its unset value is null.
         */
        private String Hot;
        private int SalesVolume;
        private int MonthSalesVolume;
        /**
         * Prices are Strings, so "10.5" and "10.50" are unequal under equals, and summing them
         * requires parsing, which fails on null or non-numeric text.
         */
        private String RetailPrice;
        private String AgencyPrice;
        private String ShareTitle;

        public String getShareTitle() {
            return ShareTitle;
        }

        public void setShareTitle(String shareTitle) {
            ShareTitle = shareTitle;
        }

        public String getAgencyPrice() {
            return AgencyPrice;
        }

        public void setAgencyPrice(String agencyPrice) {
            AgencyPrice = agencyPrice;
        }

        public String getRetailPrice() {
            return RetailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            RetailPrice = retailPrice;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public int getRecomedType() {
            return RecomedType;
        }

        public void setRecomedType(int RecomedType) {
            this.RecomedType = RecomedType;
        }

        public int getSortId() {
            return SortId;
        }

        public void setSortId(int SortId) {
            this.SortId = SortId;
        }

        public String getProductImage() {
            return ProductImage;
        }

        public void setProductImage(String ProductImage) {
            this.ProductImage = ProductImage;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getIntegral() {
            return Integral;
        }

        public void setIntegral(int Integral) {
            this.Integral = Integral;
        }

        public int getInstallIntegral() {
            return InstallIntegral;
        }

        public void setInstallIntegral(int InstallIntegral) {
            this.InstallIntegral = InstallIntegral;
        }

        public String getHot() {
            return Hot;
        }

        public void setHot(String Hot) {
            this.Hot = Hot;
        }

        public int getSalesVolume() {
            return SalesVolume;
        }

        public void setSalesVolume(int SalesVolume) {
            this.SalesVolume = SalesVolume;
        }

        public int getMonthSalesVolume() {
            return MonthSalesVolume;
        }

        public void setMonthSalesVolume(int MonthSalesVolume) {
            this.MonthSalesVolume = MonthSalesVolume;
        }

    }
}
