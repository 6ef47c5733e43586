/*
 * Vertical container that turns a list of custom fields into one EventCustomFieldView per field,
 * with a tinted divider between neighbouring fields and none after the last. Every constructor
 * ends in init, which sets wrap-content sizing and vertical stacking. buildEventCustomFieldsList
 * then clears the container and refills it whenever the list has entries.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.serviceobjects.WOEntityCustomField;
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;

import java.util.List;

import com.yc.weatheralarm.util.CollectionUtils;

public class EventCustomFieldsBuilder extends LinearLayout {

    public EventCustomFieldsBuilder(Context context) {
        super(context);
        init(context);
    }

    public EventCustomFieldsBuilder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EventCustomFieldsBuilder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
    }

    public void buildEventCustomFieldsList(List<WOEntityCustomField> customFields, WOFavoriteItem favorite)
    {
        // An empty list returns before removeAllViews, so the children from an earlier call are
        // left as they were.
        if (CollectionUtils.isEmpty(customFields)) {
            return;
        }

        this.removeAllViews();

        for (WOEntityCustomField customField: customFields) {

            this.addView(new EventCustomFieldView(getContext(), customField));

            // A divider follows each field whose position is below the last one, so three fields
            // give field, divider, field, divider, field. indexOf returns the first equal element,
            // so a repeated field is judged by its first position.
            if (customFields.size() > 1 && customFields.indexOf(customField) < customFields.size() - 1) {

                View dividerView = LayoutInflater.from(getContext()).inflate(R.layout.event_fields_divider, this, false);
                LinearLayout dividerAccent = dividerView.findViewById(R.id.customFieldsDivider);

                this.addView(dividerView);

                // The colour goes on the inner customFieldsDivider view of the inflated layout,
                // not on the layout's root.
                dividerAccent.setBackgroundColor(getContext().getColor(com.yc.weatheralarm.core.R.color.separator));
            }
        }
    }
}
