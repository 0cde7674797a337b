/*
 * Holds one member's profile as a Serializable mutable object: identity and phone, a password
 * string, and province, city and district each as a value plus a name. It also holds an address,
 * user type, superior, avatar, status, three integral counters, a ranking, a salesman flag and a
 * list of images. Setters are declared before getters, but the pairs behave alike, storing and
 * returning references unchanged. ImageListEntity has the same fields as PostImageListBean, with
 * MemberInfoId in place of SourceId.
 */
package com.tortelin.goodeasy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and changing
 * fields breaks the reading of instances serialized earlier.
 */
public class RegistBean implements Serializable {

    private String Id;
    private String MemberName;
    private String MemberPhone;
    private String Password;
    /**
     * Province, City and District each sit beside a separate Name field that has its own setter,
     * so nothing keeps a value and its name in step.
     */
    private String Province;
    private String ProvinceName;
    private String City;
    private String CityName;
    private String District;
    private String DistrictName;
    private String Address;
    /**
     * UserType, Status, Integral, StudyIntegral, ProductIntegral and Ranking are primitive ints
     * and read 0 until set.
     */
    private int UserType;
    private String Superior;
    private String Avatar;
    private String CreateTime;
    private int Status;
    private int Integral;
    private int StudyIntegral;
    private int ProductIntegral;
    private int Ranking;
    /**
     * Defaults to false; the accessor is isBoolSalesman, and the lower-case parameter of
     * setBoolSalesman lets its bare assignment reach the field.
     */
    private boolean BoolSalesman;
    /**
     * Serializing a RegistBean writes this list too, so it succeeds only if the List
     * implementation and every element are serializable; ImageListEntity and ArrayList both are,
     * and a null list is written as null.
     */
    private List<ImageListEntity> ImageList;

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public void setMemberPhone(String MemberPhone) {
        this.MemberPhone = MemberPhone;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public void setSuperior(String Superior) {
        this.Superior = Superior;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setIntegral(int Integral) {
        this.Integral = Integral;
    }

    public void setStudyIntegral(int StudyIntegral) {
        this.StudyIntegral = StudyIntegral;
    }

    public void setProductIntegral(int ProductIntegral) {
        this.ProductIntegral = ProductIntegral;
    }

    /**
     * Keeps the caller's list itself, so later additions to it show up through getImageList
     * without another set.
     */
    public void setImageList(List<ImageListEntity> ImageList) {
        this.ImageList = ImageList;
    }

    public String getId() {
        return Id;
    }

    public String getMemberName() {
        return MemberName;
    }

    public String getMemberPhone() {
        return MemberPhone;
    }

    public String getPassword() {
        return Password;
    }

    public String getProvince() {
        return Province;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getCity() {
        return City;
    }

    public String getCityName() {
        return CityName;
    }

    public String getDistrict() {
        return District;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public String getAddress() {
        return Address;
    }

    public int getUserType() {
        return UserType;
    }

    public String getSuperior() {
        return Superior;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getStatus() {
        return Status;
    }

    public int getIntegral() {
        return Integral;
    }

    public int getStudyIntegral() {
        return StudyIntegral;
    }

    public int getProductIntegral() {
        return ProductIntegral;
    }

    public int getRanking() {
        return Ranking;
    }

    public void setRanking(int ranking) {
        Ranking = ranking;
    }

    public List<ImageListEntity> getImageList() {
        return ImageList;
    }

    public boolean isBoolSalesman() {
        return BoolSalesman;
    }

    public void setBoolSalesman(boolean boolSalesman) {
        BoolSalesman = boolSalesman;
    }

    /**
     * Static nested and Serializable, so each image is serialized along with its RegistBean
     * without pulling in any outer instance.
     */
    public static class ImageListEntity implements Serializable {

        private String Id;
        private String MemberInfoId;
        private String FileName;
        private String FileDesc;
        private String FileExt;
        /**
         * FileSize is an int, so it tops out at 2,147,483,647.
         */
        private int FileSize;
        private String FilePath;
        private String CreateTime;
        /**
         * IsDefault, Status and LanguageType are ints that default to 0, and no accessor checks
         * their range.
         */
        private int IsDefault;
        private int Status;
        private String SeoTitle;
        private String SeoTag;
        private String SeoContent;
        private int LanguageType;

        /**
         * Setters are grouped before getters, and there is no toString, so printing an entity
         * gives only the class name and hash code.
         */
        public void setId(String Id) {
            this.Id = Id;
        }

        public void setMemberInfoId(String MemberInfoId) {
            this.MemberInfoId = MemberInfoId;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public void setFileDesc(String FileDesc) {
            this.FileDesc = FileDesc;
        }

        public void setFileExt(String FileExt) {
            this.FileExt = FileExt;
        }

        public void setFileSize(int FileSize) {
            this.FileSize = FileSize;
        }

        public void setFilePath(String FilePath) {
            this.FilePath = FilePath;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setIsDefault(int IsDefault) {
            this.IsDefault = IsDefault;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setSeoTitle(String SeoTitle) {
            this.SeoTitle = SeoTitle;
        }

        public void setSeoTag(String SeoTag) {
            this.SeoTag = SeoTag;
        }

        public void setSeoContent(String SeoContent) {
            this.SeoContent = SeoContent;
        }

        public void setLanguageType(int LanguageType) {
            this.LanguageType = LanguageType;
        }

        public String getId() {
            return Id;
        }

        public String getMemberInfoId() {
            return MemberInfoId;
        }

        public String getFileName() {
            return FileName;
        }

        public String getFileDesc() {
            return FileDesc;
        }

        public String getFileExt() {
            return FileExt;
        }

        public int getFileSize() {
            return FileSize;
        }

        public String getFilePath() {
            return FilePath;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public int getStatus() {
            return Status;
        }

        public String getSeoTitle() {
            return SeoTitle;
        }

        public String getSeoTag() {
            return SeoTag;
        }

        public String getSeoContent() {
            return SeoContent;
        }

        public int getLanguageType() {
            return LanguageType;
        }
    }
}
