/*
 * Holds TotalPage, TotalIntegral and a list of ListEntity rows, each with a CreateTime, a Memo, an
 * IntegralNum and an IntegralType. It only stores values; TotalIntegral is set from outside and is
 * not computed from the rows.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class IntegralDBean {

    private int TotalPage;
    private int TotalIntegral;
    /**
     * The field is named List, like the java.util.List type; inside methods the bare name List
     * means this field, while in a type position such as List<ListEntity> it still means the
     * interface.
     */
    private List<ListEntity> List;

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public int getTotalIntegral() {
        return TotalIntegral;
    }

    public void setTotalIntegral(int TotalIntegral) {
        this.TotalIntegral = TotalIntegral;
    }

    public List<ListEntity> getList() {
        return List;
    }

    public void setList(List<ListEntity> List) {
        this.List = List;
    }

    public static class ListEntity {

        private String CreateTime;
        private String Memo;
        private int IntegralNum;
        private int IntegralType;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }

        public int getIntegralNum() {
            return IntegralNum;
        }

        public void setIntegralNum(int IntegralNum) {
            this.IntegralNum = IntegralNum;
        }

        public int getIntegralType() {
            return IntegralType;
        }

        public void setIntegralType(int IntegralType) {
            this.IntegralType = IntegralType;
        }
    }
}
