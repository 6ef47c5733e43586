/*
 * Shows a single event message as a LinearLayout that inflates the message layout into itself. The
 * background colour and the title wording are chosen by the message priority.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.model.serviceobjects.WOEntityMessage;

public class MessageView extends LinearLayout {
  private Context context;

  public MessageView(Context context) {
    super(context);
    init(context);
  }

  public MessageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
  }

  /**
   * Inflating with attachToRoot true adds the layout's views as children of this view, and the
   * findViewById lookups below depend on that.
   */
  public void showMessage(WOEntityMessage message) {
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(com.yc.weatheralarm.R.layout.event_message_item, this, true);

    int backgroundColor = getBackgroundColor(message);
    setBackgroundColor(backgroundColor);

    showTitle(message);

    TextView textView = (TextView) findViewById(com.yc.weatheralarm.R.id.idEventMessageText);
    String text = message.getText();

    textView.setText(text);
  }

  /**
   * Priorities 1 to 4 each get their own colour. Priority 0 and any value outside 0 to 4 fall back
   * to the priority-0 colour.
   */
  private int getBackgroundColor(WOEntityMessage message) {
    switch (message.getPriority()) {
      case 1:
        return getContext().getColor(R.color.eventMessagePriority1);

      case 2:
        return getContext().getColor(R.color.eventMessagePriority2);

      case 3:
        return getContext().getColor(R.color.eventMessagePriority3);

      case 4:
        return getContext().getColor(R.color.eventMessagePriority4);

      case 0:
      default:
        return getContext().getColor(R.color.eventMessagePriority0);
    }
  }

  /**
   * Priority 0 shows the general header, and priorities 1 to 4 show the planning header filled
   * with the formatted message date. Any other priority makes the title visible but leaves the
   * text the layout already had.
   */
  private void showTitle(WOEntityMessage message) {
    TextView textViewTitle = (TextView) findViewById(com.yc.weatheralarm.R.id.idEventGeneralMessageTitle);
    textViewTitle.setVisibility(VISIBLE);
    int priority = message.getPriority();
    switch (priority) {
      case 0: {
        String title = getResources().getString(R.string.Event_Section_GeneralMessage_Header);
        textViewTitle.setText(title);
        break;
      }
      case 1:
      case 2:
      case 3:
      case 4: {
        String date = DateFormatHelper.formatEventMessageDate(message.getDate());
        String title = getResources().getString(R.string.Event_Section_PlanningMessage_Header, date);
        textViewTitle.setText(title);
        break;
      }
    }
  }
}
