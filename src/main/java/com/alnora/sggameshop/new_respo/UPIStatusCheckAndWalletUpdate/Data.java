/*
 * Gson model for the innermost data object of the UPI status response, reached through
 * UPIStatusCheckAndWalletUpdate and then Result. Every field, including status and txn_at, stays a
 * raw string with no parsing.
 */
package com.alnora.sggameshop.new_respo.UPIStatusCheckAndWalletUpdate;

import com.google.gson.annotations.SerializedName;

public class Data{

	/**
	 * Textual status exactly as the server sends it; this class checks no values.
	 */
	@SerializedName("status")
	private String status;

	@SerializedName("client_txn_id")
	private String clientTxnId;

	@SerializedName("p_info")
	private String pInfo;

	@SerializedName("txn_at")
	private String txnAt;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setClientTxnId(String clientTxnId){
		this.clientTxnId = clientTxnId;
	}

	public String getClientTxnId(){
		return clientTxnId;
	}

	public void setpInfo(String pInfo){
		this.pInfo = pInfo;
	}

	public String getpInfo(){
		return pInfo;
	}

	public void setTxnAt(String txnAt){
		this.txnAt = txnAt;
	}

	public String getTxnAt(){
		return txnAt;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"status = '" + status + '\'' + 
			",client_txn_id = '" + clientTxnId + '\'' + 
			",p_info = '" + pInfo + '\'' + 
			",txn_at = '" + txnAt + '\'' + 
			"}";
		}
}
