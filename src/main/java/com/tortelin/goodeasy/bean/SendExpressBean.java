/*
 * Holds three mutable string fields, a logistics code, company and number, each read and written
 * through a plain getter and setter with no checks, so every field is null until it is set.
 */
package com.tortelin.goodeasy.bean;

public class SendExpressBean {

    private String LogisticsCode;
    private String LogisticsCompany;
    private String LogisticsNumber;

    public String getLogisticsCode() {
        return LogisticsCode;
    }

    public void setLogisticsCode(String LogisticsCode) {
        this.LogisticsCode = LogisticsCode;
    }

    public String getLogisticsCompany() {
        return LogisticsCompany;
    }

    public void setLogisticsCompany(String LogisticsCompany) {
        this.LogisticsCompany = LogisticsCompany;
    }

    public String getLogisticsNumber() {
        return LogisticsNumber;
    }

    public void setLogisticsNumber(String LogisticsNumber) {
        this.LogisticsNumber = LogisticsNumber;
    }
}
