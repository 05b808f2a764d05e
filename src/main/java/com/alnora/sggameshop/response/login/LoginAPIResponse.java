/*
 * Gson model for a login reply: a boolean "status" read through isStatus, plus a "data" object of
 * the NewLogin Data type.
 */
package com.alnora.sggameshop.response.login;

import com.alnora.sggameshop.response.NewLogin.Data;
import com.google.gson.annotations.SerializedName;

public class LoginAPIResponse{

	/**
	 * A reply without a "status" key leaves this false, the same as a failed login flag.
	 */
	@SerializedName("status")
	private boolean status;

	@SerializedName("data")
	private Data data;

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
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
			"LoginAPIResponse{" + 
			"status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
