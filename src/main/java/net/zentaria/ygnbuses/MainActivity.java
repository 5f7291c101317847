/*
 * Shows the home screen, whose five text items each open another activity. One shared onClick maps
 * the clicked view's id to a target class, and goNextView starts it. On creation the activity also
 * starts AppUpdater and calls AppRater.app_launched.
 */
package net.zentaria.ygnbuses;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.github.javiersantos.appupdater.AppUpdater;

import net.zentaria.ygnbuses.utility.AppRater;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    TextView busPageTextView, aboutPageTextView, searchPageTextView, placePageTextView, fontPageTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.start();
        busPageTextView = findViewById(R.id.bus_page);
        searchPageTextView = findViewById(R.id.search_page);
        aboutPageTextView = findViewById(R.id.about_page);
        placePageTextView = findViewById(R.id.place_page);
        fontPageTextView = findViewById(R.id.font_page);

        // The activity itself listens to all five items, so each new item needs both a
        // registration here and a case in onClick.
        busPageTextView.setOnClickListener(this);
        searchPageTextView.setOnClickListener(this);
        aboutPageTextView.setOnClickListener(this);
        placePageTextView.setOnClickListener(this);
        fontPageTextView.setOnClickListener(this);

        AppRater.app_launched(this);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // An id with no matching case passes through the switch and does nothing.
        switch (id) {
            case R.id.bus_page:
                goNextView(BusActivity.class);
                break;
            case R.id.place_page:
                goNextView(PlaceActivity.class);
                break;
            case R.id.search_page:
                goNextView(SearchActivity.class);
                break;
            case R.id.about_page:
                goNextView(AboutAppActivity.class);
                break;
            case R.id.font_page:
                goNextView(FontActivity.class);
                break;
        }
    }

    /**
     * Starts the given activity with a plain intent that carries no extras, leaving this screen on
     * the back stack.
     */
    private void goNextView(Class nClass) {
        Intent mIntent = new Intent(this, nClass);
        startActivity(mIntent);
    }
}
