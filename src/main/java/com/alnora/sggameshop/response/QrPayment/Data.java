/*
 * Payload of a created terminal transaction: the QR link that the payment screen receives as
 * final_link, plus a transaction id.
 */
package com.alnora.sggameshop.response.QrPayment;

import com.google.gson.annotations.SerializedName;

public class Data{

	/**
	 * Forwarded unchanged as the final_link extra; nothing here checks its format.
	 */
	@SerializedName("qr_link")
	private String qrLink;

	@SerializedName("transaction_id")
	private String transactionId;

	public void setQrLink(String qrLink){
		this.qrLink = qrLink;
	}

	public String getQrLink(){
		return qrLink;
	}

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"qr_link = '" + qrLink + '\'' + 
			",transaction_id = '" + transactionId + '\'' + 
			"}";
		}
}
