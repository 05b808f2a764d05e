/*
 * Gson model for one transaction row listed by TransactionHisModel. It holds a transaction id,
 * amount, creation time, transaction number and status, all as raw strings.
 */
package com.alnora.sggameshop.new_respo.transaction;

import com.google.gson.annotations.SerializedName;

public class Datum{

	@SerializedName("txn_id")
	private String txnId;

	/**
	 * The amount is text, so formatting or summing needs parsing by the caller.
	 */
	@SerializedName("amount")
	private String amount;

	@SerializedName("created_at")
	private String createdAt;

	/**
	 * Kept separate from txn_id; the two come from distinct server keys.
	 */
	@SerializedName("transaction_no")
	private String transactionNo;

	@SerializedName("status")
	private String status;

	public void setTxnId(String txnId){
		this.txnId = txnId;
	}

	public String getTxnId(){
		return txnId;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setTransactionNo(String transactionNo){
		this.transactionNo = transactionNo;
	}

	public String getTransactionNo(){
		return transactionNo;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"Datum{" + 
			"txn_id = '" + txnId + '\'' + 
			",amount = '" + amount + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",transaction_no = '" + transactionNo + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
