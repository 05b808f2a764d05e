/*
 * User record nested in the login reply, carrying id, name, email and mobile number as strings.
 */
package com.alnora.sggameshop.response.NewLogin;

import com.google.gson.annotations.SerializedName;

public class Data{

	/**
	 * Declared as a string, so Gson reads a JSON number here in its text form.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("email")
	private String email;

	@SerializedName("mobile_no")
	private String mobileNo;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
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

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"id = '" + id + '\'' + 
			",name = '" + name + '\'' + 
			",email = '" + email + '\'' + 
			",mobile_no = '" + mobileNo + '\'' + 
			"}";
		}
}
