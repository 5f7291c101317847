package net.zentaria.ygnbuses.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import net.zentaria.ygnbuses.R;
import net.zentaria.ygnbuses.model.BusColor;
import net.zentaria.ygnbuses.myanmarsar.MyrTextView;
import net.zentaria.ygnbuses.myanmarsar.Rabbit;
import net.zentaria.ygnbuses.utility.SharedPreferenceHelper;
import net.zentaria.ygnbuses.utility.mFormatter;

/**
 * Shows each bus colour as a swatch image with its description. Child views are cached in a
 * ViewHolder stored in the row's tag.
 */
public class ColorAdapter extends ArrayAdapter<BusColor>{

    private Boolean isUnicode;

    public ColorAdapter(Context context, ArrayList<BusColor> dataset) {
        super(context, R.layout.color_listitem, dataset);

        // Read once at construction. Text is converted with uni2zg only when "isUnicode" is stored
        // as false.
        isUnicode = SharedPreferenceHelper.getSharedBooleanPref(context, "isUnicode", true);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        BusColor busColor = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.color_listitem, parent, false);

            viewHolder.busColor = convertView.findViewById(R.id.busColorImage);
            viewHolder.colorDesp = convertView.findViewById(R.id.color_desp);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Populate the data into the template view using the data object
        if(busColor != null) {
            // The same colour mapping BusAdapter uses for color_no. That works because
            // bus_colors._id is what bus_services.color_no joins to.
            int resColor = mFormatter.formatUXColor(busColor.get_id());
            viewHolder.busColor.setImageResource(resColor);

            String text = busColor.getDesc();
            if(!isUnicode) {
                text = Rabbit.uni2zg(text);
            }

            viewHolder.colorDesp.setText(text);
        }

        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Holds the row's child views so that findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        ImageView busColor;
        MyrTextView colorDesp;
    }

}
