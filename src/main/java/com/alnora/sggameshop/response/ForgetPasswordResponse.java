/*
 * Reply model holding only a status flag. Being primitive, the flag reads false when the server
 * omits the key.
 */
package com.alnora.sggameshop.response;

import com.google.gson.annotations.SerializedName;

public class ForgetPasswordResponse{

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
			"ForgetPasswordResponse{" + 
			"status = '" + status + '\'' + 
			"}";
		}
}
