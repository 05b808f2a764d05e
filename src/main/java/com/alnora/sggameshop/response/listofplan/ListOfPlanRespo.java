/*
 * Gson model for a plan list. Its DataItem is imported from the new_respo.plan_list package, not
 * the catlist or event classes with the same simple name.
 */
package com.alnora.sggameshop.response.listofplan;

import com.alnora.sggameshop.new_respo.plan_list.DataItem;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ListOfPlanRespo{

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
			"ListOfPlanRespo{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
