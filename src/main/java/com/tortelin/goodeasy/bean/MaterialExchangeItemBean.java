/*
 * One product line of an exchange request. The same object is filled from input fields when
 * creating a request and parsed from server data when viewing one.
 */
package com.tortelin.goodeasy.bean;

/**
 * 换货申请里的一件产品。新建时由输入框填写 Name、Model、Sn、Qty，Id 和 State 由服务器给出。
 */
public class MaterialExchangeItemBean {
    /**
     * Id and State are primitives, so on a new item they are 0, and Gson sends them as 0.
     */
    private long Id;
    private String Name;
    private String Model;
    private String Sn;
    private int Qty;
    private int State;
    private String ExpressNo;

    public long getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String Sn) {
        this.Sn = Sn;
    }

    public int getQty() {
        return Qty;
    }

    /**
     * Takes an int, so quantity text from an input field must be parsed to a number before this is
     * called.
     */
    public void setQty(int Qty) {
        this.Qty = Qty;
    }

    public int getState() {
        return State;
    }

    public String getExpressNo() {
        return ExpressNo;
    }
}
