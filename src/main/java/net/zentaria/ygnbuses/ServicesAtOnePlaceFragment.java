/*
 * Shows the bus services that stop at one Place. The place's name is the title, a joined line
 * lists the service numbers, and a RecyclerView holds the services. Tapping a service opens
 * RouteActivity. An interstitial ad is requested when the view is created. Pressing home shows
 * that ad if it has loaded, and closing the ad finishes the activity; otherwise home finishes the
 * activity at once.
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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import net.zentaria.ygnbuses.adapter.BusAdapter;
import net.zentaria.ygnbuses.database.BusDatabase;
import net.zentaria.ygnbuses.model.BusService;
import net.zentaria.ygnbuses.model.Place;
import net.zentaria.ygnbuses.myanmarsar.MyrTextView;
import net.zentaria.ygnbuses.myanmarsar.Rabbit;
import net.zentaria.ygnbuses.utility.SharedPreferenceHelper;
import net.zentaria.ygnbuses.utility.Typefaces;

public class ServicesAtOnePlaceFragment extends Fragment {
    RecyclerView searchBusRecyclerView;
    BusAdapter bAdapter;
    Place mPlace;
    /**
     * Loaded in onCreateView and checked in onOptionsItemSelected, so the ad can be ready by the
     * time the user leaves.
     */
    InterstitialAd mInterstitialAd;
    Boolean isUnicode;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            // This key matches ServicesAtOnePlaceActivity.PLACE_BUNDLE_KEY. Without arguments,
            // mPlace stays null, yet it is read below.
            mPlace = (Place) mArgs.getSerializable("Place");
        }

        View rootView = inflater.inflate(R.layout.fragment_services_at_one_place, container, false);

        // Toolbar
        Toolbar toolBar = rootView.findViewById(R.id.toolbar);
        AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
        parentActivity.setSupportActionBar(toolBar);
        // The action bar's own title is hidden because the place name goes into lbl_title inside
        // the layout.
        parentActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        parentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        parentActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        setHasOptionsMenu(true);

        BusDatabase busDatabase = new BusDatabase(getActivity());
        // A single query by stop id feeds both the joined number line and the adapter, so the two
        // always list the same services in the same order.
        ArrayList<BusService> serviceArrayList = busDatabase.getBusesByPlace(mPlace.getStopID());
        List<String> busNumberList = new ArrayList<>();

        for (BusService bs: serviceArrayList) {
            busNumberList.add(bs.getService_no());
        }

        isUnicode = SharedPreferenceHelper.getSharedBooleanPref(getActivity(), "isUnicode", true);
        Boolean needTypeface = SharedPreferenceHelper.getSharedBooleanPref(getActivity(), "needTypeface", false);
        String myFont = SharedPreferenceHelper.getSharedStringPref(getActivity(), "myFont", "unicode");

        String placeName = mPlace.getName();
        // For services 36 and 43 this gives the buses label followed by ": 36, 43". With no
        // services it is the label followed by ": ".
        String placeBuses = getString(R.string.buses) + ": " + TextUtils.join(", ", busNumberList);
        // Both strings pass through Rabbit.uni2zg only when isUnicode is false. The join happens
        // first, so the whole line is converted together.
        if (!isUnicode) {
            placeName = Rabbit.uni2zg(placeName);
            placeBuses = Rabbit.uni2zg(placeBuses);
        }

        TextView title = rootView.findViewById(R.id.lbl_title);

        // set different font
        if (needTypeface) {
            title.setTypeface(Typefaces.get(getActivity(), myFont));
        }

        title.setText(placeName);

        MyrTextView actualBusNumbers = rootView.findViewById(R.id.longName);
        actualBusNumbers.setText(placeBuses);

        searchBusRecyclerView = rootView.findViewById(R.id.busRecyclerView);


        bAdapter = new BusAdapter(getActivity(), serviceArrayList, itemClickListener);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        searchBusRecyclerView.setLayoutManager(mLayoutManager);
        searchBusRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //setting the adapter to the RecyclerView
        searchBusRecyclerView.setAdapter(bAdapter);

        // A new ad object is built each time the view is created, and the listener below is
        // attached to it.
        mInterstitialAd = new InterstitialAd(getActivity());
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Listen for the ad being closed
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                getActivity().finish(); // Finishes the activity when the Interstitial ad is closed
            }
        });
        // The first load starts here, so isLoaded can be true by the time home is pressed.
        requestNewInterstitial();

        return rootView;
    }

    /**
     * Passed to BusAdapter and called with the tapped service, which goes to RouteActivity under
     * "BusService". On API 21 and above the fade is set before starting.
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
                // Show the Interstitial on leaving, if one is loaded
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call builds a fresh AdRequest and starts a new load on the same InterstitialAd.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
