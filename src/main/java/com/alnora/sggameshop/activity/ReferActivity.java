/*
 * Shows the referral screen by inflating its layout, with no further behaviour.
 */
package com.alnora.sggameshop.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alnora.sggameshop.R;

public class ReferActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
    }
}
