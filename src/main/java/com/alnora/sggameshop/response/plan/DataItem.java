/*
 * Holds one JSON item decoded by Gson, with @SerializedName tying category_id, pname, price,
 * description and plans_id to string fields. Setters and getters only copy references, with no
 * validation or conversion. The fields mirror the eventlist DataItem, yet the classes are distinct
 * and cannot be assigned to each other.
 */
package com.alnora.sggameshop.response.plan;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("pname")
	private String pname;

	/**
	 * Price arrives as a string, for example "99", so callers convert it before doing sums.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("description")
	private String description;

	@SerializedName("plans_id")
	private String plansId;

	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}

	public String getCategoryId(){
		return categoryId;
	}

	public void setPname(String pname){
		this.pname = pname;
	}

	public String getPname(){
		return pname;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setPlansId(String plansId){
		this.plansId = plansId;
	}

	public String getPlansId(){
		return plansId;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"category_id = '" + categoryId + '\'' + 
			",pname = '" + pname + '\'' + 
			",price = '" + price + '\'' + 
			",description = '" + description + '\'' + 
			",plans_id = '" + plansId + '\'' + 
			"}";
		}
}
