/*
 * Declares no fields, so any JSON mapped into it is dropped.
 */
package com.alnora.sggameshop.response.AddWalletAmt;

public class AddToWalletResponseModel{
}
