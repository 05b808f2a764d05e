/*
 * Terminal history reply with only a data list; the wallet screen binds the list to its recycler
 * only when it is non-null.
 */
package com.alnora.sggameshop.response.TerminalTransaction;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class TerminalAPIResponse{

	@SerializedName("data")
	private List<Datum> data;

	public void setData(List<Datum> data){
		this.data = data;
	}

	public List<Datum> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"TerminalAPIResponse{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
