/*
 * Pairs four top-level fields, ReturnNo, ReturnInfo, TimeLine and an int Secure, with a Content
 * list of ContentEntity items. Each item holds a CateName, an int ProductType and an ImageUrl
 * string. All members are plain getters and setters.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class PriductClassBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * Null until setContent is called, and the getter hands back the stored list itself, so
     * callers mutate the shared instance.
     */
    private List<ContentEntity> Content;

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

    public int getSecure() {
        return Secure;
    }

    public void setSecure(int Secure) {
        this.Secure = Secure;
    }

    public List<ContentEntity> getContent() {
        return Content;
    }

    public void setContent(List<ContentEntity> Content) {
        this.Content = Content;
    }

    public static class ContentEntity {

        private String CateName;
        /**
         * ProductType is a primitive int, so an entry that was never set reports 0.
         */
        private int ProductType;
        private String ImageUrl;

        public String getCateName() {
            return CateName;
        }

        public void setCateName(String CateName) {
            this.CateName = CateName;
        }

        public int getProductType() {
            return ProductType;
        }

        public void setProductType(int ProductType) {
            this.ProductType = ProductType;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }
}
