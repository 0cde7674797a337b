/*
 * Models a nested stock record: one ContentBean holding a ProductBean, a list of attribute
 * descriptions and a list of single-product entries, each of which carries its own amount and its
 * own attribute list. Data moves only through getters and setters at every level. No amounts are
 * summed and no attribute strings are split here. The outer field is spelled content in lower
 * case, while the fields of the nested classes start with a capital letter.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class DealerRepertoryBean {


    /**
     * Stays null until setContent is called, so a chain such as getContent().getProduct() needs a
     * null check first.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * Product header whose Amount is a separate int from the Amount of each
         * SingleProductListBean; nothing in this code keeps the two in step.
         */
        private ProductBean Product;
        /**
         * Product-level attributes, where each entry holds all its value ids and all its values
         * together as two strings.
         */
        private List<AttributeListBean> AttributeList;
        private List<SingleProductListBean> SingleProductList;

        public ProductBean getProduct() {
            return Product;
        }

        public void setProduct(ProductBean Product) {
            this.Product = Product;
        }

        public List<AttributeListBean> getAttributeList() {
            return AttributeList;
        }

        public void setAttributeList(List<AttributeListBean> AttributeList) {
            this.AttributeList = AttributeList;
        }

        public List<SingleProductListBean> getSingleProductList() {
            return SingleProductList;
        }

        public void setSingleProductList(List<SingleProductListBean> SingleProductList) {
            this.SingleProductList = SingleProductList;
        }

        public static class ProductBean {

            private String Id;
            private String ProductName;
            private int Amount;
            private String ImageUrl;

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

            public int getAmount() {
                return Amount;
            }

            public void setAmount(int Amount) {
                this.Amount = Amount;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }
        }

        public static class AttributeListBean {

            private int AttributeId;
            private String AttributeName;
            /**
             * ValueIds and Values have plural names but are single Strings, so any splitting into
             * separate ids and values has to happen in the caller.
             */
            private String ValueIds;
            private String Values;

            public int getAttributeId() {
                return AttributeId;
            }

            public void setAttributeId(int AttributeId) {
                this.AttributeId = AttributeId;
            }

            public String getAttributeName() {
                return AttributeName;
            }

            public void setAttributeName(String AttributeName) {
                this.AttributeName = AttributeName;
            }

            public String getValueIds() {
                return ValueIds;
            }

            public void setValueIds(String ValueIds) {
                this.ValueIds = ValueIds;
            }

            public String getValues() {
                return Values;
            }

            public void setValues(String Values) {
                this.Values = Values;
            }
        }

        public static class SingleProductListBean {

            /**
             * The id of this single product is a String, unlike the int AttributeId used in its
             * attribute entries.
             */
            private String SingleProductId;
            private int Amount;
            /**
             * Per-item attribute list typed with AttributeListBeanX, a distinct class from
             * AttributeListBean even though the field reuses the AttributeList name.
             */
            private List<AttributeListBeanX> AttributeList;

            public String getSingleProductId() {
                return SingleProductId;
            }

            public void setSingleProductId(String SingleProductId) {
                this.SingleProductId = SingleProductId;
            }

            public int getAmount() {
                return Amount;
            }

            public void setAmount(int Amount) {
                this.Amount = Amount;
            }

            public List<AttributeListBeanX> getAttributeList() {
                return AttributeList;
            }

            public void setAttributeList(List<AttributeListBeanX> AttributeList) {
                this.AttributeList = AttributeList;
            }

            /**
             * Differs from AttributeListBean only in holding a singular ValueId and Value, one
             * value per attribute, instead of the plural ValueIds and Values strings.
             */
            public static class AttributeListBeanX {

                private int AttributeId;
                private String AttributeName;
                private String ValueId;
                private String Value;

                public int getAttributeId() {
                    return AttributeId;
                }

                public void setAttributeId(int AttributeId) {
                    this.AttributeId = AttributeId;
                }

                public String getAttributeName() {
                    return AttributeName;
                }

                public void setAttributeName(String AttributeName) {
                    this.AttributeName = AttributeName;
                }

                public String getValueId() {
                    return ValueId;
                }

                public void setValueId(String ValueId) {
                    this.ValueId = ValueId;
                }

                public String getValue() {
                    return Value;
                }

                public void setValue(String Value) {
                    this.Value = Value;
                }
            }
        }
    }
}
