/*
 * Gson model for one entry of a request history list, as held in RequestHistoryResponseModel's
 * data list. It records the user, the plan and order, the plan price, the status, a name and a
 * remark, all as plain strings.
 */
package com.alnora.sggameshop.new_respo.request_histroy;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("user_id")
	private String userId;

	/**
	 * Creation time stays the server's raw text; this class does no date parsing.
	 */
	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("plan_id")
	private String planId;

	@SerializedName("order_id")
	private String orderId;

	/**
	 * The price arrives as text, so callers doing arithmetic must parse it themselves.
	 */
	@SerializedName("plan_price")
	private String planPrice;

	@SerializedName("status")
	private String status;

	@SerializedName("name")
	private String name;

	/**
	 * Null when the server omits the remark key.
	 */
	@SerializedName("remark")
	private String remark;

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setPlanId(String planId){
		this.planId = planId;
	}

	public String getPlanId(){
		return planId;
	}

	public void setOrderId(String orderId){
		this.orderId = orderId;
	}

	public String getOrderId(){
		return orderId;
	}

	public void setPlanPrice(String planPrice){
		this.planPrice = planPrice;
	}

	public String getPlanPrice(){
		return planPrice;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}

	public String getRemark(){
		return remark;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"user_id = '" + userId + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",plan_id = '" + planId + '\'' + 
			",order_id = '" + orderId + '\'' + 
			",plan_price = '" + planPrice + '\'' + 
			",status = '" + status + '\'' + 
			",name = '" + name + '\'' + 
			",remark = '" + remark + '\'' + 
			"}";
		}
}
