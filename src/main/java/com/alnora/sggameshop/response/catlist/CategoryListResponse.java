/*
 * Gson model for a JSON object whose "data" array becomes a list of category DataItem entries;
 * toString prints that list inside the class name.
 */
package com.alnora.sggameshop.response.catlist;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CategoryListResponse{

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
			"CategoryListResponse{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
