/*
 * Gson model holding only the boolean "status" flag; a response without that key leaves it at
 * Java's default false.
 */
package com.alnora.sggameshop.response.doubledimond2;

import com.google.gson.annotations.SerializedName;

public class DimondModel{

	@SerializedName("status")
	private boolean status;

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"DimondModel{" + 
			"status = '" + status + '\'' + 
			"}";
		}
}
