package com.alnora.sggameshop.response.NewRegister;

import com.alnora.sggameshop.response.NewLogin.Data;
import com.google.gson.annotations.SerializedName;

public class NewRegisterResponse{

	@SerializedName("status")
	private Boolean status;

	@SerializedName("data")
	private Data data;

	public void setStatus(Boolean status){
		this.status = status;
	}

	public Boolean getStatus(){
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
			"NewRegisterResponse{" + 
			"status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
