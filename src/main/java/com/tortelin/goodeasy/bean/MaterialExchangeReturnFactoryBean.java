/*
 * Write-only request body for sending exchanged goods back to the factory; it has setters only.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

/**
 * 换货寄回厂家的请求体：换货单 Id、会员 Id、物流信息和寄送的明细 Id。
 */
public class MaterialExchangeReturnFactoryBean {
    /**
     * Primitive, so it is sent as 0 if setId is never called.
     */
    private long Id;
    private String MemberId;
    private String ExpressCompany;
    private String ExpressCompanyCode;
    private String ExpressNo;
    /**
     * Boxed Long values; a null list is passed on to Gson, which omits null fields by default.
     */
    private List<Long> ItemIds;

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public void setExpressCompany(String ExpressCompany) {
        this.ExpressCompany = ExpressCompany;
    }

    public void setExpressCompanyCode(String ExpressCompanyCode) {
        this.ExpressCompanyCode = ExpressCompanyCode;
    }

    public void setExpressNo(String ExpressNo) {
        this.ExpressNo = ExpressNo;
    }

    public void setItemIds(List<Long> ItemIds) {
        this.ItemIds = ItemIds;
    }
}
