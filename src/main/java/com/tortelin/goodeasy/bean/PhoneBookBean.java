/*
 * Holds a phone-book reply: one company entry with an address and telephone, and a list of member
 * entries, each with a name, phone and type. Every class here is Serializable, so a whole phone
 * book, list included, can be written with Java serialization provided the list implementation is
 * serializable too.
 */
package com.tortelin.goodeasy.bean;

import java.io.Serializable;
import java.util.List;

public class PhoneBookBean implements Serializable {
    private CompanyInfoEntity CompanyInfo;
    private List<MemberPhonebookEntity> MemberPhonebook;

    public void setCompanyInfo(CompanyInfoEntity CompanyInfo) {
        this.CompanyInfo = CompanyInfo;
    }

    public void setMemberPhonebook(List<MemberPhonebookEntity> MemberPhonebook) {
        this.MemberPhonebook = MemberPhonebook;
    }

    public CompanyInfoEntity getCompanyInfo() {
        return CompanyInfo;
    }

    public List<MemberPhonebookEntity> getMemberPhonebook() {
        return MemberPhonebook;
    }

    /**
     * A single company record rather than a list; getCompanyInfo returns null when it is unset.
     */
    public static class CompanyInfoEntity implements Serializable {
        private String Address;
        private String Tel;

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getAddress() {
            return Address;
        }

        public String getTel() {
            return Tel;
        }
    }

    public static class MemberPhonebookEntity implements Serializable {
        private String MemberName;
        private String MemberPhone;
        /**
         * The member type is a string, not a number or enum, so any grouping by type must compare
         * text, for example with equals.
         */
        private String MemberType;

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public void setMemberPhone(String MemberPhone) {
            this.MemberPhone = MemberPhone;
        }

        public void setMemberType(String MemberType) {
            this.MemberType = MemberType;
        }

        public String getMemberName() {
            return MemberName;
        }

        public String getMemberPhone() {
            return MemberPhone;
        }

        public String getMemberType() {
            return MemberType;
        }
    }
}
