/*
 * Gson target for one item in the event package's responses: @SerializedName fills four string
 * fields from the keys image, ename, description and events_id. It has the same shape as the
 * response package's DataItem but is a separate type, so the two are not interchangeable. toString
 * prints null for missing keys.
 */
package com.alnora.sggameshop.response.event;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("image")
	private String image;

	@SerializedName("ename")
	private String ename;

	@SerializedName("description")
	private String description;

	@SerializedName("events_id")
	private String eventsId;

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setEname(String ename){
		this.ename = ename;
	}

	public String getEname(){
		return ename;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setEventsId(String eventsId){
		this.eventsId = eventsId;
	}

	public String getEventsId(){
		return eventsId;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"image = '" + image + '\'' + 
			",ename = '" + ename + '\'' + 
			",description = '" + description + '\'' + 
			",events_id = '" + eventsId + '\'' + 
			"}";
		}
}
