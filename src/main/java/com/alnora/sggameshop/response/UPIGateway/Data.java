/*
 * Payload of a UPI gateway reply: the payment URL handed to WebViewUPIActivity as PAYMENT_URL,
 * plus an order id.
 */
package com.alnora.sggameshop.response.UPIGateway;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("payment_url")
	private String paymentUrl;

	@SerializedName("order_id")
	private String orderId;

	public void setPaymentUrl(String paymentUrl){
		this.paymentUrl = paymentUrl;
	}

	public String getPaymentUrl(){
		return paymentUrl;
	}

	public void setOrderId(String orderId){
		this.orderId = orderId;
	}

	public String getOrderId(){
		return orderId;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"payment_url = '" + paymentUrl + '\'' + 
			",order_id = '" + orderId + '\'' + 
			"}";
		}
}
