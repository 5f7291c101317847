/*
 * Shows every bus service loaded from BusDatabase in a RecyclerView list, narrows the list as the
 * user types in the toolbar SearchView, and opens RouteActivity for a tapped service. onCreateView
 * builds the adapter and toolbar and turns on the options menu, which lets onCreateOptionsMenu
 * attach this fragment as the query listener. Each text change is then passed to the adapter's
 * filter. A tap reaches itemClickListener, which puts the BusService into the intent under
 * BUS_SERVICE_INTENT_KEY for RouteActivity to read.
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
import android.widget.TextView;

import java.util.ArrayList;

import net.zentaria.ygnbuses.adapter.BusAdapter;
import net.zentaria.ygnbuses.database.BusDatabase;
import net.zentaria.ygnbuses.model.BusService;

public class BusListFragment extends Fragment implements SearchView.OnQueryTextListener {

    RecyclerView busRecyclerView;
    BusAdapter bAdapter;
    /**
     * RouteActivity reads the tapped service back with this key, so its value must stay in step
     * with that lookup.
     */
    public static final String BUS_SERVICE_INTENT_KEY = "BusService";


    public static Fragment newInstance() {
        return new BusListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bus_list, container, false);
        BusDatabase busDatabase = new BusDatabase(getActivity());
        ArrayList<BusService> busServiceArrayList = busDatabase.getBusServices();

        // itemClickListener is a field initializer, so it is already set once the constructor
        // finishes and is never null here.
        bAdapter = new BusAdapter(getActivity(), busServiceArrayList, itemClickListener);

        Toolbar toolBar = rootView.findViewById(R.id.toolbar);
        // The host must be an AppCompatActivity or this cast throws; the toolbar then replaces the
        // activity's action bar and shows an up arrow, which onOptionsItemSelected handles.
        AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
        parentActivity.setTitle("");
        parentActivity.setSupportActionBar(toolBar);
        parentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        parentActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Without this call the system does not invoke onCreateOptionsMenu, so the search field
        // and its listener would never be set up.
        setHasOptionsMenu(true);
        TextView title = rootView.findViewById(R.id.lbl_title);
        title.setText(this.getString(R.string.buses));

        busRecyclerView = rootView.findViewById(R.id.busRecyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        busRecyclerView.setLayoutManager(mLayoutManager);
        busRecyclerView.setItemAnimator(new DefaultItemAnimator());
        busRecyclerView.setAdapter(bAdapter);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bus_menu, menu);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final SearchView searchView =
                    (SearchView) menu.findItem(R.id.search).getActionView();
            searchView.setQueryHint(this.getString(R.string.search_bus));

            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the whole host activity rather than popping a back stack.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // happens on every keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // TextUtils.isEmpty also treats null as empty, so a cleared or null query resets the
        // filter with an empty string; returning true marks the change as handled.
        if (TextUtils.isEmpty(newText)) {
            bAdapter.getFilter().filter("");
        } else {
            bAdapter.getFilter().filter(newText);
        }
        return true;
    }

    BusAdapter.OnItemClickListener itemClickListener = new BusAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BusService tappedBus) {
            Intent intent = new Intent(BusListFragment.this.getActivity(), RouteActivity.class);
            intent.putExtra(BUS_SERVICE_INTENT_KEY, tappedBus);
            // Window exit transitions and scene transition options exist only from API 21, so
            // older devices start RouteActivity without the fade.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BusListFragment.this.getActivity().getWindow().setExitTransition(new Fade());
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(BusListFragment.this.getActivity()).toBundle());
            } else { startActivity(intent); }
        }
    };

}
