/*
 * Shows search entries as a RecyclerView list and turns taps on them into selection and favourite
 * actions. getItemViewType checks each SearchResult for header, then empty, then ordinary result,
 * and onCreateViewHolder turns that ordinal back into one of three holder classes. Each result row
 * stores its Searchable as the tag of its container, so the shared onClick can read it back and
 * either open service settings or pass the result to SearchCallback. Star taps go to
 * ISearchItemCallback. The three display flags are fixed when the adapter is built and copied into
 * every result holder it creates.
 */
package com.yc.weatheralarm.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.ISearchItemCallback;
import com.yc.weatheralarm.activities.LocationSearchActivity;
import com.yc.weatheralarm.activities.ServiceSettingsActivity;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.MapType;
import com.yc.weatheralarm.model.helper.SearchEntityType;
import com.yc.weatheralarm.model.helper.SearchResult;
import com.yc.weatheralarm.model.helper.Searchable;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.util.LocationUtils;
import com.yc.weatheralarm.view.ExtendedTextView;

import androidx.core.content.ContextCompat;
import timber.log.Timber;

import java.util.List;

import app.ui.ViewUtils;

/**
 * The adapter itself is the click listener for every result row, so onClick depends on each row's
 * tag, set during binding, to know which entry was tapped.
 */
public class LocationSearchAdapter extends RecyclerView.Adapter<LocationSearchAdapter.SearchableViewHolder> implements View.OnClickListener {

    /**
     * getItemCount and binding read this list directly, so a caller that changes it must call a
     * notify method afterwards. Every element is cast to SearchResult by getItemViewType and
     * EmptySearchResultViewHolder.
     */
    public List<Searchable> items;
    private SearchCallback callback;
    private ISearchItemCallback searchItemCallback;

    /**
     * Leaves the three display flags at their declared defaults: star shown, distance shown, and
     * no favourite-only star.
     */
    public LocationSearchAdapter(List<Searchable> items, SearchCallback callback, ISearchItemCallback searchItemCallback) {
        this.items = items;
        this.callback = callback;
        this.searchItemCallback = searchItemCallback;
    }

    /**
     * Field initializers run before the rest of a constructor body, so these assignments replace
     * the declared defaults. The flags are boxed Booleans, and binding unboxes them, so passing
     * null fails when the first result row is bound.
     */
    public LocationSearchAdapter(List<Searchable> items, SearchCallback callback, ISearchItemCallback searchItemCallback,
                                 Boolean showStar,
                                 Boolean showDistance,
                                 Boolean showStarOnlyForFavourite) {
        this.items = items;
        this.callback = callback;
        this.searchItemCallback = searchItemCallback;
        this.showStar = showStar;
        this.showDistance = showDistance;
        this.showStarOnlyForFavourite = showStarOnlyForFavourite;
    }

    private Boolean showStar = true;
    private Boolean showDistance = true;
    private Boolean showStarOnlyForFavourite = false;

    /**
     * getItemViewType returns ordinal() and onCreateViewHolder looks it up with
     * values()[viewType], so both sides stay consistent if constants are reordered.
     */
    public enum ViewType {
        HEADER,
        SEARCH_RESULT,
        EMPTY_SEARCH_RESULT
    }

    /**
     * isHeader is checked first, so an entry marked both header and empty is treated as a header.
     */
    private ViewType getViewType(SearchResult searchResult) {
        return (searchResult.isHeader ? ViewType.HEADER :
                searchResult.isEmpty ? ViewType.EMPTY_SEARCH_RESULT :
                        ViewType.SEARCH_RESULT);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        var searchResult = (SearchResult) items.get(position);
        return getViewType(searchResult).ordinal();
    }

    /**
     * Only result rows register this listener, so the tag is the Searchable stored by
     * SearchResultViewHolder.onBindViewHolder. Tapping the current-location entry without system
     * location permission opens service settings instead of selecting it, and that path requires
     * the row's context to be an Activity.
     */
    @Override
    public void onClick(View v) {
        ViewUtils.disableClickBriefly(v);
        var searchable = (Searchable) v.getTag();
        if (isCurrentLocationDisabled(searchable)) {
            ServiceSettingsActivity.start(((Activity) v.getContext()));
        } else {
            // Rebinds every row so each one reads flags again, such as isSelected for the check
            // mark, after the callback has handled the selection.
            callback.onItemSelected(searchable.getSearchResult());
            notifyDataSetChanged();
        }
    }

    /**
     * Requires the SearchCallback passed to the constructor to be a LocationSearchActivity; any
     * other implementation throws ClassCastException on the first bind.
     */
    public boolean shouldSetContentDescription() {
        return ((LocationSearchActivity) callback).shouldShowContentDescription();
    }

    /**
     * The permission check uses the application instance, not the row's context, so the result
     * does not depend on which screen hosts the list.
     */
    private boolean isCurrentLocationDisabled(Searchable searchable) {
        return searchable.getSearchResult().type == SearchEntityType.CurrentLocation
                && !LocationUtils.isSystemLocationPermissionGranted(WeatherAlarmApplication.Companion.getInstance());
    }

    @Override
    public void onBindViewHolder(@NonNull SearchableViewHolder holder, int position) {
        holder.onBindViewHolder(items.get(position));
    }

    @NonNull
    @Override
    public SearchableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses the ordinal returned by getItemViewType.
        ViewType type = ViewType.values()[viewType];

        switch (type) {
            case HEADER:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_search_header, parent, false));
            case EMPTY_SEARCH_RESULT:
                return new EmptySearchResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_search, parent, false));
            case SEARCH_RESULT:
                return new SearchResultViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_location_search, parent, false), searchItemCallback,
                        showStar, showDistance, showStarOnlyForFavourite);
        }

        // Reached only if a ViewType constant has no case above.
        return null;
    }

    /**
     * Inner, not static, so every holder can call the adapter's shouldSetContentDescription and
     * register the adapter as a click listener.
     */
    public abstract class SearchableViewHolder extends RecyclerView.ViewHolder {

        public SearchableViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void onBindViewHolder(Searchable searchable);

    }

    public class HeaderViewHolder extends SearchableViewHolder {
        private TextView title;

        public HeaderViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.idLocationSearchTextItemTitle);
        }

        @Override
        public void onBindViewHolder(Searchable searchable) {
            if (shouldSetContentDescription()) {
                title.setContentDescription(searchable.getSearchResult().getTitle());
            }
            title.setText(searchable.getSearchResult().getTitle());
        }
    }

    /**
     * Reuses the result row layout and its view lookups but passes no item callback and turns
     * every display flag off. Its own bind replaces the result bind, so no click or star listener
     * is ever attached.
     */
    public class EmptySearchResultViewHolder extends SearchResultViewHolder {

        public EmptySearchResultViewHolder(@NonNull View itemView) {
            super(itemView, null, false, false, false);
        }

        @Override
        public void onBindViewHolder(Searchable searchable) {
            // Text size unit 2 is TypedValue.COMPLEX_UNIT_SP, so the sizes are 18sp and 13sp.
            // Padding values are raw pixels.
            icon.setVisibility(View.GONE);
            SearchResult result = (SearchResult) searchable;
            if (result.isBoldText()){
                text.setPadding(5,15,2,15);
                text.setTextSize(2, 18);
            } else {
                text.setTextSize(2, 13);
                // Only the non-bold style sets colours here, so a recycled holder that showed the
                // normal style keeps its colours if it is later bound to a bold entry.
                text.setSingleLine(false);
                text.setTextColor(itemView.getContext().getColor(R.color.textPrimary));
                mainContainer.setBackgroundColor(itemView.getContext().getColor(com.yc.weatheralarm.core.R.color.backgroundPrimary));
                text.setPadding(5,10,2,10);
            }
            text.setSingleLine(false);
            text.setText(searchable.getSearchResult().getTitle());
            // Gives the container full width and content height. If setting the params throws, the
            // error is logged and binding goes on with the inflated params.
            try {
            AbsListView.LayoutParams layoutParams2 = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                mainContainer.setLayoutParams(layoutParams2);
            } catch (Exception ex) {
                        Timber.e( ex);
            }
            // A title resource of -1 means there is no resource to name. Otherwise the content
            // description is the resource's entry name, not the displayed text.
            if (shouldSetContentDescription() && searchable.getSearchResult().getTitleResource() != -1) {
                String resourceName = itemView.getContext().getResources().getResourceEntryName(searchable.getSearchResult().getTitleResource());
                text.setContentDescription(resourceName);
            }
        }
    }

    /**
     * Holds the view references found once at creation. Binding sets every visibility and icon
     * again, because holders are recycled between rows of different types.
     */
    public class SearchResultViewHolder extends SearchableViewHolder {

        ViewGroup mainContainer;
        ImageView icon;
        TextView text;
        ImageView checkMark;
        TextView subText;
        ImageView idFavoriteStar;
        ExtendedTextView distanceText;
        ISearchItemCallback searchItemCallback;
        Boolean showStar;
        Boolean showDistance;
        Boolean showStarOnlyForFavourite;

        public SearchResultViewHolder(@NonNull View itemView, ISearchItemCallback searchItemCallback,
                                      Boolean showStar,
                                      Boolean showDistance,
                                      Boolean showStarOnlyForFavourite) {
            super(itemView);
            icon = itemView.findViewById(R.id.idLocationTypeIcon);
            text = itemView.findViewById(R.id.idLocationSearchTextItemTitle);
            subText = itemView.findViewById(R.id.idLocationSearchSubText);
            mainContainer = itemView.findViewById(R.id.mainLayoutItem);
            checkMark = itemView.findViewById(R.id.idCheckMark);
            idFavoriteStar = itemView.findViewById(R.id.idFavoriteStar);
            distanceText = itemView.findViewById(R.id.distanceText);
            this.searchItemCallback = searchItemCallback;
            this.showStar = showStar;
            this.showDistance = showDistance;
            this.showStarOnlyForFavourite = showStarOnlyForFavourite;
        }

        /**
         * Picks an icon from the map type resolved from the entity id and leaves the icon
         * untouched when no type resolves. Only the LIVECAM branch also sets a tint list.
         */
        private void setMapIcons(SearchResult searchResult) {
            final Context context = InjectorUtils.getAppContext();
            MapType mapTypeResolved = MapType.resolveFromEntityId(searchResult.getEntityInfo().getEntityId());
            if (mapTypeResolved == null) {
                return;
            }
            boolean shouldSetContentDescription = shouldSetContentDescription();
            switch (mapTypeResolved) {
                case FORECAST:
                    if (shouldSetContentDescription) {
                        icon.setContentDescription("ic_search_maps_forecast");
                    }
                    icon.setImageResource(R.drawable.icn_tabbar_maps_forecast);
                    break;
                case FLOOD:
                    if (shouldSetContentDescription) {
                        icon.setContentDescription("ic_search_maps_flood");
                    }
                    icon.setImageResource(R.drawable.icn_tabbar_maps_flood);
                    break;
                case PRECIPITATION:
                    if (shouldSetContentDescription) {
                        icon.setContentDescription("ic_search_maps_precip");
                    }
                    icon.setImageResource(R.drawable.icn_tabbar_maps_precip);
                    break;
                case REGIONS:
                    if (shouldSetContentDescription) {
                        icon.setContentDescription("ic_search_maps_storm");
                    }
                    icon.setImageResource(R.drawable.icn_tabbar_maps_storm);
                    break;
                case LIGHTNING:
                    if (shouldSetContentDescription) {
                        icon.setContentDescription("ic_search_maps_lightning");
                    }
                    icon.setImageResource(R.drawable.icn_tabbar_maps_lightning);
                    break;
                case LIVECAM:
                    if (shouldSetContentDescription) {
                        icon.setContentDescription("ic_search_maps_livecam");
                    }
                    icon.setImageResource(R.drawable.ic_livecam_search);
                    ColorStateList tintList2 = ContextCompat.getColorStateList(context, com.yc.weatheralarm.core.R.color.spaceGray15);
                    icon.setImageTintList(tintList2);
                    break;
            }
        }

        /**
         * Event entries with non-empty details get up to two lines and return early. Any other
         * case, including an Event with empty details, falls through to the type check below,
         * where Event is hidden. getDetailsInfo and getSubtitleForLocation must not return null,
         * because isEmpty is called on them.
         */
        private void setSubtitle(TextView subText, Searchable searchable, SearchResult searchResult) {
            subText.setMaxLines(1);
            if (searchResult.type == SearchEntityType.Event) {
                final String originalText = searchable.getSearchResult().getDetailsInfo();
                if (!originalText.isEmpty()) {
                    subText.setVisibility(View.VISIBLE);
                    subText.setText(originalText);
                    subText.setMaxLines(2);
                    // Line count is known only after layout, so the check waits for the next
                    // global layout. The listener removes itself first, so the layout caused by
                    // setText below does not run it again.
                    subText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Layout is complete; listen only once
                            subText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            // Check if the text exceeds one line
                            if (subText.getLineCount() > 1) {
                                // Find the location of the last comma in the string
                                int lastCommaIndex = originalText.lastIndexOf(',');
                                // Breaks only at a comma that is not the last character. For
                                // example, "Concert, Main Hall, Springfield" becomes "Concert,
                                // Main Hall," and "Springfield" on a second line, with the leading
                                // space trimmed.
                                if (lastCommaIndex != -1 && lastCommaIndex < originalText.length() - 1) {
                                    // Insert a line break after this comma
                                    String modifiedReportText = originalText.substring(0, lastCommaIndex + 1)
                                            + "\n" + originalText.substring(lastCommaIndex + 1).trim();
                                    subText.setText(modifiedReportText);
                                }
                            }
                        }
                    });
                    return;
                }
            }
            if (searchResult.type == SearchEntityType.Location || searchResult.type == SearchEntityType.LiveCam ||
                    searchResult.type == SearchEntityType.WaterMeasurementStation) {
                String subTitle = searchResult.getSubtitleForLocation();
                if (!subTitle.isEmpty()) {
                    subText.setVisibility(View.VISIBLE);
                    subText.setText(subTitle);
                } else {
                    subText.setVisibility(View.GONE);
                    return;
                }
            } else {
                subText.setVisibility(View.GONE);
            }
        }

        /**
         * Zero or negative metres give an empty string. Otherwise metres become kilometres rounded
         * to one decimal, and the result prints without decimals if it is whole or at least 10.
         * For example, 2000 m gives "2 km", a rounded 15.3 gives "15 km" because the int cast
         * truncates, and a rounded 1.5 gives "1.5 km".
         */
        public String getDistnaceString(int distanceToCurrentLocationM) {
            if(distanceToCurrentLocationM <1){
                return "";// we don't know the distance
            } else {
            float distanceToCurrentLocationKM = CoreExtensions.roundTo(distanceToCurrentLocationM / (float)1000, 1);
            /* if whole number or at least 10 km */
            if ((int)distanceToCurrentLocationKM == distanceToCurrentLocationKM || distanceToCurrentLocationKM >= 10.0) {
                    return (int)distanceToCurrentLocationKM + " km";
            } else {
                return distanceToCurrentLocationKM + " km";
            }
            }
        }

        @Override
        public void onBindViewHolder(Searchable searchable) {
            final Context context = itemView.getContext();
            // The tag is read back in the adapter's onClick. It must be set on every bind, since
            // recycled containers would otherwise report the previous row's entry.
            mainContainer.setTag(searchable);
            mainContainer.setOnClickListener(LocationSearchAdapter.this);
            boolean shouldSetContentDescription = shouldSetContentDescription();

            SearchResult searchResult = searchable.getSearchResult();
            text.setText(searchResult.getText());

            // set star based on 1. show star 2. favorite star and showState for favorite
            if (showStar){
                idFavoriteStar.setVisibility(View.VISIBLE);
                if (searchResult.isFavorite()){
                    idFavoriteStar.setImageDrawable(context.getDrawable(R.drawable.ic_remove_favorite));
                } else {
                    idFavoriteStar.setImageDrawable(context.getDrawable(R.drawable.ic_add_favorite));
                }
            } else if (showStarOnlyForFavourite && searchResult.isFavorite()){
                idFavoriteStar.setVisibility(View.VISIBLE);
                idFavoriteStar.setImageDrawable(context.getDrawable(R.drawable.ic_remove_favorite));
            } else {
                idFavoriteStar.setVisibility(View.INVISIBLE);
            }

            // show distance
            if (showDistance){
                distanceText.setVisibility(View.VISIBLE);
                // The distance is in metres; see getDistnaceString for how it is formatted.
                distanceText.setText(getDistnaceString(searchable.getSearchResult().distanceToCurrentLocation));
            } else {
                distanceText.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, so it always refers to this row's
            // searchResult. The favourite state is read when the star is tapped, not when the row
            // was bound.
            idFavoriteStar.setOnClickListener(view -> {
                if (!showStar && showStarOnlyForFavourite) // the star is display-only here
                    return;
                if (searchResult.isFavorite()) {
                    searchItemCallback.removeFromFavorite(searchResult);
                } else {
                    searchItemCallback.addToFavorite(searchResult);
                }
            });

            if (shouldSetContentDescription) {
                text.setContentDescription(searchResult.getText());
            }
            // With no type, the icon, check mark and subtitle keep whatever an earlier bind set on
            // this holder.
            if (searchResult.type == null) {
                return;
            }
            // Every branch sets the check mark and the colour filter explicitly. Only Event
            // applies a filter, so the others clear it to undo tinting left by a recycled Event
            // row.
            switch (searchResult.type) {
                case None:
                case CurrentLocation:
                    // Only None, CurrentLocation and Location can show the check mark. They are the
                    // entries that can be marked as selected.
                    checkMark.setVisibility(searchResult.isSelected ? View.VISIBLE : View.GONE);
                    icon.setImageDrawable(context.getDrawable(R.drawable.ic_location));
                    icon.clearColorFilter();
                    break;
                case Location:
                    if (shouldSetContentDescription) {
                        icon.setContentDescription("ic_search_place");
                    }
                    checkMark.setVisibility(searchResult.isSelected ? View.VISIBLE : View.GONE);
                    icon.setImageResource(R.drawable.ic_location_pin);
                    icon.clearColorFilter();
                    break;
                case Event:
                    if (shouldSetContentDescription) {
                        icon.setContentDescription("ic_search_event_place");
                    }
                    checkMark.setVisibility(View.GONE);
                    icon.setImageDrawable(context.getDrawable(R.drawable.ic_tile_event_calendar));
                    icon.setColorFilter(context.getColor(R.color.weatherAccent4), PorterDuff.Mode.SRC_IN);
                    break;
                case WaterMeasurementStation:
                    if (shouldSetContentDescription) {
                        icon.setContentDescription("ic_search_water_place");
                    }
                    checkMark.setVisibility(View.GONE);
                    icon.setImageDrawable(context.getDrawable(R.drawable.list_icn_water_place));
                    icon.clearColorFilter();
                    break;
                case LiveCam:
                    if (shouldSetContentDescription) {
                        icon.setContentDescription("ic_search_livecam");
                    }
                    checkMark.setVisibility(View.GONE);
                    icon.setImageDrawable(context.getDrawable(R.drawable.ic_livecam_search));
                    icon.clearColorFilter();
                    break;
            }
            // Runs after the type switch, and for every entry that has a type, because the
            // subtitle is shown or hidden by type inside setSubtitle.
            setSubtitle(subText, searchable, searchResult);
        }
    }
}
