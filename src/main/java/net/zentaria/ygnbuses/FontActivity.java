/*
 * Gives the font choice a screen: sets a layout with one container and adds a new FontFragment to
 * it, on first creation only.
 */
package net.zentaria.ygnbuses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts FontFragment, the choice of font for Myanmar text.
 */
public class FontActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // Adding again on recreation would put a second copy over the restored one.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, FontFragment.newInstance())
                    .commit();
        }
    }

}
