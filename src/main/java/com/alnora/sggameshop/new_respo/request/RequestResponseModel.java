/*
 * Generic reply model holding a boolean status and a message string.
 */
package com.alnora.sggameshop.new_respo.request;

import com.google.gson.annotations.SerializedName;

public class RequestResponseModel{

	/**
	 * A primitive boolean, so a missing status key reads as false rather than null.
	 */
	@SerializedName("status")
	private boolean status;

	@SerializedName("message")
	private String message;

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

	@Override
 	public String toString(){
		return 
			"RequestResponseModel{" + 
			"status = '" + status + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
