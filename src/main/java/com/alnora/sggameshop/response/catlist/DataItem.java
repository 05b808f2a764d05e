/*
 * Gson model for one category entry. Each JSON key named in @SerializedName fills the matching
 * String field, including the snake_case "single_order" key into singleOrder. The accessors only
 * read and write these fields, and toString prints them all.
 */
package com.alnora.sggameshop.response.catlist;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("id")
	private String id;

	@SerializedName("cname")
	private String cname;

	@SerializedName("image")
	private String image;

	/**
	 * Every value, even the id and the two flags, is held as a String, so callers compare text
	 * rather than numbers.
	 */
	@SerializedName("single_order")
	private String singleOrder;

	@SerializedName("purchased")
	private String purchased;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setCname(String cname){
		this.cname = cname;
	}

	public String getCname(){
		return cname;
	}

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setSingleOrder(String singleOrder){
		this.singleOrder = singleOrder;
	}

	public String getSingleOrder(){
		return singleOrder;
	}

	public void setPurchased(String purchased){
		this.purchased = purchased;
	}

	public String getPurchased(){
		return purchased;
	}

	/**
	 * The printed labels follow the JSON key names, so single_order appears in its wire spelling
	 * rather than as singleOrder.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"id = '" + id + '\'' + 
			",cname = '" + cname + '\'' + 
			",image = '" + image + '\'' + 
			",single_order = '" + singleOrder + '\'' + 
			",purchased = '" + purchased + '\'' + 
			"}";
		}
}
