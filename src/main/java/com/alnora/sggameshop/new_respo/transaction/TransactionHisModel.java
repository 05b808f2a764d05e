/*
 * Transaction history reply holding a status flag and the list of Datum rows.
 */
package com.alnora.sggameshop.new_respo.transaction;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class TransactionHisModel{

	/**
	 * A boxed Boolean, so a missing status stays null, and unboxing it in a condition would throw
	 * NullPointerException.
	 */
	@SerializedName("status")
	private Boolean status;

	@SerializedName("data")
	private List<Datum> data;

	public void setStatus(Boolean status){
		this.status = status;
	}

	public Boolean getStatus(){
		return status;
	}

	public void setData(List<Datum> data){
		this.data = data;
	}

	public List<Datum> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"TransactionHisModel{" + 
			"status = '" + status + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
