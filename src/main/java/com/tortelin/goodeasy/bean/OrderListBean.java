/*
 * Holds a list of orders, where each entry is one flat record. A record mixes order facts, the
 * recipient's address, the ordering member, an installer, one product's details, points and a
 * logistics number. Both classes implement Serializable, so an instance can go through Java
 * serialization as long as every value it references is serializable too. Prices come in two
 * forms, an int Price and the strings GoodsPrice and OrderPrice, and nothing here converts or
 * reconciles them.
 */
package com.tortelin.goodeasy.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable{

    /**
     * Lower-case, unlike the capitalized fields of the entries. It is null when unset, and the
     * caller's list is kept by reference.
     */
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    /**
     * One order row. Because product fields sit directly on it, a row carries one product's name,
     * attributes, ids and Num, while Products holds whatever further product data was set, typed
     * only as Object.
     */
    public static class ContentEntity implements Serializable{
        private String Id;
        private String OrderMember;
        private String ReceivingInfo;
        private String OrderNo;
        private String CreateTime;
        /**
         * An int, so it cannot hold a fractional amount, unlike GoodsPrice and OrderPrice, which
         * keep their text as given.
         */
        private int Price;
        /**
         * OrderType, OrderStatus and Status are three separate ints. This class gives none of
         * their values a meaning, and each reads 0 when unset.
         */
        private int OrderType;
        private int OrderStatus;
        private int Status;
        private String ConsigneeName;
        private String MobilePhone;
        /**
         * Province, City and Area sit beside ProvinceName, CityName and AreaName below. Neither
         * set is filled from the other, so a display needing names must read the Name fields.
         */
        private String Province;
        private String City;
        private String Area;
        private String Address;
        private String ProductName;
        private String Description;
        /**
         * Stored as a plain string; nothing here checks that it forms a valid URL.
         */
        private String H5Url;
        /**
         * Integral and InstallIntegral are ints that read zero when unset, and they are not summed
         * or linked here.
         */
        private int Integral;
        private int InstallIntegral;
        private String OrderMemberName;
        /**
         * Installer and InstallerName, like OrderMember and OrderMemberName, are paired strings
         * kept separately; setting one leaves the other unchanged.
         */
        private String Installer;
        private String InstallerName;
        private String Memo;
        private String AttributeValues;
        /**
         * Both prices are strings, so arithmetic needs parsing first. For example,
         * Double.parseDouble throws NumberFormatException on text such as "" or "abc" and
         * NullPointerException on null.
         */
        private String GoodsPrice;
        private String OrderPrice;
        /**
         * Quantity of the row's product, an int with no check against zero or negative values.
         */
        private int Num;
        private String ProductId;
        private String SingleProductId;
        /**
         * Held per row, so each row can carry its own logistics number.
         */
        private String LogisticsNumber;
        private String ProvinceName;
        private String CityName;
        private String AreaName;
        private String Phone;
        /**
         * Typed as Object, so its runtime type depends on what was set. Callers should check with
         * instanceof before casting, or a ClassCastException follows.
         */
        private Object VerificationCode;
        /**
         * Also an Object. Serializing the row throws NotSerializableException if this holds a
         * value whose class is not Serializable.
         */
        private Object Products;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getOrderMember() {
            return OrderMember;
        }

        public void setOrderMember(String OrderMember) {
            this.OrderMember = OrderMember;
        }

        public String getReceivingInfo() {
            return ReceivingInfo;
        }

        public void setReceivingInfo(String ReceivingInfo) {
            this.ReceivingInfo = ReceivingInfo;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getConsigneeName() {
            return ConsigneeName;
        }

        public void setConsigneeName(String ConsigneeName) {
            this.ConsigneeName = ConsigneeName;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getH5Url() {
            return H5Url;
        }

        public void setH5Url(String H5Url) {
            this.H5Url = H5Url;
        }

        public int getIntegral() {
            return Integral;
        }

        public void setIntegral(int Integral) {
            this.Integral = Integral;
        }

        public int getInstallIntegral() {
            return InstallIntegral;
        }

        public void setInstallIntegral(int InstallIntegral) {
            this.InstallIntegral = InstallIntegral;
        }

        public String getOrderMemberName() {
            return OrderMemberName;
        }

        public void setOrderMemberName(String OrderMemberName) {
            this.OrderMemberName = OrderMemberName;
        }

        public String getInstaller() {
            return Installer;
        }

        public void setInstaller(String Installer) {
            this.Installer = Installer;
        }

        public String getInstallerName() {
            return InstallerName;
        }

        public void setInstallerName(String InstallerName) {
            this.InstallerName = InstallerName;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }

        public String getAttributeValues() {
            return AttributeValues;
        }

        public void setAttributeValues(String AttributeValues) {
            this.AttributeValues = AttributeValues;
        }

        public String getGoodsPrice() {
            return GoodsPrice;
        }

        public void setGoodsPrice(String GoodsPrice) {
            this.GoodsPrice = GoodsPrice;
        }

        public String getOrderPrice() {
            return OrderPrice;
        }

        public void setOrderPrice(String OrderPrice) {
            this.OrderPrice = OrderPrice;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public String getSingleProductId() {
            return SingleProductId;
        }

        public void setSingleProductId(String SingleProductId) {
            this.SingleProductId = SingleProductId;
        }

        public String getLogisticsNumber() {
            return LogisticsNumber;
        }

        public void setLogisticsNumber(String LogisticsNumber) {
            this.LogisticsNumber = LogisticsNumber;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public Object getVerificationCode() {
            return VerificationCode;
        }

        public void setVerificationCode(Object VerificationCode) {
            this.VerificationCode = VerificationCode;
        }

        public Object getProducts() {
            return Products;
        }

        public void setProducts(Object Products) {
            this.Products = Products;
        }
    }
}
