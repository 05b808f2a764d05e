/*
 * Empty type with no fields; Gson mapping into it discards every key.
 */
package com.alnora.sggameshop.new_respo.paytm_init;

public class ResponsePaytmInit{
}
