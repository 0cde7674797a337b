/*
 * Models a product's selectable specifications as two lists. The first is a list of attributes,
 * each holding its value ids and values as single strings. The second is a list of single
 * products, each carrying an Integral value, stock, an image, sales counts and its own attribute
 * values. Two different classes are named AttributeListBean: one sits directly inside
 * ProductFormat, and one sits inside SingleProductListBean and has singular ValueId and Value
 * fields instead of plural ones. Only SingleProductListBean and its inner attribute class
 * implement Serializable.
 */
package com.tortelin.goodeasy.bean;

import java.io.Serializable;
import java.util.List;

public class ProductFormat {

    /**
     * The element type here is ProductFormat.AttributeListBean, the variant with plural fields;
     * outside code must qualify the name to pick the right one of the two.
     */
    private List<AttributeListBean> AttributeList;
    private List<SingleProductListBean> SingleProductList;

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

    public static class AttributeListBean {

        private int AttributeId;
        private String AttributeName;
        /**
         * ValueIds and Values are each one String, and this class does not split or parse them.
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

    /**
     * Implements Serializable, and because it is a static nested class it can be serialized
     * without ProductFormat, which is not Serializable.
     */
    public static class SingleProductListBean implements Serializable{

        private String SingleProductId;
        /**
         * Integral, Stock, SalesVolume and MonthSalesVolume are ints that read 0 when unset.
         */
        private int Integral;
        private int Stock;
        private String SingleImage;
        private int SalesVolume;
        private int MonthSalesVolume;
        /**
         * Inside this class the simple name AttributeListBean resolves to the nested class
         * declared below, which shadows ProductFormat.AttributeListBean. Writing this object to a
         * stream succeeds only if the supplied List implementation is itself serializable, as
         * ArrayList is.
         */
        private List<AttributeListBean> AttributeList;

        public String getSingleProductId() {
            return SingleProductId;
        }

        public void setSingleProductId(String SingleProductId) {
            this.SingleProductId = SingleProductId;
        }

        public int getIntegral() {
            return Integral;
        }

        public void setIntegral(int Integral) {
            this.Integral = Integral;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int Stock) {
            this.Stock = Stock;
        }

        public String getSingleImage() {
            return SingleImage;
        }

        public void setSingleImage(String SingleImage) {
            this.SingleImage = SingleImage;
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

        public List<AttributeListBean> getAttributeList() {
            return AttributeList;
        }

        public void setAttributeList(List<AttributeListBean> AttributeList) {
            this.AttributeList = AttributeList;
        }

        /**
         * Holds one attribute with a single ValueId and Value, unlike the outer attribute class
         * with its plural fields.
         */
        public static class AttributeListBean implements Serializable{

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
