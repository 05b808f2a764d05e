/*
 * Gson model whose "data" list holds DataItem from this same event package, since no import names
 * another DataItem.
 */
package com.alnora.sggameshop.response.event;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class EventListResponse{

	@SerializedName("data")
	private List<DataItem> data;

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public List<DataItem> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"EventListResponse{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
