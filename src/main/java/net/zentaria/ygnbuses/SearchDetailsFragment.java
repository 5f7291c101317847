/*
 * Shows the bus services and the places for one bus colour, passed in as a serialized BusColor
 * argument, in two lists that share one screen. Only one list is visible at a time: the two
 * buttons toggle between them and record the choice in a field, and the search box filters
 * whichever list that field names. Both lists are read from BusDatabase once, when the view is
 * created, and later filtering works only on those loaded lists. Tapping a service opens
 * RouteActivity and tapping a place opens ServicesAtOnePlaceActivity; on API 21 and above both use
 * a fade scene transition.
 */
package net.zentaria.ygnbuses;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.zentaria.ygnbuses.adapter.BusAdapter;
import net.zentaria.ygnbuses.adapter.PlaceAdapter;
import net.zentaria.ygnbuses.database.BusDatabase;
import net.zentaria.ygnbuses.model.BusColor;
import net.zentaria.ygnbuses.model.BusService;
import net.zentaria.ygnbuses.model.Place;
import net.zentaria.ygnbuses.myanmarsar.Rabbit;
import net.zentaria.ygnbuses.utility.SharedPreferenceHelper;
import net.zentaria.ygnbuses.utility.Typefaces;

public class SearchDetailsFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Together the two buttons act as a toggle. The button for the list now shown is disabled, so
     * tapping it again does nothing.
     */
    Button buses, places;
    RecyclerView searchBusRecyclerView;
    ListView searchPlaceListView;
    BusColor mBusColor;
    BusAdapter bAdapter;
    PlaceAdapter pAdapter;
    Boolean isUnicode;
    /**
     * Records which list is showing: 0 means the bus RecyclerView and 1 means the place ListView.
     * onQueryTextChange reads it to pick the adapter to filter. It starts at 0 to match the
     * initial visibility set in onCreateView.
     */
    int choice = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            // The key is the same string as SearchFragment.BUS_COLOR_INTENT_KEY. If no arguments
            // arrive, mBusColor stays null, yet it is read below.
            mBusColor = (BusColor) mArgs.getSerializable("BusColor");
        }

        View rootView = inflater.inflate(R.layout.fragment_details_search_list, container, false);
        // Toolbar
        Toolbar toolBar = rootView.findViewById(R.id.toolbar);
        // The cast requires the host to be an AppCompatActivity. Installing the toolbar as the
        // action bar is what makes the home arrow and the inflated search menu appear in it.
        AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
        parentActivity.setTitle("");
        parentActivity.setSupportActionBar(toolBar);
        parentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        parentActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Without this call, the framework would not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);

        // With the default of true, the description is shown as stored. Only an explicit false
        // sends it through Rabbit.uni2zg.
        isUnicode = SharedPreferenceHelper.getSharedBooleanPref(getActivity(), "isUnicode", true);

        String busColorDescription = mBusColor.getDesc();

        if (!isUnicode) {
            busColorDescription = Rabbit.uni2zg(busColorDescription);
        }

        // The custom typeface is applied only when needTypeface is true, and only to the title.
        // myFont then names the face that Typefaces.get loads.
        Boolean needTypeface = SharedPreferenceHelper.getSharedBooleanPref(getActivity(), "needTypeface", false);
        String myFont = SharedPreferenceHelper.getSharedStringPref(getActivity(), "myFont", "unicode");

        TextView title = rootView.findViewById(R.id.lbl_title);
        // set different font
        if (needTypeface) {
            title.setTypeface(Typefaces.get(getActivity(), myFont));
        }
        title.setText(busColorDescription);

        buses = rootView.findViewById(R.id.buses_button);
        places = rootView.findViewById(R.id.places_button);

        searchBusRecyclerView = rootView.findViewById(R.id.searchBusList);
        searchPlaceListView = rootView.findViewById(R.id.searchPlaceList);
        BusDatabase busDatabase = new BusDatabase(getActivity());
        // Both queries use the same colour id. The two lists fill the two views and are not
        // reloaded when the user switches between them.
        ArrayList<BusService> serviceArrayList = busDatabase.getServicesByColor(mBusColor.get_id());
        ArrayList<Place> placeArrayList = busDatabase.getPlacesByColor(mBusColor.get_id());

        // This initial state matches what the buses button's click handler sets, so the screen
        // opens on the bus list.
        buses.setEnabled(false);
        places.setEnabled(true);

        searchBusRecyclerView.setVisibility(View.VISIBLE);
        searchPlaceListView.setVisibility(View.GONE);

        buses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching lists does not re-apply the text already in the search box. The newly
                // shown list keeps whatever filter it last received.
                choice = 0;
                buses.setEnabled(false);
                places.setEnabled(true);

                searchBusRecyclerView.setVisibility(View.VISIBLE);
                searchPlaceListView.setVisibility(View.GONE);
            }
        });

        places.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice = 1;
                buses.setEnabled(true);
                places.setEnabled(false);

                searchBusRecyclerView.setVisibility(View.GONE);
                searchPlaceListView.setVisibility(View.VISIBLE);
            }
        });

        // itemClickListener is a field initializer, so it is already set when the fragment is
        // constructed, before onCreateView runs.
        bAdapter = new BusAdapter(getActivity(), serviceArrayList, itemClickListener);
        pAdapter = new PlaceAdapter(getActivity(), placeArrayList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        searchBusRecyclerView.setLayoutManager(mLayoutManager);
        searchBusRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //setting the adapter to the RecyclerView
        searchBusRecyclerView.setAdapter(bAdapter);
        searchPlaceListView.setAdapter(pAdapter);

        searchPlaceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Place item clicked
                Place place = (Place) parent.getItemAtPosition(position);
                // The key "Place" is the one ServicesAtOnePlaceActivity reads back with
                // getSerializableExtra.
                Intent intent = new Intent(getActivity(), ServicesAtOnePlaceActivity.class);
                intent.putExtra("Place", place);
                // Scene transitions exist only from API 21. The exit fade must be set on the
                // window before startActivity, so that it plays as this screen leaves.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Apply activity transition
                    getActivity().getWindow().setExitTransition(new Fade());
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                } else {
                    // swap without transition
                    startActivity(intent);
                }
            }
        });

        return rootView;
    }

    /**
     * Passed to BusAdapter, which calls it with the tapped BusService. That service is sent to
     * RouteActivity under the key "BusService".
     */
    BusAdapter.OnItemClickListener itemClickListener = new BusAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BusService busService) {
            // Start the Bus Route Activity
            Intent intent = new Intent(getActivity(), RouteActivity.class);
            intent.putExtra("BusService", busService);

            // activity transition
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Apply activity transition
                getActivity().getWindow().setExitTransition(new Fade());
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            } else {
                // swap without transition
                startActivity(intent);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the whole host activity instead of navigating up. The super result
                // is still returned afterwards.
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.bus_menu, menu);
        // Get the SearchView and listen for query changes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            // This relies on bus_menu having an item with id search whose action view is a support
            // SearchView. Below Honeycomb no listener is attached, so no filtering happens.
            SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            searchView.setQueryHint(getString(R.string.search));
            searchView.setOnQueryTextListener(this);

        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling. Filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // TextUtils.isEmpty is also true for null, so a null query reaches the filter as "" rather
        // than null.
        if (choice == 0) {
            if (TextUtils.isEmpty(newText)) {
                bAdapter.getFilter().filter("");
            } else {
                bAdapter.getFilter().filter(newText);
            }
        } else {
            if (TextUtils.isEmpty(newText)) {
                pAdapter.getFilter().filter("");
            } else {
                pAdapter.getFilter().filter(newText);
            }
        }
        // Returning true marks the change as handled by this listener.
        return true;
    }
}
