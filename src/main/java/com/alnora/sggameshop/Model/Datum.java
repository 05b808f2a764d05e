/*
 * Gson-mapped record holding a name and an image address, read from the JSON keys name and img_url
 * through plain getters and setters.
 */
package com.alnora.sggameshop.Model;

import com.google.gson.annotations.SerializedName;

public class Datum{

	@SerializedName("name")
	private String name;

	@SerializedName("img_url")
	private String imgUrl;

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setImgURL(String imgUrl){
		this.imgUrl = imgUrl;
	}

	public String getImgURL(){
		return imgUrl;
	}

	@Override
 	public String toString(){
		return 
			"Datum{" + 
			"name = '" + name + '\'' + 
			",img_url = '" + imgUrl + '\'' + 
			"}";
		}
}
