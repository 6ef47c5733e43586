/*
 * Populates a list of prevention measures using three row layouts. Position 0 always uses the
 * large header layout with icon, title and subtitle. Other items marked as headers become section
 * headings, and the remaining items become bulleted lines. Row titles hold string-resource names
 * that CoreExtensions resolves to text, and each row carries a click listener that does nothing.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.prevention_tips.MeasureItems;
import com.yc.weatheralarm.view.ExtendedTextView;

import java.util.List;

import timber.log.Timber;

public class PreventionMeasuresAdapter extends ArrayAdapter<MeasureItems> implements View.OnClickListener {

    /**
     * ListView requires view types in the range 0 up to getViewTypeCount minus one, so these three
     * values must stay within 0 to 2.
     */
    private static final int FIRST_TYPE = 0;
    private static final int SECOND_TYPE = 1;
    private static final int HEADER = 2;

    public PreventionMeasuresAdapter(Context context, int resource, List<MeasureItems> measureList) {
        super(context, resource, measureList);
    }

    /**
     * Position is checked before the header flag. Position 0 is always HEADER; at any other
     * position a header item gives FIRST_TYPE and a normal item gives SECOND_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        MeasureItems item = getItem(position);
        if (item.isHeader() && position != 0) {
            return FIRST_TYPE;
        }
        if (!item.isHeader() && position != 0) {
            return SECOND_TYPE;
        }
        return HEADER;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        MeasureItems dataModel = getItem(position);
        ViewHolder viewHolder;

        // ListView passes back only a convertView of the same view type, so the holder taken from
        // its tag has the fields this type needs.
        int type = getItemViewType(position);
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Fonts are applied only when the row is inflated, because they stay set on recycled
            // views.
            switch (type) {
                case FIRST_TYPE: {
                    convertView = inflater.inflate(R.layout.preventive_measure_header_item, parent, false);
                    viewHolder.text = convertView.findViewById(R.id.tvMeasureHeader);
                    viewHolder.text.setFont("Univers-Condensed57.otf");
                    break;
                }
                case SECOND_TYPE: {
                    convertView = inflater.inflate(R.layout.preventive_measure_item, parent, false);
                    viewHolder.text = convertView.findViewById(R.id.tvMeasure);
                    viewHolder.text.setFont("Univers-CondensedLight47.otf");
                    viewHolder.textDot = convertView.findViewById(R.id.tvMeasureDot);
                    viewHolder.textDot.setFont("Univers-CondensedLight47.otf");
                    break;
                }
                case HEADER: {
                    convertView = inflater.inflate(R.layout.header_tip_measures, parent, false);
                    viewHolder.text = convertView.findViewById(R.id.tvTitleHeader);
                    viewHolder.sub_text = convertView.findViewById(R.id.tvDecriptionHeader);
                    viewHolder.ivBigIcon = convertView.findViewById(R.id.ivLightHeader);
                    viewHolder.sub_text.setFont("Univers-CondensedLight47.otf");
                    viewHolder.text.setFont("Univers-Condensed57.otf");
                    break;
                }
            }
            // The holder is stored as the view's tag so that later recycled calls can skip the
            // findViewById lookups.
            if (convertView != null) {
                convertView.setOnClickListener(this);
                convertView.setTag(viewHolder);
                convertView.setTag(convertView.getId(), dataModel);
            }
        }

        switch (type) {
            case FIRST_TYPE: {
                // Titles are resource names rather than text, so they are resolved through the
                // context on every bind.
                viewHolder.text.setText(CoreExtensions.getStringFromStringXmlName(dataModel.getTitle(), getContext()));
                break;
            }
            case SECOND_TYPE: {
                // The bullet string is parsed as legacy-mode HTML and followed by a space, in a
                // separate view from the measure text.
                viewHolder.textDot.setText(Html.fromHtml(getContext().getResources().getString(R.string.dot_bullet) + " ", Html.FROM_HTML_MODE_LEGACY));
                viewHolder.text.setText(CoreExtensions.getStringFromStringXmlName(dataModel.getTitle(), getContext()));
                break;
            }
            case HEADER: {
                int ivId = dataModel.getRes_bigIcon();
                // A failure to load the icon is only logged, so the title and subtitle are still
                // bound.
                try {
                    viewHolder.ivBigIcon.setImageResource(ivId);
                } catch (Exception e) {
                    Timber.e(e);
                }
                viewHolder.text.setText(CoreExtensions.getStringFromStringXmlName(dataModel.getTitle(), getContext()));
                viewHolder.sub_text.setText(CoreExtensions.getStringFromStringXmlName(dataModel.getSubtitle(), getContext()));
                break;
            }
        }

        // Return the completed view to render on screen
        return convertView;
    }


    /**
     * Every row registers this listener, and clicks on rows have no effect.
     */
    @Override
    public void onClick(View v) {
    }

    // View lookup cache
    public static class ViewHolder {
        /**
         * text is used by all three row types, textDot only by SECOND_TYPE, and sub_text and
         * ivBigIcon only by HEADER. The fields a type does not use stay null.
         */
        ExtendedTextView text;
        ExtendedTextView textDot;
        ExtendedTextView sub_text;
        ImageView ivBigIcon;
    }

}
