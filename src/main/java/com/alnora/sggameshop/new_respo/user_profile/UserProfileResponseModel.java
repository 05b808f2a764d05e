/*
 * Profile reply pairing a primitive status flag, which is false when absent, with the Data
 * payload, which is null when the data key is missing.
 */
package com.alnora.sggameshop.new_respo.user_profile;

import com.google.gson.annotations.SerializedName;

public class UserProfileResponseModel{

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
			"UserProfileResponseModel{" + 
			"status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
