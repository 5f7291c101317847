/*
 * Hosts SearchDetailsFragment and passes it the BusColor from the launching intent by copying that
 * extra into the fragment's arguments under BUS_COLOR_BUNDLE_KEY.
 */
package net.zentaria.ygnbuses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.zentaria.ygnbuses.model.BusColor;

public class SearchDetailsActivity extends AppCompatActivity {

    public static final String BUS_COLOR_BUNDLE_KEY = "BusColor";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details);
        // This literal key has the same value as BUS_COLOR_BUNDLE_KEY, so the intent extra and the
        // fragment argument share one key string.
        BusColor busColor = (BusColor) getIntent().getSerializableExtra("BusColor");

        // Adding the fragment only on first creation keeps a restored instance from getting a
        // duplicate after recreation.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putSerializable(BUS_COLOR_BUNDLE_KEY, busColor);
            SearchDetailsFragment mFragment = new SearchDetailsFragment();
            mFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mFragment)
                    .commit();
        }
    }

}
