/*
 * Holds a pre-order quote: the total price, wallet balance, rebate balance, the percentage of the
 * total a balance may cover, and the product lines. Each line has a name, ids, an image,
 * attributes, an agent price and a quantity. The class only stores values, and nothing applies
 * Rate to TotalPrice. Both classes are Serializable, so the list and its entries go through Java
 * serialization together.
 */
package com.tortelin.goodeasy.bean;

import java.io.Serializable;
import java.util.List;

public class OrderPreproessingBean implements Serializable{

	private double TotalPrice;//总价
	private double WalletBalance;//钱包余额
	private double RebateBalance;//返利余额
	/**
	 * A whole-number percentage. For a TotalPrice of 200.0 and a Rate of 30, the covered share is
	 * 200.0 * 30 / 100 = 60.0; nothing here performs that calculation.
	 */
	private int Rate;//现在余额可抵付百分比
	private List<ProductsEntity> Products;
	
	public double getTotalPrice() {
		return TotalPrice;
	}
	
	public void setTotalPrice(double totalPrice) {
		TotalPrice = totalPrice;
	}
	
	public double getWalletBalance() {
		return WalletBalance;
	}
	
	public void setWalletBalance(double walletBalance) {
		WalletBalance = walletBalance;
	}
	
	public double getRebateBalance() {
		return RebateBalance;
	}
	
	public void setRebateBalance(double rebateBalance) {
		RebateBalance = rebateBalance;
	}
	
	public int getRate() {
		return Rate;
	}
	
	public void setRate(int rate) {
		Rate = rate;
	}
	
	public List<ProductsEntity> getProducts() {
		return Products;
	}
	
	public void setProducts(List<ProductsEntity> products) {
		Products = products;
	}
	public static class ProductsEntity implements Serializable{
		private String ProductName;//商品名称
		private String ProductId;
		private String SingleProductId;
		private String ImageUrl;//图片url
		private String Attributes;//属性值
		/**
		 * The agent price is a string, unlike the double totals above, so it must be parsed before
		 * it can be compared with TotalPrice.
		 */
		private String AgentPrice;//代理价
		private int Num;//数量
		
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
		
		public String getProductName() {
			return ProductName;
		}
		
		public void setProductName(String productName) {
			ProductName = productName;
		}
		
		public String getImageUrl() {
			return ImageUrl;
		}
		
		public void setImageUrl(String imageUrl) {
			ImageUrl = imageUrl;
		}
		
		public String getAttributes() {
			return Attributes;
		}
		
		public void setAttributes(String attributes) {
			Attributes = attributes;
		}
		
		public String getAgentPrice() {
			return AgentPrice;
		}
		
		public void setAgentPrice(String agentPrice) {
			AgentPrice = agentPrice;
		}
		
		public int getNum() {
			return Num;
		}
		
		public void setNum(int num) {
			Num = num;
		}
	}
}
