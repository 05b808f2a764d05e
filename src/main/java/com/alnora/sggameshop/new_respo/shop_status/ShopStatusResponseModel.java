/*
 * Gson model for the shop status response. It carries the overall success flag and message, the
 * open or closed state with its messages, the wallet status, app update details, and two
 * independent popup sets. A missing boolean key leaves status false, while any missing string key
 * leaves its field null.
 */
package com.alnora.sggameshop.new_respo.shop_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopStatusResponseModel{

	@SerializedName("shop_status")
	private String shopStatus;

	@SerializedName("message")
	private String message;

	/**
	 * As a primitive boolean, this field cannot tell a false value from an absent key.
	 */
	@SerializedName("status")
	private boolean status;

	@Expose
	@SerializedName("app_update_url")
	private String app_update_url;

	/**
	 * These accessors keep the underscored JSON names. Gson binds fields rather than accessors, so
	 * renaming them does not change parsing.
	 */
	public void setapp_update_url(String appUpdateUrl){
		app_update_url = appUpdateUrl;
	}

	public String getapp_update_url(){
		return app_update_url;
	}

	@Expose
	@SerializedName("close_msg")
	private String close_msg;

	public void setclose_msg(String close_msg){
		this.close_msg = close_msg;
	}

	public String getclose_msg(){
		return close_msg;
	}

	@Expose
	@SerializedName("open_msg")
	private String open_msg;

	public void setopen_msg(String open_msg){
		this.open_msg = open_msg;
	}

	public String getopen_msg(){
		return open_msg;
	}

	@Expose
	@SerializedName("wallet_status")
	private String wallet_status;

	public void setwallet_status(String wallet_status){
		this.wallet_status = wallet_status;
	}

	public String getwallet_status(){
		return wallet_status;
	}

	@Expose
	@SerializedName("app_update")
	private String app_update;

	public void setapp_update(String app_update){
		this.app_update = app_update;
	}

	public String getapp_update(){
		return app_update;
	}

	@Expose
	@SerializedName("app_version")
	private String app_version;

	public void setapp_version(String app_version){
		this.app_version = app_version;
	}

	public String getapp_version(){
		return app_version;
	}

	/**
	 * The first popup group. Status, text and image are read together, and the "2" fields below
	 * form a second, parallel group.
	 */
	@Expose
	@SerializedName("popup_status")
	private String popupStatus;

	@Expose
	@SerializedName("popup_text")
	private String popupText;

	@Expose
	@SerializedName("popup_image")
	private String popupImage;

	@Expose
	@SerializedName("popup_status2")
	private String popupStatus2;

	@Expose
	@SerializedName("popup_text2")
	private String popupText2;

	@Expose
	@SerializedName("popup_image2")
	private String popupImage2;

	public void setShopStatus(String shopStatus){
		this.shopStatus = shopStatus;
	}

	public String getShopStatus(){
		return shopStatus;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
	}

	public String getPopupStatus() {
		return popupStatus;
	}

	public void setPopupStatus(String popupStatus) {
		this.popupStatus = popupStatus;
	}

	public String getPopupText() {
		return popupText;
	}

	public void setPopupText(String popupText) {
		this.popupText = popupText;
	}

	public String getPopupImage() {
		return popupImage;
	}

	public void setPopupImage(String popupImage) {
		this.popupImage = popupImage;
	}

	public String getPopupStatus2() {
		return popupStatus2;
	}

	public void setPopupStatus2(String popupStatus2) {
		this.popupStatus2 = popupStatus2;
	}

	public String getPopupText2() {
		return popupText2;
	}

	public void setPopupText2(String popupText2) {
		this.popupText2 = popupText2;
	}

	public String getPopupImage2() {
		return popupImage2;
	}

	public void setPopupImage2(String popupImage2) {
		this.popupImage2 = popupImage2;
	}

	/**
	 * Only shop_status, message and status are printed, so logged output omits the messages,
	 * update and popup fields.
	 */
	@Override
 	public String toString(){
		return 
			"ShopStatusResponseModel{" + 
			"shop_status = '" + shopStatus + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
