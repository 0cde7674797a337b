/*
 * One check-in day parsed from JSON; only the raw CheckinTime string is kept, and any date parsing
 * is left to the code that reads it.
 */
package com.tortelin.goodeasy.bean;

/**
 * 签到记录里的一天（GetCheckinList 解密后数组的元素），CheckinTime 形如 yyyy-MM-ddTHH:mm:ss。
 */
public class SignListContent {
    private String CheckinTime;

    public String getCheckinTime() {
        return CheckinTime;
    }

    public void setCheckinTime(String CheckinTime) {
        this.CheckinTime = CheckinTime;
    }

    @Override
    public String toString() {
        return "SignListContent{CheckinTime='" + CheckinTime + "'}";
    }
}
