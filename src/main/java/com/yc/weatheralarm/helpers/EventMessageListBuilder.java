/*
 * Vertical container that rebuilds one MessageView per message on each call. When a message's text
 * equals the title being looked for, it clears the pending push on the hosting activity. It then
 * posts a ScrollEvent for that message view on the default EventBus, so a subscriber can scroll to
 * it. init stores the constructor's context, and the message views are created with it.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.model.eventbus.ScrollEvent;
import com.yc.weatheralarm.model.serviceobjects.WOEntityMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventMessageListBuilder extends LinearLayout {

    private Context context;

    public EventMessageListBuilder(Context context) {
        super(context);
        init(context);
    }

    public EventMessageListBuilder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EventMessageListBuilder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        this.context = context;
    }

    public void buildEventMessageListList(List<WOEntityMessage> entityMessages, String titleToLookFor)
    {
        // Clearing happens before the null check, so a null list leaves the container empty.
        this.removeAllViews();

        if (entityMessages != null)  {

            // A matching message requires the view's context to be a BasicActivity because of the
            // cast below. If several messages share the title, each one triggers resetPush and its
            // own scroll event.
            for (WOEntityMessage message: entityMessages) {
                MessageView messageView = new MessageView(context);
                messageView.showMessage(message);

                this.addView(messageView);

                // Reset the push and scroll to this message if the push points to it
                if (titleToLookFor != null && !TextUtils.isEmpty(message.getText()) && TextUtils.equals(titleToLookFor, message.getText())) {
                    ((BasicActivity) getContext()).resetPush();

                    // The event is posted after the view has been added, so it names a child that
                    // is already in this layout.
                    EventBus.getDefault().post(ScrollEvent.createForView(messageView));
                }
            }
        }
    }
}
