/*
 * Holds a member name, phone and address, a string id and an int product amount, each behind a
 * plain getter and setter.
 */
package com.tortelin.goodeasy.bean;

public class YWDealerBean {

    private String MemberName;
    private String MemberPhone;
    private int ProductAmount;
    /**
     * Id is a String, unlike the int Id in GoodsEntity, so its values compare by equals.
     */
    private String Id;
    private String Address;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // The parameter is lowercase, so the bare assignment reaches the field without this.
        Id = id;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getMemberPhone() {
        return MemberPhone;
    }

    public void setMemberPhone(String MemberPhone) {
        this.MemberPhone = MemberPhone;
    }

    public int getProductAmount() {
        return ProductAmount;
    }

    public void setProductAmount(int ProductAmount) {
        this.ProductAmount = ProductAmount;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }
}
