/*
 * Declares a callback that receives a shop name and a number through addShop.
 */
package com.tortelin.goodeasy.pressent;

public interface PurchaseShopping {
	public void addShop(String name, int num);
}
