/*
 * Shows bus services as cards in a RecyclerView and narrows them with a search on the service
 * number. The rows always come from mDataSet. The filter swaps mDataSet for a list of matches and
 * keeps the first full list in original, so each new search runs over all services and not over
 * the previous result. Before display, text passes through Rabbit.uni2zg when the stored isUnicode
 * preference is false. A tap hands the bound BusService to the listener given to the constructor.
 */
package net.zentaria.ygnbuses.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.zentaria.ygnbuses.R;
import net.zentaria.ygnbuses.model.BusService;
import net.zentaria.ygnbuses.myanmarsar.MyrTextView;
import net.zentaria.ygnbuses.myanmarsar.Rabbit;
import net.zentaria.ygnbuses.utility.SharedPreferenceHelper;
import net.zentaria.ygnbuses.utility.mFormatter;

public class BusAdapter extends RecyclerView.Adapter<BusAdapter.ViewHolder> implements Filterable {

    /**
     * The list that is counted and bound. It starts as the caller's own list, not a copy, and
     * publishResults replaces it whole, so positions index the current search result.
     */
    private ArrayList<BusService> mDataSet;
    /**
     * Null until the first search. It is then fixed to the list shown at that moment, and every
     * later query filters from it, including a null query that brings back the full list.
     */
    private List<BusService> original;
    private final OnItemClickListener mItemListener;
    /**
     * Read once in the constructor, with a default of true, so a changed preference only shows in
     * a new adapter.
     */
    private Boolean isUnicode;

    public interface OnItemClickListener {
        void onItemClick(BusService busService);
    }

    public BusAdapter(Context context, ArrayList<BusService> dataset,
                      OnItemClickListener itemClickListener) {
        mDataSet = dataset;
        mItemListener = itemClickListener;
        isUnicode = SharedPreferenceHelper.getSharedBooleanPref(context, "isUnicode", true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_busstops, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mDataSet.get(position),mItemListener);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
    @Override
    public Filter getFilter() {
        // A new filter on each call is harmless because the search state is kept in the adapter's
        // fields, not in the filter.
        return new busNoFilter();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView busColorImage;
        MyrTextView busNumText, startStopNamesText, colorDescText;

        ViewHolder(View view) {
            super(view);

            busColorImage = view.findViewById(R.id.listItemBusColorImage);
            busNumText = view.findViewById(R.id.listItemBusNumText);
            startStopNamesText = view.findViewById(R.id.listItemStartStopNamesText);
            colorDescText = view.findViewById(R.id.listItemColorDescText);
        }

        void bind(final BusService busService, final OnItemClickListener listener) {

            String service_no = busService.getService_no();
            int color_no = busService.getColor_no();
            int resColor = mFormatter.formatUXColor(color_no);
            String color_desc = busService.getColor_desc();
            String start_point = busService.getStart_point();
            String end_point = busService.getEnd_point();
            String start_stop = mFormatter.formatUXStringsStartStopNames(start_point, end_point);

            // The conversion runs after formatting, so the joined start and end text is converted
            // as one string.
            if(!isUnicode) {
                service_no = Rabbit.uni2zg(service_no);
                color_desc = Rabbit.uni2zg(color_desc);
                start_stop = Rabbit.uni2zg(start_stop);
            }

            busNumText.setText(service_no);
            colorDescText.setText(color_desc);
            startStopNamesText.setText(start_stop);
            busColorImage.setImageResource(resColor);
            // Set on every bind because a holder is reused for other rows. Without it, a tap could
            // report the service bound to that holder earlier.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(busService);
                }
            });
        }
    }

    /**
     * Custom filter for bus number
     */
    private class busNoFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults onReturn = new FilterResults();
            List<BusService> results = new ArrayList<>();
            // Android's Filter runs this method off the UI thread and publishResults on it.
            // Capturing original here, before the first result is published, keeps the full list.
            if (original == null)
                original = mDataSet;
            if (charSequence != null) {
                if (original != null && original.size() > 0) {
                    for (BusService s : original) {
                        String data = s.getService_no();
                        // Substring match on the service number, ignoring case. An empty query
                        // matches every service, because every string contains the empty string.
                        if (data.toLowerCase().contains(charSequence.toString().toLowerCase()))
                            results.add(s);
                    }
                }
                // An empty or missing original list gives an empty result list.
                onReturn.values = results;
            } else {
                // A null query clears the search and shows the full list again.
                onReturn.values = original;
            }
            return onReturn;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Both values stored above are ArrayLists: either the new results list or original,
            // which was taken from mDataSet.
            mDataSet = (ArrayList<BusService>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
