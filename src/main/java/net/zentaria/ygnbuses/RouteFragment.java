/*
 * Shows one bus service's number, its start and end points and the places on its route, and opens
 * ServicesAtOnePlaceActivity for a tapped place. The service comes from the fragment arguments
 * that RouteActivity sets. The font preferences saved by FontFragment decide whether the texts are
 * converted with Rabbit.uni2zg and which typeface the title uses. Route places are loaded from
 * BusDatabase by the service's id.
 */
package net.zentaria.ygnbuses;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.zentaria.ygnbuses.adapter.PlaceAdapter;
import net.zentaria.ygnbuses.database.BusDatabase;
import net.zentaria.ygnbuses.model.BusService;
import net.zentaria.ygnbuses.model.Place;
import net.zentaria.ygnbuses.myanmarsar.MyrTextView;
import net.zentaria.ygnbuses.myanmarsar.Rabbit;
import net.zentaria.ygnbuses.utility.SharedPreferenceHelper;
import net.zentaria.ygnbuses.utility.Typefaces;
import net.zentaria.ygnbuses.utility.mFormatter;

public class RouteFragment extends Fragment {


    PlaceAdapter rAdapter;
    BusService mBusService;
    Boolean isUnicode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The arguments must hold a BusService, because every later step reads mBusService and a
        // missing one ends in a NullPointerException at the first getter.
        if (arguments != null){
            mBusService = (BusService) arguments.getSerializable(RouteActivity.BUS_SERVICE_BUNDLE_KEY);
        }
        View rootView = inflater.inflate(R.layout.fragment_bus_route, container, false);
        Toolbar toolBar = rootView.findViewById(R.id.toolbar);
        AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
        parentActivity.setTitle("");
        parentActivity.setSupportActionBar(toolBar);
        parentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        parentActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        setHasOptionsMenu(true);

        // Defaults to true, so when no font was ever chosen the strings are shown as stored.
        isUnicode = SharedPreferenceHelper.getSharedBooleanPref(getActivity(), "isUnicode", true);

        String service_no = mBusService.getService_no();
        // Joins the two end points with a hyphen before any conversion, so start A and end B give
        // A-B, and the hyphen is converted along with them.
        String start_end = mBusService.getStart_point() + "-" + mBusService.getEnd_point();
        // isUnicode is false only for the Zawgyi fonts saved by FontFragment, so both strings are
        // converted to suit them.
        if (!isUnicode) {
            service_no = Rabbit.uni2zg(service_no);
            start_end = Rabbit.uni2zg(start_end);
        }

        Boolean needTypeface = SharedPreferenceHelper.getSharedBooleanPref(getActivity(), "needTypeface", false);
        String myFont = SharedPreferenceHelper.getSharedStringPref(getActivity(), "myFont", "unicode");

        TextView title = rootView.findViewById(R.id.lbl_title);
        // FontFragment writes myFont together with needTypeface, so a true flag comes with a saved
        // asset path; the title is the only view given the typeface here.
        if (needTypeface) {
            title.setTypeface(Typefaces.get(getActivity(), myFont));
        }
        title.setText(service_no);

        MyrTextView longName = rootView.findViewById(R.id.longName);
        longName.setText(start_end);

        // mFormatter maps the service's colour number to a resource id, which becomes the
        // background of the long-name bar.
        int resColor = mFormatter.formatUXColor(mBusService.getColor_no());
        longName.setBackgroundResource(resColor);

        ListView routeListView = rootView.findViewById(R.id.routeList);
        BusDatabase busDatabase = new BusDatabase(getActivity());
        ArrayList<Place> placeArrayList = busDatabase.getBusRouteByServiceId(mBusService.get_id());
        rAdapter = new PlaceAdapter(getActivity(), placeArrayList);

        routeListView.setAdapter(rAdapter);

        routeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The adapter item at the tapped position is the Place, which is passed on under
                // the Place extra.
                Place place = (Place) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), ServicesAtOnePlaceActivity.class);
                intent.putExtra("Place", place);
                // The fade exit and scene transition options need API 21; earlier versions start
                // the activity without them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().getWindow().setExitTransition(new Fade());
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                } else { startActivity(intent); }
            }
        });

        return rootView;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes RouteActivity and returns to whichever screen started it.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
