/*
 * Gson model carrying four contact links from the server, one each for Instagram, phone, Telegram
 * and WhatsApp, all kept as unchecked strings.
 */
package com.alnora.sggameshop.new_respo.helpSetting;

import com.google.gson.annotations.SerializedName;

public class HelpSettingResponse{

	/**
	 * Gson leaves any field null whose key is missing from the JSON, so callers of these getters
	 * should expect null.
	 */
	@SerializedName("instagram_url")
	private String instagramUrl;

	@SerializedName("phone_url")
	private String phoneUrl;

	@SerializedName("telegram_url")
	private String telegramUrl;

	@SerializedName("whatsapp_url")
	private String whatsappUrl;

	public void setInstagramUrl(String instagramUrl){
		this.instagramUrl = instagramUrl;
	}

	public String getInstagramUrl(){
		return instagramUrl;
	}

	public void setPhoneUrl(String phoneUrl){
		this.phoneUrl = phoneUrl;
	}

	public String getPhoneUrl(){
		return phoneUrl;
	}

	public void setTelegramUrl(String telegramUrl){
		this.telegramUrl = telegramUrl;
	}

	public String getTelegramUrl(){
		return telegramUrl;
	}

	public void setWhatsappUrl(String whatsappUrl){
		this.whatsappUrl = whatsappUrl;
	}

	public String getWhatsappUrl(){
		return whatsappUrl;
	}

	@Override
 	public String toString(){
		return 
			"HelpSettingResponse{" + 
			"instagram_url = '" + instagramUrl + '\'' + 
			",phone_url = '" + phoneUrl + '\'' + 
			",telegram_url = '" + telegramUrl + '\'' + 
			",whatsapp_url = '" + whatsappUrl + '\'' + 
			"}";
		}
}
