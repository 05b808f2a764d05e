/*
 * Gson target holding one string bound to the JSON key shop_status, with a getter, setter and a
 * toString that prints it.
 */
package com.alnora.sggameshop.response.about;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("shop_status")
	private String shopStatus;

	public void setShopStatus(String shopStatus){
		this.shopStatus = shopStatus;
	}

	public String getShopStatus(){
		return shopStatus;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"shop_status = '" + shopStatus + '\'' + 
			"}";
		}
}
