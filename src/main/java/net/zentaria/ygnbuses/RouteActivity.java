/*
 * Hosts RouteFragment and passes it the BusService that BusListFragment put in the launching
 * intent, copying it into the fragment's arguments.
 */
package net.zentaria.ygnbuses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.zentaria.ygnbuses.model.BusService;

public class RouteActivity extends AppCompatActivity {

    public static final String BUS_SERVICE_BUNDLE_KEY = "BusService";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        BusService busService = (BusService) getIntent().getSerializableExtra(BusListFragment.BUS_SERVICE_INTENT_KEY);

        // On recreation the fragment manager restores the existing RouteFragment, so adding it
        // only on first creation avoids a second copy in the container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putSerializable(BUS_SERVICE_BUNDLE_KEY, busService);
            RouteFragment mFragment = new RouteFragment();
            mFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mFragment)
                    .commit();
        }
    }

}
