/*
 * One spare part in a request. The client sets Name, Code, Model and Qty through setters, while
 * Id, State and ExpressNo only have getters.
 */
package com.tortelin.goodeasy.bean;

/**
 * 备件申请里的一个备件。新建时由输入框填写 Name、Code、Model、Qty，Id 和 State 由服务器给出。
 */
public class MaterialRequestItemBean {
    /**
     * Primitive long, so it is 0 on a newly built part and is sent as 0.
     */
    private long Id;
    private String Name;
    private String Code;
    private String Model;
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

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public int getQty() {
        return Qty;
    }

    /**
     * Takes an int, so text from an input field must be parsed to a number first.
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
