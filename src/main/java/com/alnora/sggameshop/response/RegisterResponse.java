/*
 * Registration reply with just a primitive status flag, which defaults to false when the key is
 * missing.
 */
package com.alnora.sggameshop.response;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse{

	@SerializedName("status")
	private boolean status;

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"RegisterResponse{" + 
			"status = '" + status + '\'' + 
			"}";
		}
}
