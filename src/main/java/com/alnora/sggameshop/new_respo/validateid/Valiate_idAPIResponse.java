/*
 * Single-flag reply under the key valid. As a boxed Boolean it is null, not false, when the key is
 * missing.
 */
package com.alnora.sggameshop.new_respo.validateid;

import com.google.gson.annotations.SerializedName;

public class Valiate_idAPIResponse{

	@SerializedName("valid")
	private Boolean valid;

	public void setValid(Boolean valid){
		this.valid = valid;
	}

	public Boolean getValid(){
		return valid;
	}

	@Override
 	public String toString(){
		return 
			"Valiate_idAPIResponse{" + 
			"valid = '" + valid + '\'' + 
			"}";
		}
}
