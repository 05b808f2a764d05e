/*
 * Gson model for one event entry. Each field is bound to a snake_case JSON key by @SerializedName,
 * so "events_id" fills eventsId. All values are kept as strings, and a missing key leaves its
 * field null. toString() prints the fields under their JSON key names for logging.
 */
package com.alnora.sggameshop.new_respo.event_list;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("description")
	private String description;

	@SerializedName("ename")
	private String ename;

	@SerializedName("events_id")
	private String eventsId;

	@SerializedName("image")
	private String image;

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
