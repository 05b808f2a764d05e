/*
 * Profile payload nested in UserProfileResponseModel, holding wallet balance, email, mobile number
 * and name as strings.
 */
package com.alnora.sggameshop.new_respo.user_profile;

import com.google.gson.annotations.SerializedName;

public class Data{

	/**
	 * The balance is stored as text, for example "150.00", so any arithmetic needs parsing first.
	 */
	@SerializedName("wallet_balance")
	private String walletBalance;

	@SerializedName("email")
	private String email;

	@SerializedName("mobile_no")
	private String mobileNo;

	@SerializedName("name")
	private String name;

	public void setWalletBalance(String walletBalance){
		this.walletBalance = walletBalance;
	}

	public String getWalletBalance(){
		return walletBalance;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setMobileNo(String mobileNo){
		this.mobileNo = mobileNo;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"wallet_balance = '" + walletBalance + '\'' + 
			",email = '" + email + '\'' + 
			",mobile_no = '" + mobileNo + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
