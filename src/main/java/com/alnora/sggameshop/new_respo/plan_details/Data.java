/*
 * Gson model for the details of a single plan: its ID, name, price, number of diamonds, image,
 * description, and category ID and name. @SerializedName maps each snake_case key to a camelCase
 * field, such as "no_of_diamonds" to noOfDiamonds. A key that is missing from the response leaves
 * its field null.
 */
package com.alnora.sggameshop.new_respo.plan_details;

import com.google.gson.annotations.SerializedName;

public class Data{

	/**
	 * The count is held as text, so callers must parse it before using it in arithmetic or
	 * comparisons.
	 */
	@SerializedName("no_of_diamonds")
	private String noOfDiamonds;

	@SerializedName("image")
	private String image;

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("pname")
	private String pname;

	/**
	 * The price is also kept as text, in whatever form the server sends it.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("cname")
	private String cname;

	@SerializedName("description")
	private String description;

	@SerializedName("plans_id")
	private String plansId;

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

	/**
	 * Lists all eight fields under their JSON key names, so a logged object can be matched
	 * directly against the raw response.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"no_of_diamonds = '" + noOfDiamonds + '\'' + 
			",image = '" + image + '\'' + 
			",category_id = '" + categoryId + '\'' + 
			",pname = '" + pname + '\'' + 
			",price = '" + price + '\'' + 
			",cname = '" + cname + '\'' + 
			",description = '" + description + '\'' + 
			",plans_id = '" + plansId + '\'' + 
			"}";
		}
}
