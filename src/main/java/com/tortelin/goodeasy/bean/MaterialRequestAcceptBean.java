/*
 * Write-only request body, filled through its two setters, that is used to confirm receipt.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

/**
 * 确认收货的请求体（备件申请和换货共用）：会员 Id 和收货的明细 Id。
 */
public class MaterialRequestAcceptBean {
    private String MemberId;
    private List<Long> Ids;

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public void setIds(List<Long> Ids) {
        this.Ids = Ids;
    }
}
