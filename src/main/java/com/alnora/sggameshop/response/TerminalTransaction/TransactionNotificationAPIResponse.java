/*
 * Empty Gson target; any fields in the JSON reply are ignored.
 */
package com.alnora.sggameshop.response.TerminalTransaction;

public class TransactionNotificationAPIResponse{
}
