/*
 * Holds one order's detail: an order-level status and prices, one shipping address, and a list of
 * ordered product lines, where each line has its own status and logistics number. Every member is
 * a plain field with a getter and setter. Nothing is computed, checked or linked between fields,
 * so ProductPrice, BalancePrice and OrderPrice stay exactly as the caller set them, even if they
 * disagree. Unset numbers read as 0 or 0.0 and unset references as null, so callers of
 * getShippingAddress or getOrderProducts must handle null.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class JsxOrderDetailBean {
     /**
      * Order-level status, held apart from Status and from each product line's OrderStatus; no
      * code here keeps the three in step.
      */
     private int OrderStatus;//订单状态
	private ShippingAddressEntity ShippingAddress;
	/**
	 * The prices are doubles, so sums of them can carry binary rounding error; round them before
	 * showing or comparing.
	 */
	private double ProductPrice;
	private double BalancePrice;
	private double OrderPrice;
	private int Status;
	/**
	 * Null until set. The setter stores the caller's list by reference, so later changes to that
	 * list show through the getter.
	 */
	private List<OrderProductsEntity> OrderProducts;
    public int getOrderStatus() {
		return OrderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}
  public ShippingAddressEntity getShippingAddress() {
        return ShippingAddress;
    }

    public void setShippingAddress(ShippingAddressEntity ShippingAddress) {
        this.ShippingAddress = ShippingAddress;
    }

    public double getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(double ProductPrice) {
        this.ProductPrice = ProductPrice;
    }

    public double getBalancePrice() {
        return BalancePrice;
    }

    public void setBalancePrice(double BalancePrice) {
        this.BalancePrice = BalancePrice;
    }

    public double getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(double OrderPrice) {
        this.OrderPrice = OrderPrice;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public List<OrderProductsEntity> getOrderProducts() {
        return OrderProducts;
    }

    public void setOrderProducts(List<OrderProductsEntity> OrderProducts) {
        this.OrderProducts = OrderProducts;
    }

    /**
     * Recipient details for the order, held as three strings that are never checked.
     */
    public static class ShippingAddressEntity {
        private String ConsigneeName;
        private String MobilePhone;
        private String Address;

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

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }
    }

    /**
     * One ordered product line. Amount and AgencyPrice are stored as given, and no line total is
     * derived from them here.
     */
    public static class OrderProductsEntity {
        private String ProductId;
        private String SingleProductId;
        private String ImageUrl;
        private String ProductName;
        private String AttributeValues;
        private int Amount;
        private double AgencyPrice;
        /**
         * Held per line, so lines of one order can carry different logistics numbers.
         */
        private  String LogisticsNumber;//物流单号
        /**
         * Per-line status, separate from the outer class's OrderStatus; setting one leaves the
         * other unchanged.
         */
        private int OrderStatus;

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

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getAttributeValues() {
            return AttributeValues;
        }

        public void setAttributeValues(String AttributeValues) {
            this.AttributeValues = AttributeValues;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public double getAgencyPrice() {
            return AgencyPrice;
        }

        public void setAgencyPrice(double AgencyPrice) {
            this.AgencyPrice = AgencyPrice;
        }

		public String getLogisticsNumber() {
			return LogisticsNumber;
		}

		public void setLogisticsNumber(String logisticsNumber) {
			LogisticsNumber = logisticsNumber;
		}

		public int getOrderStatus() {
			return OrderStatus;
		}

		public void setOrderStatus(int orderStatus) {
			OrderStatus = orderStatus;
		}
    }
}
