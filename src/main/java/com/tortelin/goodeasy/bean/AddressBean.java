/*
 * Holds the parsed customer address list; each entry is a read-only ContentBean that screens
 * display and pass along.
 */
package com.tortelin.goodeasy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户地址列表（GetCustomAddress / GetCustomerAddresseList 解密后的数组包成 {"content":[...]} 再解析）
 */
public class AddressBean {

    /**
     * Gson leaves this null when the key is missing and sets an empty list for [], so callers must
     * handle both cases.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * 一条客户地址。Province、City、Area 是地区 Id（保存时原样提交），*Name 是显示用的名称。
     * 作为 extra 传给编辑界面，所以要 Serializable。
     */
    public static class ContentBean implements Serializable {
        /**
         * Gson matches JSON keys to these capitalized field names, so renaming a field silently
         * leaves its value null after parsing. Only getters exist, because Gson fills the fields
         * by reflection.
         */
        private String Id;
        private String Province;
        private String City;
        private String Area;
        private String ProvinceName;
        private String CityName;
        private String AreaName;
        private String Address;
        private String ConsigneeName;
        private String MobilePhone;
        private String CreateMemberId;

        public String getId() {
            return Id;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public String getArea() {
            return Area;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public String getAreaName() {
            return AreaName;
        }

        public String getAddress() {
            return Address;
        }

        public String getConsigneeName() {
            return ConsigneeName;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public String getCreateMemberId() {
            return CreateMemberId;
        }
    }
}
