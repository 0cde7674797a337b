/*
 * A single bean serves both directions. Fields the client fills have setters; fields only the
 * server fills have getters only. MemberId and Type are set for sending but cannot be read back,
 * and the read side shows TypeDesc instead.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

/**
 * 换货申请：新建时作为请求体（Images 为 base64 图片），查看时由解密后的 Content 解析（Images 为图片地址）。
 * Return* 是经销商寄往厂家的物流（State 21–50 显示），Express* 是厂家发回的物流（State 大于 50 显示）。
 */
public class MaterialExchangeBean {
    private String ReqNo;
    private String MemberId;
    /**
     * Write-only: the value is sent with the request but cannot be read from a parsed instance.
     */
    private int Type;
    private String TypeDesc;
    private String ReceivePerson;
    private String ReceivePhone;
    private String ReceiveAddress;
    private String Remark;
    private String CreateTime;
    /**
     * Primitive, so it is 0 when absent. Using the ranges in the class comment: 30 shows the
     * Return* fields, 60 shows the Express* fields, and 0 or 20 shows neither.
     */
    private int State;
    private String StateDesc;
    private String AuditTime;
    private String AuditBy;
    private String RejectReason;
    private String ExpressCompany;
    private String ExpressNo;
    private String ExpressStateDesc;
    private String ReturnExpressCompany;
    private String ReturnExpressNo;
    private String ReturnExpressStateDesc;
    /**
     * The same list holds base64 data when sending and URLs when reading, so a parsed instance
     * must have its Images replaced before it is sent back.
     */
    private List<String> Images;
    /**
     * Null when the key is missing; each item has its own Id, State and ExpressNo.
     */
    private List<MaterialExchangeItemBean> Materials;

    public String getReqNo() {
        return ReqNo;
    }

    /**
     * There is no getter, so a MemberId parsed from a response cannot be read back.
     */
    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getTypeDesc() {
        return TypeDesc;
    }

    public String getReceivePerson() {
        return ReceivePerson;
    }

    public void setReceivePerson(String ReceivePerson) {
        this.ReceivePerson = ReceivePerson;
    }

    public String getReceivePhone() {
        return ReceivePhone;
    }

    public void setReceivePhone(String ReceivePhone) {
        this.ReceivePhone = ReceivePhone;
    }

    public String getReceiveAddress() {
        return ReceiveAddress;
    }

    public void setReceiveAddress(String ReceiveAddress) {
        this.ReceiveAddress = ReceiveAddress;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getState() {
        return State;
    }

    public String getStateDesc() {
        return StateDesc;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public String getAuditBy() {
        return AuditBy;
    }

    public String getRejectReason() {
        return RejectReason;
    }

    public String getExpressCompany() {
        return ExpressCompany;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public String getExpressStateDesc() {
        return ExpressStateDesc;
    }

    public String getReturnExpressCompany() {
        return ReturnExpressCompany;
    }

    public String getReturnExpressNo() {
        return ReturnExpressNo;
    }

    public String getReturnExpressStateDesc() {
        return ReturnExpressStateDesc;
    }

    public List<String> getImages() {
        return Images;
    }

    public void setImages(List<String> Images) {
        this.Images = Images;
    }

    public List<MaterialExchangeItemBean> getMaterials() {
        return Materials;
    }

    public void setMaterials(List<MaterialExchangeItemBean> Materials) {
        this.Materials = Materials;
    }
}
