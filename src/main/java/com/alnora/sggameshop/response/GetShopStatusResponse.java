/*
 * Has no fields, so a reply mapped into it keeps nothing.
 */
package com.alnora.sggameshop.response;

public class GetShopStatusResponse{
}
