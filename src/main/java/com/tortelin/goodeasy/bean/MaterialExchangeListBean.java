package com.tortelin.goodeasy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 换货申请列表的一页（MaterialReturn/List），由解密后的 Content 直接解析：{"TotalPage":n,"List":[…]}。
 */
public class MaterialExchangeListBean {

    private int TotalPage;
    private List<ListEntity> List;

    public int getTotalPage() {
        return TotalPage;
    }

    public List<ListEntity> getList() {
        return List;
    }

    /**
     * 列表里的一条申请，作为 "data" extra 传给详情界面，详情用 Id 再取完整内容。
     */
    public static class ListEntity implements Serializable {
        private long Id;
        private String ReceivePerson;
        private String ReceivePhone;
        private String ReceiveAddress;
        private String Remark;
        private String CreateTime;
        private String StateDesc;

        public long getId() {
            return Id;
        }

        public String getReceivePerson() {
            return ReceivePerson;
        }

        public String getReceivePhone() {
            return ReceivePhone;
        }

        public String getReceiveAddress() {
            return ReceiveAddress;
        }

        public String getRemark() {
            return Remark;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getStateDesc() {
            return StateDesc;
        }
    }
}
