/*
 * Reply to a terminal transaction request: a status flag, a message, and Data holding the QR link
 * and transaction id.
 */
package com.alnora.sggameshop.response.QrPayment;

import com.google.gson.annotations.SerializedName;

public class CreateTerminalTransactionAPIResponse{

	@SerializedName("status")
	private boolean status;

	/**
	 * The wallet screen toasts this text when status is false.
	 */
	@SerializedName("message")
	private String message;

	/**
	 * The wallet screen reads this only after a true status and forwards its QR link to the QR
	 * payment screen.
	 */
	@SerializedName("data")
	private Data data;

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setData(Data data){
		this.data = data;
	}

	public Data getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"CreateTerminalTransactionAPIResponse{" + 
			"status = '" + status + '\'' + 
			",message = '" + message + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
