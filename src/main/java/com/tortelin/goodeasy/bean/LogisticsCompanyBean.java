/*
 * Pairs a logistics company's display name with its code.
 */
package com.tortelin.goodeasy.bean;

public class LogisticsCompanyBean {
    private String LogisticsCompany;
    private String LogisticsCode;

    public String getLogisticsCompany() {
        return LogisticsCompany;
    }

    public void setLogisticsCompany(String LogisticsCompany) {
        this.LogisticsCompany = LogisticsCompany;
    }

    public String getLogisticsCode() {
        return LogisticsCode;
    }

    public void setLogisticsCode(String LogisticsCode) {
        this.LogisticsCode = LogisticsCode;
    }

    /**
     * Returns only the company name, so anything that renders these objects through toString shows
     * the name and hides the code. It returns null if the name was never set.
     */
    @Override
    public String toString() {
        return LogisticsCompany;
    }
}
