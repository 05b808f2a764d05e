/*
 * Reuses the about screen's toolbar and up navigation with the privacy-policy layout.
 */
package com.alnora.sggameshop.activity;

import com.alnora.sggameshop.R;

public class PrivacyPolicyActivity extends AboutAActivity {

    public PrivacyPolicyActivity() {
        layout = R.layout.activity_privacy_policy;
    }
}
