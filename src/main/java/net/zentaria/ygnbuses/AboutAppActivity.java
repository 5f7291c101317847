/*
 * Shows the about screen: the toolbar becomes the action bar with an Up arrow, and its own title
 * is blanked so lbl_title carries the heading. Pressing Up finishes the activity.
 */
package net.zentaria.ygnbuses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Says what the app is.
 */
public class AboutAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolBar = findViewById(R.id.toolbar);
        setTitle("");
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView title = findViewById(R.id.lbl_title);
        title.setText(getString(R.string.about));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrives as android.R.id.home. After finishing, the item still goes to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
