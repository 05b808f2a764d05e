// Stand-in for the payment SDK's TransactionManager (not served by the registry):
// no payment service here, so every transaction answers unpaid.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

public class TransactionManager {

    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.callback = callback;
    }

    public void setShowPaymentUrl(String url) {
    }

    public void startTransaction(Activity activity, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("STATUS", "TXN_FAILURE");
        bundle.putString("TXNID", "");
        bundle.putString("RESPMSG", "Payment service not available");
        callback.onTransactionResponse(bundle);
    }
}
