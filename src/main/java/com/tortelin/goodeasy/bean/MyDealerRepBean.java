/*
 * Holds one page of a paged listing: a total page count and a list of items, each with an id,
 * product name, amount and image URL. Nothing here tracks the current page or checks it against
 * TotalPage.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class MyDealerRepBean {
    private int TotalPage;
    /**
     * The field shares its name with java.util.List. Type positions such as these declarations
     * still resolve to the interface, but a bare List in an expression inside this class means
     * this field.
     */
    private List<ListBean> List;

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {
        private String Id;
        private String ProductName;
        private int Amount;
        private String ImageUrl;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }
}
