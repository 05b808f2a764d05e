package com.alnora.sggameshop.SmsReader;

/**
 * Callback contract that receives the text of one incoming SMS message.
 */
public interface SmsListener{
    public void messageReceived(String messageText);
}
