/*
 * Latest-version response: ReturnNo and ReturnInfo carry the call's status, and Content holds the
 * release number, name, download link, notes and force-upgrade flag. Only Link has a setter, so it
 * is the one value callers can replace after parsing.
 */
package com.tortelin.goodeasy.bean;

/**
 * 最新版本信息：Content 为 {No, Name, Link, Content, IsForceUpgrade}。
 */
public class Updatas {
    private ContentBean Content;
    private String ReturnNo;
    private String ReturnInfo;

    public ContentBean getContent() {
        return Content;
    }

    public String getReturnNo() {
        return ReturnNo;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public static class ContentBean {
        private String No;
        private String Name;
        private String Link;
        private String Content;
        /**
         * An int rather than a boolean, so callers compare it with a number.
         */
        private int IsForceUpgrade;

        public String getNo() {
            return No;
        }

        public String getName() {
            return Name;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public String getContent() {
            return Content;
        }

        public int getIsForceUpgrade() {
            return IsForceUpgrade;
        }
    }
}
