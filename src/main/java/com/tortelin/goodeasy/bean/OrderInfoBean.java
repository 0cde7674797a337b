/*
 * Builds an order request. It holds the ordering member, the recipient's name, phone and address,
 * whether to use the rebate balance, a memo, and a list of product lines. Each line holds a
 * product id, a single-product id and a quantity. Callers fill it through setters, and nothing
 * checks that the list is non-empty or that quantities are positive.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class OrderInfoBean {
  private List<Products> Products; //商品信息集合
  private String MemberId;       //下单人ID
  private String ConsigneeName; //收货人姓名
  private String ConsigneePhone;//收货人电话
  private String ConsigneeAddress;//收货地址
  /**
   * Read through getUseRebateBalance rather than isUseRebateBalance; it reads false until set.
   */
  private boolean UseRebateBalance;//是否使用余额
private String    Memo;//附加信息
  public String getMemo() {
	return Memo;
}

public void setMemo(String memo) {
	Memo = memo;
}

public List<Products> getProducts() {
	return Products;
}

public void setProducts(List<Products> products) {
	Products = products;
}

public String getMemberId() {
    return MemberId;
}

public void setMemberId(String memberId) {
    MemberId = memberId;
}

public String getConsigneeName() {
    return ConsigneeName;
}

public void setConsigneeName(String consigneeName) {
    ConsigneeName = consigneeName;
}

public String getConsigneePhone() {
    return ConsigneePhone;
}

public void setConsigneePhone(String consigneePhone) {
    ConsigneePhone = consigneePhone;
}

public String getConsigneeAddress() {
    return ConsigneeAddress;
}

public void setConsigneeAddress(String consigneeAddress) {
    ConsigneeAddress = consigneeAddress;
}

public boolean getUseRebateBalance() {
    return UseRebateBalance;
}

public void setUseRebateBalance(boolean useRebateBalance) {
    UseRebateBalance = useRebateBalance;
}

public static class Products {
    private String ProductId;//商品id
    private String SingleProductId;//单品id
    /**
     * An int with no check, so a zero or negative count is stored without complaint.
     */
    private int Num;//购买数量
    
    public String getProductId() {
        return ProductId;
    }
    
    public void setProductId(String productId) {
        ProductId = productId;
    }
    
    public String getSingleProductId() {
        return SingleProductId;
    }
    
    public void setSingleProductId(String singleProductId) {
        SingleProductId = singleProductId;
    }
    
    public int getNum() {
        return Num;
    }
    
    public void setNum(int num) {
        Num = num;
    }
}
}
