/*
 * Gson model exposing a single token string read from the JSON key token; it is null when the key
 * is absent.
 */
package com.alnora.sggameshop.new_respo.paytm_model;

import com.google.gson.annotations.SerializedName;

public class PaytmResponseModel{

	@SerializedName("token")
	private String token;

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	@Override
 	public String toString(){
		return 
			"PaytmResponseModel{" + 
			"token = '" + token + '\'' + 
			"}";
		}
}
