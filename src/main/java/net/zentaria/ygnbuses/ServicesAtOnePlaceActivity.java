/*
 * Hosts ServicesAtOnePlaceFragment and passes it the serialized Place received in the starting
 * intent, under PLACE_BUNDLE_KEY.
 */
package net.zentaria.ygnbuses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.zentaria.ygnbuses.model.Place;

public class ServicesAtOnePlaceActivity extends AppCompatActivity {
    public static final String PLACE_BUNDLE_KEY = "Place";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_at_one_place);
        // Get The intent from the previous activity
        Place place = (Place) getIntent().getSerializableExtra("Place");

        // After recreation, the fragment manager restores the existing fragment. Adding another
        // one then would stack a duplicate in the container.
        if (savedInstanceState == null) {
            // Forward the Place to the fragment
            Bundle args = new Bundle();
            args.putSerializable(PLACE_BUNDLE_KEY, place);
            ServicesAtOnePlaceFragment mFragment = new ServicesAtOnePlaceFragment();
            mFragment.setArguments(args);

            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
        }
    }

}
