/*
 * Top-level Gson model of the UPI status response. The details sit at getResult().getData(), and
 * either step is null when its key is absent.
 */
package com.alnora.sggameshop.new_respo.UPIStatusCheckAndWalletUpdate;

import com.google.gson.annotations.SerializedName;

public class UPIStatusCheckAndWalletUpdate{

	@SerializedName("result")
	private Result result;

	public void setResult(Result result){
		this.result = result;
	}

	public Result getResult(){
		return result;
	}

	@Override
 	public String toString(){
		return 
			"UPIStatusCheckAndWalletUpdate{" + 
			"result = '" + result + '\'' + 
			"}";
		}
}
