/*
 * Lists every bus colour from BusDatabase in a ListView under a toolbar titled with the search
 * string. Tapping a colour opens SearchDetailsActivity with the chosen BusColor as an extra. On
 * API 21 and above the tap uses a fade scene transition. The home arrow closes the host activity.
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

import net.zentaria.ygnbuses.adapter.ColorAdapter;
import net.zentaria.ygnbuses.database.BusDatabase;
import net.zentaria.ygnbuses.model.BusColor;

public class SearchFragment extends Fragment {
    ColorAdapter cAdapter;
    /**
     * This is the same string that SearchDetailsFragment reads its BusColor argument under.
     */
    public static final String BUS_COLOR_INTENT_KEY = "BusColor";

    public static Fragment newInstance() {
        // Takes no arguments, because everything the screen shows comes from the database.
        return new SearchFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_list, container, false);
        // Toolbar
        Toolbar toolBar = rootView.findViewById(R.id.toolbar);
        // The host must be an AppCompatActivity for this cast and for setSupportActionBar.
        AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
        parentActivity.setTitle("");
        parentActivity.setSupportActionBar(toolBar);
        parentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        parentActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Needed so that the home arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

        TextView title = rootView.findViewById(R.id.lbl_title);

        title.setText(getString(R.string.search));

        ListView searchListView = rootView.findViewById(R.id.searchList);
        BusDatabase busDatabase = new BusDatabase(getActivity());
        // The colours are read once, when the view is created, and the adapter keeps this list.
        ArrayList<BusColor> colorArrayList = busDatabase.getBusColors();
        cAdapter = new ColorAdapter(getActivity(), colorArrayList);

        searchListView.setAdapter(cAdapter);

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bus Color Item clicked
                BusColor busColor = (BusColor) parent.getItemAtPosition(position);
                // The tapped row's item is cast to BusColor, which the ColorAdapter is expected to
                // return from getItemAtPosition.
                Intent intent = new Intent(getActivity(), SearchDetailsActivity.class);
                intent.putExtra(BUS_COLOR_INTENT_KEY, busColor);
                // On API 21 and above the exit fade is set before starting, so it plays with the
                // scene transition. Older versions just start the activity.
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
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the activity rather than navigating up the back stack.
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
