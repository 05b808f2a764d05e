package com.alnora.sggameshop.new_respo.master_category_list;

import com.alnora.sggameshop.response.catlist.DataItem;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class MasterCategoryListResponse{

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
			"MasterCategoryListResponse{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
