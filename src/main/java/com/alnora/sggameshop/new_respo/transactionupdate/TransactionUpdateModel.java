/*
 * Field-less type; deserialising a reply into it keeps no data.
 */
package com.alnora.sggameshop.new_respo.transactionupdate;

public class TransactionUpdateModel{
}
