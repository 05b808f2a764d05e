/*
 * Empty class with no fields or methods; its instances carry no state.
 */
package com.alnora.sggameshop.paytm;

public class ModelPaytm{
}
