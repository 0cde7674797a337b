/*
 * Holds four String values (CartIds, Num, MemberId and CartId) with plain getters and setters. Num
 * is text, so any numeric use needs parsing by the caller, and any field left unset stays null.
 */
package com.tortelin.goodeasy.bean;

public class DelCratBean {

    private String CartIds;
    private String Num;
    private String MemberId;
    private String CartId;

    public String getCartIds() {
        return CartIds;
    }

    public void setCartIds(String cartIds) {
        CartIds = cartIds;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getCartId() {
        return CartId;
    }

    public void setCartId(String cartId) {
        CartId = cartId;
    }
}
