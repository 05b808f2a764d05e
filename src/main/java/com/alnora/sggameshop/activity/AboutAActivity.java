/*
 * Shows a static screen with a toolbar whose up arrow returns to the dashboard. A subclass swaps
 * the layout by assigning the protected field in its constructor, which runs before onCreate reads
 * it.
 */
package com.alnora.sggameshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alnora.sggameshop.Dashboard;
import com.alnora.sggameshop.R;

public class AboutAActivity extends AppCompatActivity {

    /**
     * onCreate reads this value, so a subclass must change it earlier, as its constructor does.
     */
    protected int layout = R.layout.activity_about_a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Clear-top brings an existing dashboard forward and drops the screens above it.
                // finish then removes this screen, and the slide reverses the forward transition.
                startActivity(new Intent(this, Dashboard.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
