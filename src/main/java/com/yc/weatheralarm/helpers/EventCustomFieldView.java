/*
 * Vertical LinearLayout that shows one custom field of an event. Only the constructor that takes a
 * field inflates content and binds the text. The other constructors just set layout parameters,
 * orientation and context, and leave the view empty. When the field has a URL, tapping the row
 * opens it through the hosting BasicActivity's invokeWebView, using the field text as the title.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.model.serviceobjects.WOEntityCustomField;

import app.ui.ViewUtils;

public class EventCustomFieldView extends LinearLayout {

    /**
     * Kept for inflating the layout and, on click, for casting to BasicActivity.
     */
    private Context context;
    private WOEntityCustomField field;

    public EventCustomFieldView(Context context) {
        super(context);
        init(context);
    }

    public EventCustomFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EventCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EventCustomFieldView(Context context, WOEntityCustomField field) {
        super(context);
        init(context);
        // The field must be set before buildView, which reads it.
        this.field = field;
        buildView();
    }

    private void buildView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.event_custom_field_item, this, true);

        TextView text = (TextView) findViewById(R.id.idEventCustomFieldText);
        text.setText(field.getText());
        RelativeLayout container = (RelativeLayout)findViewById(R.id.idEventCustomFieldContainer);


        // With an empty URL, the row stays as plain text with no click handler.
        if (!TextUtils.isEmpty(field.getUrl())) {

            container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Temporarily disables the clicked view. The cast below fails unless the view
                    // was created with a BasicActivity context.
                    ViewUtils.disableClickBriefly(v);
                    ((BasicActivity)context).invokeWebView(field.getText(), field.getUrl());
                }

            });
        }
    }

    private void init(Context context) {
        // Wrap-content parameters and vertical orientation are applied in every constructor,
        // before any content is inflated.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }
}
