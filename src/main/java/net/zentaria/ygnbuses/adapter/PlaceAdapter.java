package net.zentaria.ygnbuses.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import net.zentaria.ygnbuses.R;
import net.zentaria.ygnbuses.model.Place;
import net.zentaria.ygnbuses.myanmarsar.MyrTextView;
import net.zentaria.ygnbuses.myanmarsar.Rabbit;
import net.zentaria.ygnbuses.utility.SharedPreferenceHelper;

/**
 * Lists stop names and filters them by name. getCount, getItem and getView read mDataSet rather
 * than the superclass list, so filtering works by replacing mDataSet.
 */
public class PlaceAdapter extends ArrayAdapter<Place> implements Filterable{
    private List<Place> original;
    /**
     * Starts as the same list handed to super. After filtering it refers to the result list, while
     * super keeps the full one.
     */
    private ArrayList<Place> mDataSet;
    private Boolean isUnicode;

    public PlaceAdapter(Context context, ArrayList<Place> dataset) {
        super(context, R.layout.place_listitem, dataset);
        mDataSet = dataset;
        isUnicode = SharedPreferenceHelper.getSharedBooleanPref(context, "isUnicode", true);
    }

    @Override
    public int getCount() {
        // Overridden so the row count follows the filtered mDataSet. The superclass count would
        // stay at the full list size.
        return mDataSet.size();
    }

    @Override
    public Place getItem(int position) {
        // A tap reads the item shown at that row, which after a search is the filtered one.
        return mDataSet.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Place place = mDataSet.get(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.place_listitem, parent, false);

            viewHolder.stopName = convertView.findViewById(R.id.stop_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Populate the data into the template view using the data object
        String placeName = place.getName();
        // Converted to the other encoding only when the "isUnicode" preference is false. It is
        // read once in the constructor.
        if(!isUnicode) {
            placeName = Rabbit.uni2zg(placeName);
        }
        viewHolder.stopName.setText(placeName);


        // Return the completed view to render on screen
        return convertView;
    }
    @Override
    public Filter getFilter() {
        return new placeFilter();
    }

    /**
     * Custom filter for place name
     */
    private class placeFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults onReturn = new FilterResults();
            List<Place> results = new ArrayList<>();
            // The first filter call keeps the current list as the full set. Every later query
            // searches that list, not the last result.
            if (original == null)
                original = mDataSet;
            if (charSequence != null) {
                if (original != null && original.size() > 0) {
                    for (Place p : original) {
                        String data = p.getName();
                        // Substring match on the stop name, ignoring case. An empty query matches
                        // every place.
                        if (data.toLowerCase().contains(charSequence.toString().toLowerCase()))
                            results.add(p);
                    }
                }
                onReturn.values = results;
            } else {
                // A null query clears the search and shows the full list again.
                onReturn.values = original;
            }
            return onReturn;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces only the shown list. original keeps the full set for the next query.
            mDataSet = (ArrayList<Place>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    private static class ViewHolder {
        MyrTextView stopName;
    }
}
