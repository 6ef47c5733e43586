/*
 * Shows a list of PreventionTip items in two layouts: header rows with a title and description,
 * and plain rows with an icon and title. getItemViewType picks the layout from isHeader(). getView
 * inflates or reuses a row of that layout, fills its ViewHolder, and tags the row with its tip
 * under the row's view id. onClick reads that tag back and opens the detail activity for
 * non-header tips only.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.PreventionDetailActivity;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.prevention_tips.PreventionTip;
import com.yc.weatheralarm.view.ExtendedTextView;

import java.util.List;

import app.ui.StringUtils;

public class PreventionTipsDetailAdapter extends ArrayAdapter<PreventionTip> implements View.OnClickListener {

    /**
     * View type used for header tips. It must stay within 0 to getViewTypeCount() - 1, because
     * ListView uses it as an index into its recycling pools.
     */
    private final static int FIRST_TYPE = 0;
    /**
     * View type used for ordinary tips, which use the info_adapter_item layout.
     */
    private final static int SECOND_TYPE = 1;

    /**
     * Holds the views of either layout. Header rows fill desc, sub_desc and text; item rows fill
     * icon and text.
     */
    public static class ViewHolder {
        ImageView icon;
        ExtendedTextView text, desc, sub_desc;
    }

    public PreventionTipsDetailAdapter(Context context, int resource, List<PreventionTip> list) {
        super(context, resource, list);
    }

    @Override
    public int getItemViewType(int position) {
        PreventionTip preventionTip = getItem(position);
        // Because the type follows isHeader(), ListView only hands a recycled header row to a
        // header position, so the holder cast in getView finds the fields it expects.
        return preventionTip.isHeader() ? FIRST_TYPE : SECOND_TYPE;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        PreventionTip preventionTip = getItem(position);
        ViewHolder holder;
        int viewType = getItemViewType(position);
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            switch (viewType) {
                case FIRST_TYPE:
                    convertView = inflater.inflate(R.layout.header_tips, parent, false);
                    // In the header layout, the title goes into desc and the description goes into
                    // text.
                    holder.desc = (ExtendedTextView) convertView.findViewById(R.id.idTitleDesc);
                    holder.sub_desc = (ExtendedTextView) convertView.findViewById(R.id.idTitleDesc2);
                    holder.text = (ExtendedTextView) convertView.findViewById(R.id.text1Header);
                    break;
                case SECOND_TYPE:
                    convertView = inflater.inflate(R.layout.info_adapter_item, parent, false);
                    holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                    holder.text = (ExtendedTextView) convertView.findViewById(R.id.title);
                    break;
            }
            // convertView stays null only if viewType matched neither case. getItemViewType only
            // returns the two constants, so the listener and tags are always set here.
            if (convertView != null) {
                convertView.setOnClickListener(this);
                convertView.setTag(holder);
                // The tip is tagged when the row is inflated and again on every bind below, so a
                // recycled row carries the tip of the position it currently shows.
                convertView.setTag(convertView.getId(), preventionTip);
            }
        }
        convertView.setTag(convertView.getId(), preventionTip);

        switch (viewType) {
            case FIRST_TYPE:
                holder.desc.setText(CoreExtensions.getStringFromStringXmlName(preventionTip.getTitle(), convertView.getContext()));
                // The second description line is hidden on every bind, so header rows never show
                // it.
                holder.sub_desc.setVisibility(View.GONE);
                // The description is written only when it has content. A blank or null description
                // skips the setText call.
                if(!StringUtils.isBlankOrNull(preventionTip.getDescription()) ) {
                    holder.text.setText(preventionTip.getDescription());
                }
                break;
            case SECOND_TYPE:
                holder.icon.setImageResource(preventionTip.getImageResId());
                // Item rows get their icon from the tip's image resource id and their title from
                // its view title through CoreExtensions.
                holder.text.setText(CoreExtensions.getStringFromStringXmlName(preventionTip.getViewTitle(), convertView.getContext()));
                break;
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Reads the tip stored by getView under the row's view id.
        PreventionTip preventionTip = (PreventionTip) v.getTag(v.getId());
        // Header rows are clickable views but do nothing when tapped.
        if (!preventionTip.isHeader()) {
            PreventionDetailActivity.start(getContext(), preventionTip);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two constants returned by getItemViewType.
        return 2;
    }
}
