/*
 * Wraps a request history reply: a success flag plus the list of DataItem entries under data.
 */
package com.alnora.sggameshop.new_respo.request_histroy;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class RequestHistoryResponseModel{

	@SerializedName("status")
	private boolean status;

	/**
	 * Null rather than empty when the JSON lacks a data key, so callers need a null check before
	 * iterating.
	 */
	@SerializedName("data")
	private List<DataItem> data;

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
	}

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public List<DataItem> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"RequestHistoryResponseModel{" + 
			"status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
