/*
 * One row of the terminal transaction history that the wallet screen hands to
 * TerminalTransactionAdapter. It carries status, transaction id, amount and creation time as
 * strings.
 */
package com.alnora.sggameshop.response.TerminalTransaction;

import com.google.gson.annotations.SerializedName;

public class Datum{

	@SerializedName("status")
	private String status;

	@SerializedName("transaction_id")
	private String transactionId;

	/**
	 * Kept as text, so it can be displayed directly but needs parsing for any arithmetic.
	 */
	@SerializedName("amount")
	private String amount;

	/**
	 * The raw server timestamp string; this class does no date conversion.
	 */
	@SerializedName("created_at")
	private String createdAt;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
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

	@Override
 	public String toString(){
		return 
			"Datum{" + 
			"status = '" + status + '\'' + 
			",transaction_id = '" + transactionId + '\'' + 
			",amount = '" + amount + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			"}";
		}
}
