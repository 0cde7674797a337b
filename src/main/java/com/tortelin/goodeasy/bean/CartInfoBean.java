/*
 * Holds one cart line: product and single-product identifiers, a name, an image, two prices, a
 * quantity and three flags. It has accessors only and computes nothing; prices are doubles and
 * Amount is an int, all 0 until set.
 */
package com.tortelin.goodeasy.bean;

public class CartInfoBean {
    /**
     * Id is an int here, while ProductId and SingleProductId are Strings.
     */
    private int Id;

    private String ProductId;

    private String ImageUrl;

    private String SingleProductId;

    private String ProductName;

    private double AgencyPrice;
    private double RetailPrice;

    private int Amount;

    private boolean Invalid;

    /**
     * The fields isED and isSelect keep the is prefix, so their accessors are isED/setED and
     * isSelect/setSelect rather than isIsED.
     */
    private boolean isED;

    private boolean isSelect;

    public double getRetailPrice() {
        return RetailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        RetailPrice = retailPrice;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getSingleProductId() {
        return SingleProductId;
    }

    public void setSingleProductId(String singleProductId) {
        SingleProductId = singleProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public double getAgencyPrice() {
        return AgencyPrice;
    }

    /**
     * Overload for int input: the int widens to double, so setAgencyPrice(12) stores 12.0, while a
     * double argument such as 12.5 picks the overload below.
     */
    public void setAgencyPrice(int agencyPrice) {
        AgencyPrice = agencyPrice;
    }

    public void setAgencyPrice(double agencyPrice) {
        AgencyPrice = agencyPrice;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public boolean isInvalid() {
        return Invalid;
    }

    public void setInvalid(boolean invalid) {
        Invalid = invalid;
    }

    public boolean isED() {
        return isED;
    }

    public void setED(boolean ED) {
        isED = ED;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
