/*
 * Lists every stop from BusDatabase.getPlaces through a PlaceAdapter and opens
 * ServicesAtOnePlaceActivity for the tapped one, passing the whole Place as a serializable extra.
 * The SearchView in the options menu reports to this activity, and each change of its text reruns
 * the adapter's filter. That filter goes through pAdapter, which onCreate fills before the
 * framework builds the menu.
 */
package net.zentaria.ygnbuses;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import net.zentaria.ygnbuses.adapter.PlaceAdapter;
import net.zentaria.ygnbuses.database.BusDatabase;
import net.zentaria.ygnbuses.model.Place;

/**
 * Every stop ordered by name, with a search box that filters it by name. Tapping a stop opens
 * the services at that place.
 */
public class PlaceActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Set once in onCreate. onQueryTextChange filters it in place, so the list view and its click
     * handler both see the filtered rows.
     */
    PlaceAdapter pAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_list);
        Toolbar toolBar = findViewById(R.id.toolbar);
        setTitle("");
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView title = findViewById(R.id.lbl_title);
        title.setText(getString(R.string.places));

        ListView placeListView = findViewById(R.id.searchList);
        BusDatabase busDatabase = new BusDatabase(this);
        pAdapter = new PlaceAdapter(this, busDatabase.getPlaces());
        placeListView.setAdapter(pAdapter);

        placeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The place comes from the adapter behind the list, not from the database list, so
                // after a search the row tapped is the place opened, as ScreensTest checks.
                Place place = (Place) parent.getItemAtPosition(position);
                Intent intent = new Intent(PlaceActivity.this, ServicesAtOnePlaceActivity.class);
                intent.putExtra(ServicesAtOnePlaceActivity.PLACE_BUNDLE_KEY, place);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bus_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.places));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling; the list is
        // already filtered as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A null query becomes the empty string, so the filter is never handed null from here. An
        // empty query brings back all stops, and the filter publishes its result later on the main
        // thread.
        pAdapter.getFilter().filter(TextUtils.isEmpty(newText) ? "" : newText);
        return true;
    }
}
