/*
 * Fills a pinned-section list with Tip rows, each showing an icon and a title resolved through
 * CoreExtensions. The adapter is also the click listener of every row it inflates. Each bind
 * stores the row's Tip as a tag keyed by the row's view id, and onClick reads that tag back to
 * decide which activity to open. Tips that have prevention-tip types open a list screen. Otherwise
 * the first prevention tip opens a detail screen with its category set to "fire".
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.halfbit.pinnedsection.PinnedSectionListView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.PreventionDetailActivity;
import com.yc.weatheralarm.activities.PreventionDetailListActivity;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.prevention_tips.PreventionTip;
import com.yc.weatheralarm.model.prevention_tips.Tip;

import java.util.List;

public class PreventionTipsAdapter extends ArrayAdapter<Tip> implements View.OnClickListener, PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Created once in the constructor and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Kept for resolving titles and for starting activities from onClick.
     */
    private Context context;
    public PreventionTipsAdapter(Context context, int resource, List<Tip> list) {
        super(context, resource, list);
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // getItem(position) may be called for any position the ListView asks for, so the tip must
        // be read before the row is reused or inflated.
        Tip tip=getItem(position);
        if (convertView != null) {
            holder=(ViewHolder)convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.info_adapter_item, parent, false);
            holder = new ViewHolder(convertView);
            // Set only on inflation, because a recycled row already carries this adapter as its
            // listener.
            convertView.setOnClickListener(this);
            convertView.setTag(holder);
        }
        // The tip is stored under the view's id on every call, so a recycled row's onClick reads
        // the tip of the position it now shows.
        convertView.setTag(convertView.getId(), tip);

        holder.icon.setImageResource(tip.getImageResId());
        // The visible text comes from the tip's view title through CoreExtensions, while the raw
        // view title becomes the content description read by accessibility services.
        holder.text.setText(CoreExtensions.getStringFromStringXmlName(tip.getViewTitle(), context));
        holder.text.setContentDescription(tip.getViewTitle());

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Reads the Tip that getView stored under the row's view id, so the click acts on the
        // row's current position.
        Tip tip = (Tip) v.getTag(v.getId());
        // Tips that have types open the list activity with the whole tip. Tips without types and
        // with an empty prevention list do nothing.
        if (tip.hasPreventionTipsType()) {
            PreventionDetailListActivity.start(context, tip);
        } else if (!tip.getPreventionTips().isEmpty()) {
            PreventionTip preventionTip = tip.getPreventionTips().get(0);
            // The category is set on the tip object itself before it is handed to the detail
            // activity.
            preventionTip.setCategoryType("fire");
            PreventionDetailActivity.start(context, preventionTip, false);
        }
    }

    //sticky item
    @Override
    public boolean isItemViewTypePinned(int position) {
        // Returning false for every position means the pinned-section list never shows a sticky
        // header from this adapter.
        return false;
    }

    /**
     * Caches the icon and title views so findViewById runs only once per inflated row.
     */
    public static class ViewHolder {
        ImageView icon;
        TextView text;

        public ViewHolder(View root) {
            icon = (ImageView) root.findViewById(R.id.icon);
            text = (TextView) root.findViewById(R.id.title);
        }
    }
}
