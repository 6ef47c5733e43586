/*
 * Shows a fixed two-entry list on the recommend screen: share the app, then rate it. Each row
 * shows an icon and a label. The row is tagged with its RecommendItem under its view id, and the
 * adapter itself handles clicks. onClick dispatches on the item's type, either asking the
 * RecommendActivity hosting the adapter to show the rate dialog or calling ShareHelper.shareApp.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.halfbit.pinnedsection.PinnedSectionListView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.RecommendActivity;
import com.yc.weatheralarm.helpers.shareHelper.ShareHelper;

import timber.log.Timber;

public class RecommendListAdapter extends ArrayAdapter<RecommendListAdapter.RecommendItem>
        implements View.OnClickListener, PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Selects the action onClick runs for an item.
     */
    public enum RecommendItemType {
        RC_RATE,
        RC_SHARE
    }

    /**
     * One entry: its drawable, action type and display label. toString returns the label.
     */
    public static class RecommendItem{
        public int iconResourceId;
        public RecommendItemType type;
        public String label;

        public RecommendItem(int iconResourceId, RecommendItemType type, String label){
            this.iconResourceId = iconResourceId;
            this.type = type;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        /**
         * Always false, so none of these items is treated as a header.
         */
        public boolean isHeader() {
            return false;
        }
    }

    private LayoutInflater inflater;

    /**
     * The resource ids go to ArrayAdapter, but getView inflates item_iconified_text itself. The
     * constructor adds share at position 0 and rate at position 1.
     */
    public RecommendListAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        inflater = LayoutInflater.from(context);

        add(new RecommendItem(R.drawable.list_icn_share,
                RecommendItemType.RC_SHARE,
                context.getString(com.yc.weatheralarm.core.R.string.Recommend_Share_Title)));

        add(new RecommendItem(R.drawable.list_icn_rating,
                RecommendItemType.RC_RATE,
                context.getString(com.yc.weatheralarm.core.R.string.Recommend_Rate_Title)));
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With the two constructor items, position 0 maps to type 0 and position 1 to type 1. Both
        // fall below the count that getViewTypeCount reports.
        return position % 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        RecommendItem recommendItem = getItem(position);
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_iconified_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The icon and label are rebound on every call, because a recycled row may have shown the
        // other item.
        holder.icon.setImageResource(recommendItem.iconResourceId);
        // tint color resource id
        ResourceHelper.setTintForImageView(holder.icon.getContext(), holder.icon, 2131100661);
        holder.text.setText(recommendItem.label);

        // The listener and item tag are set on every bind, so a recycled row dispatches the action
        // of the item it now shows.
        convertView.setOnClickListener(this);
        convertView.setTag(convertView.getId(), recommendItem);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Reports one view type per item, which is 2 for the two items added in the constructor.
        return getCount();
    }

    @Override
    public void onClick(View v) {
        // A missing tag or a null type makes the click do nothing.
        RecommendItem recommendItem = (RecommendItem) v.getTag(v.getId());
        if (recommendItem != null && recommendItem.type != null) {
            switch (recommendItem.type) {
                case RC_RATE:
                    ((RecommendActivity) getContext()).handleGooglePlayRateDialog(true);
                    break;
                case RC_SHARE:
                    ShareHelper.shareApp(getContext());
                    break;
                default:
                    Timber.d("Item type not supported!");
                    break;
            }
        }
    }

    //sticky item
    @Override
    public boolean isItemViewTypePinned(int position) {
        return false;
    }

    /**
     * Looks up the icon and text views once per inflated row.
     */
    public static class ViewHolder {
        ImageView icon;
        TextView text;

        public ViewHolder(View root) {
            icon = (ImageView) root.findViewById(R.id.idIconifiedIcon);
            text = (TextView) root.findViewById(R.id.idIconifiedTextItem);
        }
    }
}
