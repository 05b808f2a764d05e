/*
 * Gson model for one entry in a plan list, with the plan-details model's eight keys plus status. The
 * two classes are bound separately, so renaming a key in one leaves the other unchanged.
 * @SerializedName maps snake_case keys to fields such as plansId. A missing key leaves that field
 * null.
 */
package com.alnora.sggameshop.new_respo.plan_list;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("no_of_diamonds")
	private String noOfDiamonds;

	@SerializedName("image")
	private String image;

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("pname")
	private String pname;

	/**
	 * The price stays a string, so sorting or totalling plans requires parsing it first.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("cname")
	private String cname;

	@SerializedName("description")
	private String description;

	/**
	 * This ID is the value to pass on when a plan's details are requested.
	 */
	@SerializedName("plans_id")
	private String plansId;

	@SerializedName("status")
	private String status;

	public void setNoOfDiamonds(String noOfDiamonds){
		this.noOfDiamonds = noOfDiamonds;
	}

	public String getNoOfDiamonds(){
		return noOfDiamonds;
	}

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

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

	public void setCname(String cname){
		this.cname = cname;
	}

	public String getCname(){
		return cname;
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

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Prints every field under its JSON key name, matching the output format of the plan-details
	 * model.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"no_of_diamonds = '" + noOfDiamonds + '\'' + 
			",image = '" + image + '\'' + 
			",category_id = '" + categoryId + '\'' + 
			",pname = '" + pname + '\'' + 
			",price = '" + price + '\'' + 
			",cname = '" + cname + '\'' + 
			",description = '" + description + '\'' + 
			",plans_id = '" + plansId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
