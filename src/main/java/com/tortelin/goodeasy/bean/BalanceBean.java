/*
 * Holds a balance response: an envelope of ReturnNo, ReturnInfo, TimeLine and Secure wraps a
 * ContentEntity, which carries two balances, a page count and a list of ListEntity change records.
 * It has accessors only and computes nothing, so every field stays null, or 0 for Secure, until
 * its setter is called.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class BalanceBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    /**
     * Null until setContent runs, so callers must check it before reading balances.
     */
    private ContentEntity Content;
    private int Secure;

    public String getReturnNo() {
        return ReturnNo;
    }

    public void setReturnNo(String ReturnNo) {
        this.ReturnNo = ReturnNo;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public void setReturnInfo(String ReturnInfo) {
        this.ReturnInfo = ReturnInfo;
    }

    public String getTimeLine() {
        return TimeLine;
    }

    public void setTimeLine(String TimeLine) {
        this.TimeLine = TimeLine;
    }

    public ContentEntity getContent() {
        return Content;
    }

    public void setContent(ContentEntity Content) {
        this.Content = Content;
    }

    public int getSecure() {
        return Secure;
    }

    public void setSecure(int Secure) {
        this.Secure = Secure;
    }

    public static class ContentEntity {

        /**
         * Both balances are Strings, so any sum or comparison needs parsing first;
         * Double.parseDouble("12.50") gives 12.5, while a null or empty value throws.
         */
        private String PurseBalance;
        private String RebateBalance;
        /**
         * A String here, unlike the int TotalPage in CListBean, so paging code cannot treat both
         * the same way.
         */
        private String TotalPage;
        private List<ListEntity> List;

        public String getPurseBalance() {
            return PurseBalance;
        }

        public void setPurseBalance(String PurseBalance) {
            this.PurseBalance = PurseBalance;
        }

        public String getRebateBalance() {
            return RebateBalance;
        }

        public void setRebateBalance(String RebateBalance) {
            this.RebateBalance = RebateBalance;
        }

        public String getTotalPage() {
            return TotalPage;
        }


        public List<ListEntity> getList() {
            return List;
        }

        public void setList(List<ListEntity> List) {
            this.List = List;
        }

        /**
         * One entry of the change list; ChangeNum and CreateTime are kept as Strings, with no
         * number or date parsing in this class.
         */
        public static class ListEntity {

            private String BalanceType;
            private String ChangeNum;

            private String Memo;
            private String CreateTime;


            public String getBalanceType() {
                return BalanceType;
            }

            public void setBalanceType(String BalanceType) {
                this.BalanceType = BalanceType;
            }

            public String getChangeNum() {
                return ChangeNum;
            }

            public void setChangeNum(String ChangeNum) {
                this.ChangeNum = ChangeNum;
            }


            public String getMemo() {
                return Memo;
            }

            public void setMemo(String Memo) {
                this.Memo = Memo;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }
        }
    }
}
