/*
 * Adapts a mutable list of dashboard tiles to a RecyclerView, one item view per tile. Each tile's
 * type enum ordinal serves as the view type, and that type picks the layout to inflate. Binding
 * then fills banners, the edit pen or TileWidget views, and adds an edit-mode overlay with remove
 * and expand controls. New lists arrive through accept, and drag, dismiss, resize and edit-mode
 * changes edit the same list in place before notifying the RecyclerView. User actions that leave
 * the adapter go out through the Callback interface, and banner dismissals also store a flag in
 * preferences.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.activities.DashboardActivityNavigationInterface;
import com.yc.weatheralarm.activities.PersonalAlarmsActivity;
import com.yc.weatheralarm.activities.map.TimingUtils;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.fragments.dashboard.ItemTouchHelperAdapter;
import com.yc.weatheralarm.model.Alarm;
import com.yc.weatheralarm.model.AlarmPriority;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.EditPenTile;
import com.yc.weatheralarm.model.HeaderTile;
import com.yc.weatheralarm.model.InfoAlarmTile;
import com.yc.weatheralarm.model.InfoAlarmTileKt;
import com.yc.weatheralarm.model.IntentHeaderTile;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.ResizableTile;
import com.yc.weatheralarm.model.Status;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.TileSize;
import com.yc.weatheralarm.util.DashboardAdapterUtils;
import com.yc.weatheralarm.util.DashboardRefreshHelper;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.view.AlarmActiveOnCLTileView;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.TileCurrentLocationWidget;
import com.yc.weatheralarm.view.TileWidget;

import app.graphics.ContextActivityUtils;
import app.ui.PreferenceHelper;
import app.ui.ViewUtils;

import timber.log.Timber;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Also serves as an RxJava Consumer for new tile lists with their diff results, and as an
 * ItemTouchHelperAdapter for drag-and-drop and swipe-to-dismiss.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> implements Consumer<Pair<List<Tile>, DiffUtil.DiffResult>>, ItemTouchHelperAdapter {

    /**
     * The list the caller passed in, kept as the same object and never copied, so moves, removals
     * and replacements here also change the caller's list.
     */
    private final List<Tile> items;
    private DashboardActivityNavigationInterface dashboardActivityNavigationInterface;
    private boolean isEditMode;
    private Callback callback;
    public static String SHOULD_SHOW_CL_TILE_ON_DASHBOARD = "should_show_cl_tile_on_dashboard";

    /**
     * Dismisses an info-alarm banner. It reads the tile from the tag of the icon's direct parent,
     * which populateInfoAlarm sets on the item view, so the icon must sit directly under that item
     * view.
     */
    private final View.OnClickListener dismissInfoAlarmTile = v -> {
        ViewUtils.disableClickBriefly(v);
        final InfoAlarmTile infoAlarmTile = (InfoAlarmTile) ((View) v.getParent()).getTag();
        final Alarm alarm = infoAlarmTile.getInfoAlarm();
        if (callback != null) {
            callback.onDismissInfoAlarm(alarm);
        }
    };
    /**
     * The stored flag records the dismissal outside the adapter. Then the callback, if one is set,
     * is asked to drop the banner tile.
     */
    private final View.OnClickListener dismissLocationServiceTile = v -> {
        ViewUtils.disableClickBriefly(v);
        final HeaderTile headerTile = (HeaderTile) ((View) v.getParent()).getTag();

        PreferenceHelper.putBoolean(v.getContext(), "bundle_hide_location_permission_tile", true);

        if (callback != null) {
            callback.onDismissHeaderBanner(headerTile);
        }
    };
    private final View.OnClickListener dismissPushServiceTile = v -> {
        ViewUtils.disableClickBriefly(v);
        final HeaderTile headerTile = (HeaderTile) ((View) v.getParent()).getTag();

        PreferenceHelper.putBoolean(v.getContext(), "bundle_hide_push_permission_tile", true);

        if (callback != null) {
            callback.onDismissHeaderBanner(headerTile);
        }
    };

    /**
     * Same pattern as the other banner dismiss listeners, with its own preference key. The tile
     * comes from the tag that onBindViewHolder puts on each HeaderTile's item view.
     */
    private final View.OnClickListener dismissIgnoreBatteryOptimisationTile = v -> {
        ViewUtils.disableClickBriefly(v);
        final HeaderTile headerTile = (HeaderTile) ((View) v.getParent()).getTag();
        PreferenceHelper.putBoolean(v.getContext(), "bundle_dismissed_ignore_battery_tile", true);
        if (callback != null) {
            callback.onDismissHeaderBanner(headerTile);
        }
    };

    public final View.OnClickListener dismissBackgroundLocationTile = v -> {
        ViewUtils.disableClickBriefly(v);
        final HeaderTile headerTile = (HeaderTile) ((View) v.getParent()).getTag();
        PreferenceHelper.putBoolean(v.getContext(), "bundle_dismissed_background_location_tile", true);
        if (callback != null) {
            callback.onDismissHeaderBanner(headerTile);
        }
    };

    /**
     * Objects.requireNonNull returns its argument, so a null list fails fast here and a non-null
     * one is kept by reference.
     */
    public DashboardAdapter(@NonNull List<Tile> items, Callback callback,
                            DashboardActivityNavigationInterface dashboardActivityNavigationInterface) {
        this.callback = callback;
        this.dashboardActivityNavigationInterface = dashboardActivityNavigationInterface;
        this.items = Objects.requireNonNull(items);
    }

    /**
     * Static accessor that the inner ViewHolder uses to reach the enclosing adapter's callback.
     */
    public static Callback getCallback(DashboardAdapter adapter) {
        return adapter.callback;
    }

    /**
     * Maps a tile type to its layout. MAP_FORECAST and MAP_LIGHT_FORECAST share a layout, and all
     * seven banner types share base_banner_item. Any type not listed, EMPTY included, falls to
     * tile_empty.
     */
    private int getResourceForTileType(@NonNull Tile.Type tileType) {

        int resource;

        switch (tileType) {
            case MAP_FORECAST:
                resource = R.layout.tile_map_forecast;
                break;
            case MAP_LIGHT_FORECAST:
                resource = R.layout.tile_map_forecast;
                break;
            case MAP_LIVECAM:
                resource = R.layout.tile_map_livecam;
                break;
            case MAP_WATER:
                resource = R.layout.tile_map_water;
                break;
            case MAP_PRECIPITATION:
                resource = R.layout.tile_map_precipitation;
                break;
            case MAP_FLASHRADAR:
                resource = R.layout.tile_map_flashradar;
                break;
            case MAP_REGIONS:
                resource = R.layout.tile_map_storm;
                break;
            case MAP_FIRE:
                resource = R.layout.tile_map_fire;
                break;
            case MAP_FLOOD:
                resource = R.layout.tile_map_flood;
                break;
            case EVENT:
                resource = R.layout.tile_favorite_event;
                break;
            case PERSONAL_ALARM:
                resource = R.layout.tile_favorite_personal_alarm;
                break;
            case WATER:
                resource = R.layout.tile_favorite_water;
                break;
            case LOCATION_NORMAL_STATE:
                resource = R.layout.tile_favorite_location;
                break;
            case LOCATION_ALARM_STATE:
                resource = R.layout.tile_active_alarm_layout;
                break;
            case CURRENT_LOCATION:
                resource = R.layout.item_current_location;
                break;
            case TYPE_PUSHSERVICE_HEADER:
            case TYPE_LOCSERVICE_HEADER:
            case IGNORE_BATTERY_OPTIMISATION_BANNER:
            case BACKGROUND_LOCATION_BANNER:
            case PERSONAL_ALARM_BANNER:
            case TYPE_INFO_HEADER:
            case UNCONFIRMED_MAIL:
                resource = R.layout.base_banner_item;
                break;
            case EDIT_PEN:
                resource = R.layout.dashboard_edit_pen_view_holder;
                break;
            case TEXT_FORECAST_MAP_NORTH:
                resource = R.layout.tile_text_forecast_north;
                break;
            case TEXT_FORECAST_MAP_WEST:
                resource = R.layout.tile_text_forecast_west;
                break;
            case TEXT_FORECAST_MAP_SOUTH:
                resource = R.layout.tile_text_forecast_south;
                break;
            default:
                resource = R.layout.tile_empty;
        }

        return resource;
    }

    private boolean isEditMode() {
        return isEditMode;
    }

    public Tile getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the tile type's ordinal, which onCreateViewHolder turns back into a type with
     * Tile.Type.values(). A position outside the list yields EMPTY's ordinal rather than throwing,
     * and reordering the enum changes every view type number.
     */
    @Override
    public int getItemViewType(int position) {
        return Optional
                .ofNullable(CollectionsKt.getOrNull(items, position))
                .map((tile) -> tile.getTileType().ordinal())
                .orElse(Tile.Type.EMPTY.ordinal());
    }

    public List<Tile> getItems() {

        return items;
    }

    /**
     * A position at or past the end is not draggable. The current-location tile is always
     * draggable, and every other tile only when it is editable.
     */
    @Override
    public boolean isItemDragAndDropSupported(int pos) {

        final boolean result;
        if (items.size() > pos) {
            if (items.get(pos).getTileType() == Tile.Type.CURRENT_LOCATION) {
                result = true;
            } else {
                result = items.get(pos).isEditable();
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void onItemDismiss(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removing and then inserting gives the standard move. For example, [A, B, C] moved from 0 to
     * 2 becomes [B, C] and then [B, C, A], which matches what notifyItemMoved reports.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition, Context context) {

        Tile tile = items.remove(fromPosition);
        items.add(toPosition, tile);
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    /**
     * Looks the tile up by equals. If it is absent, nothing happens. The item found must implement
     * ResizableTile, or the cast throws. Every item is then notified, not just this one, so every
     * visible tile is rebound.
     */
    public void onTileSizeChanged(Tile tile) {
        int index = items.indexOf(tile);
        if (index == -1) return;

        ResizableTile itemToUpdate = (ResizableTile) items.get(index);
        itemToUpdate.updateTileSize(tile.getTileSize());
        items.set(index, (Tile) itemToUpdate);
        notifyItemRangeChanged(0, items.size());
    }

    /**
     * An index outside the list, such as a negative one, leaves the list untouched. Otherwise only
     * that one position is replaced and rebound.
     */
    public void refreshClTile(Tile tile) {
        int index = DashboardAdapterUtils.INSTANCE.positionOfClTile(items);
        if (index >= 0 && index < items.size()) {
            items.set(index, tile);
            notifyItemChanged(index);
        }
    }

    /**
     * Sends a Payload instead of a plain change, so the payload path of onBindViewHolder runs.
     * That path updates only the edit overlay and widget state, with no full rebind of every tile.
     */
    public void setEditMode(boolean enabled) {
        this.isEditMode = enabled;
        Payload changeType = (enabled) ? Payload.EDIT_MODE_ON : Payload.EDIT_MODE_OFF;
        notifyItemRangeChanged(0, items.size(), changeType);
    }

    // receives a new tile list together with its diff result
    @Override
    public void accept(Pair<List<Tile>, DiffUtil.DiffResult> listPair) {
        Timber.d("New tiles, size:%s, data: %s", listPair.first.size(), CoreExtensions.print(listPair.first));
        listPair.second.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
        // Clears and refills the same list object instead of swapping the reference, so the final
        // field and the caller's list stay the same instance.
        items.clear();
        items.addAll(listPair.first);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        long startMillis = System.currentTimeMillis();
        // Reverses getItemViewType: the view type is an ordinal into Tile.Type.values().
        Tile.Type type = Tile.Type.values()[viewType];

        int resource = getResourceForTileType(type);

        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);

        Timber.d("onCreateViewHolder %s finished in %dms", type, TimingUtils.elapsedSince(startMillis));

        return new ViewHolder(view);
    }

    /**
     * Unregisters the item view from the default EventBus and from the application's maps event
     * bus, each only if it is registered there. A TileWidget is also told onDestroy, so a recycled
     * widget is detached before it is reused.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        Timber.d("onViewRecycled %s, holder itemId: %d", Tile.Type.values()[holder.getItemViewType()], holder.getItemId());
        if (EventBus.getDefault().isRegistered(holder.itemView)) {
            EventBus.getDefault().unregister(holder.itemView);
        }
        if (WeatherAlarmApplication.Companion.getInstance().getMapsEventBus().isRegistered(holder.itemView)) {
            WeatherAlarmApplication.Companion.getInstance().getMapsEventBus().unregister(holder.itemView);
        }

        View view = holder.itemView;
        if (view instanceof TileWidget) {
            TileWidget tile = (TileWidget) view;
            tile.onDestroy();
        }
    }

    /**
     * The square-size check runs on every bind, whether full or partial. With no payloads, super
     * forwards to the two-argument bind for a full rebind. Otherwise each payload is handled in
     * turn: a Payload toggles edit state and a Status switches resize mode.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Tile tile = items.get(position);

        setSquareSizeIfNeeded(holder.itemView, tile);

        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof Payload) {
                    holder.updateViewEditState(tile, payload == Payload.EDIT_MODE_ON);
                } else if (payload instanceof Status) {
                    Timber.d("onBindViewHolder: %s", holder.itemView);
                    // Assumes that any item receiving a Status payload is a TileWidget, or this
                    // cast throws.
                    TileWidget tileWidget = (TileWidget) holder.itemView;
                    tileWidget.setResizeMode();
                }
            }
        }
    }

    // update tile data based on its type
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The first matching branch wins, so the order of the instanceof checks decides which
        // populate method a tile gets. Edit state is applied after every branch.
        long startMillis = System.currentTimeMillis();
        Tile tile = items.get(position);
        if (tile instanceof HeaderTile) {
            populateBannerText(holder, tile);
            holder.itemView.setTag(tile);
        } else if (tile instanceof EditPenTile) {
            populateEditTile(holder);
        } else if (tile instanceof InfoAlarmTile) {
            populateInfoAlarm(holder, (InfoAlarmTile) tile);
        } else if (tile instanceof IntentHeaderTile) {
            holder.itemView.setTag(tile);
            populateIntentHeaderTile(holder, (IntentHeaderTile) tile);
        } else if (holder.itemView instanceof TileWidget) {
            TileWidget tileWidget = (TileWidget) holder.itemView;
            tileWidget.setDashboardNavigationInterface(dashboardActivityNavigationInterface);
            // The tile is cast to LocationItem only when the view is a current-location widget, so
            // that pairing must hold. The alarm background is set before setData.
            if ((holder.itemView instanceof TileCurrentLocationWidget && (((LocationItem) tile).hasActiveAlarm()))) {
                setAlarmAppropriateBg(holder);
            }
            tileWidget.setData(tile);
        }

        holder.updateViewEditState(tile, isEditMode());
        Timber.d("onBindViewHolder %s [%s] finished in %dms, holder itemId: %d",
                tile.getTileType(),
                tile.getTitle(),
                TimingUtils.elapsedSince(startMillis),
                holder.getItemId()
        );
    }

    private void setAlarmAppropriateBg(@NonNull ViewHolder holder) {
        AlarmActiveOnCLTileView clTileView = holder.itemView.findViewById(R.id.idActAlrmFavorite);
        ConstraintLayout alarmActiveOnTileLayout = clTileView.findViewById(R.id.aMainLayout);
        alarmActiveOnTileLayout.setBackground(AlarmHelper.getAlarmBackgroundColor(holder.itemView.getContext()));
    }

    /**
     * The banner switches to its close icon and the refresh interval is reset even when the tile
     * is null. Only a non-null tile is marked as opened and handed to the callback, and this
     * callback is not null-checked.
     */
    private void openInfoAlarm(InfoAlarmTile infoAlarmTile, Context context, ViewHolder holder) {
        setBannerIconClose(holder);
        DashboardRefreshHelper.INSTANCE.setDashboardRefreshInterval();
        if (infoAlarmTile != null) {
            InfoAlarmTileKt.saveAlarmAsOpened(infoAlarmTile, context);
            callback.openInfoAlarm(infoAlarmTile);
        }
    }

    private void openPushServiceHeader(ViewHolder holder) {
        DashboardAdapterExtensionsKt.savePushDisabledBannerAsOpened(holder);
        setBannerIconClose(holder);
        // Requires the item view's context to resolve to a BasicActivity, or the cast throws.
        BasicActivity activity = (BasicActivity) ContextActivityUtils.getActivity(holder.itemView.getContext());
        activity.createCustomDialog(
                Tile.Type.TYPE_PUSHSERVICE_HEADER,
                com.yc.weatheralarm.core.R.string.Service_PushDialog,
                com.yc.weatheralarm.R.drawable.ic_alarm_off_new,
                false,
                true);
    }

    private void openLocationServiceHeader(ViewHolder holder) {
        DashboardAdapterExtensionsKt.saveLocationDisabledBannerAsOpened(holder);
        setBannerIconClose(holder);
        DashboardRefreshHelper.INSTANCE.setDashboardRefreshInterval();
        callback.goToLocationSetting();
    }

    private void openPersonalAlarmBanner(ViewHolder holder) {
        DashboardAdapterExtensionsKt.savePersonalAlarmBannerAsOpened(holder);
        setBannerIconClose(holder);
        DashboardRefreshHelper.INSTANCE.setDashboardRefreshInterval();
        PersonalAlarmsActivity.startForResult(ContextActivityUtils.getActivity(holder.itemView.getContext()));
    }

    /**
     * Sets the text and tag first. If the alarm is null, it returns before setting the icon,
     * background or listeners, so a recycled view keeps whatever the previous tile set.
     */
    private void populateInfoAlarm(ViewHolder holder, InfoAlarmTile infoAlarmTile) {
        setBannerText(holder, infoAlarmTile.getTitle());
        holder.itemView.setTag(infoAlarmTile);
        Alarm infoAlarm = infoAlarmTile.getInfoAlarm();

        if (infoAlarm == null) {
            Timber.e(new RuntimeException("Info alarm is empty!"));
            return;
        }

        // NORMAL priority gets the info icon and priority-0 background. Any other priority, or a
        // null priority, gets the active icon and priority-1 background.
        if (AlarmPriority.NORMAL.equals(infoAlarm.getAlarmPriority())) {
            setBannerIcon(holder, com.yc.weatheralarm.R.drawable.ic_info_white_30);
            setBannerBackground(holder, com.yc.weatheralarm.R.drawable.bg_alarm_priority_0);
        } else {
            setBannerIcon(holder, com.yc.weatheralarm.R.drawable.active_info_alarm_icon_30);
            setBannerBackground(holder, com.yc.weatheralarm.R.drawable.bg_alarm_priority_1);
        }

        final Context context = holder.itemView.getContext();
        holder.itemView.setOnClickListener(v -> openInfoAlarm(infoAlarmTile, context, holder));
        holder.itemView.findViewById(R.id.banner_dismiss_icon).setOnClickListener(dismissInfoAlarmTile);
        holder.itemView.findViewById(R.id.banner_arrow_icon).setOnClickListener(v -> openInfoAlarm(infoAlarmTile, context, holder));

        // A banner opened before shows its dismiss icon, and an unopened one shows its arrow. Both
        // settings are set on every bind because recycled views carry the last state.
        if (InfoAlarmTileKt.wasAlarmPreviouslyOpened(infoAlarmTile, holder.itemView.getContext())) {
            setBannerIconClose(holder);
        } else {
            setBannerIconArrow(holder);
        }
    }

    private void populatePushServiceHeader(ViewHolder holder) {
        setBannerText(holder, holder.itemView.getContext().getString(com.yc.weatheralarm.core.R.string.Dashboard_Service_Push_Disabled));
        setBannerIcon(holder, com.yc.weatheralarm.R.drawable.ic_alarm_off_new);
        setBannerBackground(holder, com.yc.weatheralarm.R.drawable.selector_location_list_default_cell);
        holder.itemView.findViewById(R.id.bannerParent).setOnClickListener(v -> openPushServiceHeader(holder));
        holder.itemView.findViewById(R.id.banner_dismiss_icon).setOnClickListener(dismissPushServiceTile);
        holder.itemView.findViewById(R.id.banner_arrow_icon).setOnClickListener(v -> openPushServiceHeader(holder));
        if (DashboardAdapterExtensionsKt.wasPushDisabledBannerPreviouslyOpened(holder)) {
            setBannerIconClose(holder);
        } else {
            setBannerIconArrow(holder);
        }
    }

    /**
     * Unlike the other banners, this sets no icon and does not choose between the arrow and
     * dismiss icons. Their visibility stays as the layout or the last binding left it.
     */
    private void populateIgnoreBatteryOptimisationText(ViewHolder holder, Tile tile) {
        setBannerText(holder, holder.itemView.getContext().getString(com.yc.weatheralarm.core.R.string.IgnoreBatteryOptimisation_Banner_Title));
        setBannerBackground(holder, com.yc.weatheralarm.R.drawable.bg_alarm_priority_0);
        holder.itemView.findViewById(R.id.bannerParent).setOnClickListener(v -> callback.onIgnoreBatteryOptimisationAction(tile));
        holder.itemView.findViewById(R.id.banner_dismiss_icon).setOnClickListener(dismissIgnoreBatteryOptimisationTile);
    }

    private void populateBackgroundLocationText(ViewHolder holder, Tile tile) {
        setBannerText(holder, holder.itemView.getContext().getString(com.yc.weatheralarm.core.R.string.BackgroundLocation_Banner_Title));
        setBannerBackground(holder, com.yc.weatheralarm.R.drawable.bg_alarm_priority_0);
        holder.itemView.findViewById(R.id.bannerParent).setOnClickListener(v -> callback.onBackgroundLocationAction(tile));
        holder.itemView.findViewById(R.id.banner_dismiss_icon).setOnClickListener(dismissBackgroundLocationTile);
    }

    private void populatePersonalAlarmBanner(ViewHolder holder) {
        setBannerText(holder, holder.itemView.getContext().getString(com.yc.weatheralarm.core.R.string.PersonalAlarm_Banner_Title));
        setBannerIcon(holder, com.yc.weatheralarm.R.drawable.ic_personal_alarm_transparent_background);
        setBannerBackground(holder, com.yc.weatheralarm.R.drawable.personal_alarm);
        holder.itemView.findViewById(R.id.bannerParent).setOnClickListener(view -> openPersonalAlarmBanner(holder));
        // Dismiss handler for the personal-alarm banner: it stores its own preference key and, if
        // a callback is set, notifies it. The tile is read from the icon parent's tag, as in the
        // shared dismiss listeners.
        holder.itemView.findViewById(R.id.banner_dismiss_icon).setOnClickListener(v -> {
            final HeaderTile headerTile = (HeaderTile) ((View) v.getParent()).getTag();
            PreferenceHelper.putBoolean(v.getContext(),
                    "bundle_dismissed_personal_alarm_header", true);
            if (callback != null) {
                callback.onDismissHeaderBanner(headerTile);
            }
        });
        holder.itemView.findViewById(com.yc.weatheralarm.R.id.banner_arrow_icon).setOnClickListener(v -> openPersonalAlarmBanner(holder));
        if (DashboardAdapterExtensionsKt.wasPersonalAlarmBannerPreviouslyOpened(holder)) {
            setBannerIconClose(holder);
        } else {
            setBannerIconArrow(holder);
        }
    }

    private void populateLocationServiceHeader(ViewHolder holder) {
        setBannerText(holder, holder.itemView.getContext().getString(com.yc.weatheralarm.core.R.string.Dashboard_Service_Location_Disabled));
        setBannerIcon(holder, com.yc.weatheralarm.R.drawable.ic_location_off);
        setBannerBackground(holder, com.yc.weatheralarm.R.drawable.selector_black_60);
        holder.itemView.findViewById(R.id.bannerParent).setOnClickListener(v -> openLocationServiceHeader(holder));
        holder.itemView.findViewById(R.id.banner_dismiss_icon).setOnClickListener(dismissLocationServiceTile);
        holder.itemView.findViewById(R.id.banner_arrow_icon).setOnClickListener(v -> openLocationServiceHeader(holder));
        if (DashboardAdapterExtensionsKt.wasLocationDisabledBannerPreviouslyOpened(holder)) {
            setBannerIconClose(holder);
        } else {
            setBannerIconArrow(holder);
        }
    }

    /**
     * Each type matches at most one branch. A HeaderTile of any other type, such as
     * TYPE_INFO_HEADER, gets only the tag set by the caller and no text or listeners.
     */
    private void populateBannerText(@NonNull ViewHolder holder, Tile tile) {

        if (tile.getTileType() == Tile.Type.UNCONFIRMED_MAIL) {
            populateUnconfirmedMailText(holder, tile);
        }

        if (tile.getTileType() == Tile.Type.PERSONAL_ALARM_BANNER) {
            populatePersonalAlarmBanner(holder);
        }

        if (tile.getTileType() == Tile.Type.TYPE_PUSHSERVICE_HEADER) {
            populatePushServiceHeader(holder);
        }

        if (tile.getTileType() == Tile.Type.TYPE_LOCSERVICE_HEADER) {
            populateLocationServiceHeader(holder);
        }

        if (tile.getTileType() == Tile.Type.IGNORE_BATTERY_OPTIMISATION_BANNER) {
            populateIgnoreBatteryOptimisationText(holder, tile);
        }

        if (tile.getTileType() == Tile.Type.BACKGROUND_LOCATION_BANNER) {
            populateBackgroundLocationText(holder, tile);
        }
    }

    private void populateEditTile(ViewHolder holder) {
        ConstraintLayout editTile = holder.itemView.findViewById(R.id.dashboardEditPen);
        editTile.setOnClickListener((view) -> callback.enterEditMode());
    }

    private void populateUnconfirmedMailText(ViewHolder holder, Tile tile) {
        // Fills the string's argument with the session user's unconfirmed email. It falls back to
        // an empty string when there is no user or no such email.
        setBannerText(holder, holder.itemView.getContext().getString(com.yc.weatheralarm.core.R.string.Dashboard_Registration_Campaign_Banner_EmailNotConfirmed,
                InjectorUtils.getSession().getUser() != null
                        && InjectorUtils.getSession().getUser().getUnconfirmedEmail() != null
                        ? InjectorUtils.getSession().getUser().getUnconfirmedEmail()
                        : ""));
        setBannerIconArrow(holder);
        setBannerIcon(holder, com.yc.weatheralarm.R.drawable.mail);
        ExtendedTextView bannerText = holder.itemView.findViewById(R.id.banner_text);
        // Allows two lines so the message with the email address fits.
        bannerText.setMaxLines(2);
        setBannerBackground(holder, com.yc.weatheralarm.R.drawable.bg_alarm_priority_2);
        holder.itemView.findViewById(R.id.banner_arrow_icon).setOnClickListener(v -> callback.onUnconfirmedEmailAction(tile));
        holder.itemView.findViewById(R.id.bannerParent).setOnClickListener(v -> callback.onUnconfirmedEmailAction(tile));
    }

    private void setBannerText(ViewHolder holder, String text) {
        final ExtendedTextView label = holder.itemView.findViewById(R.id.banner_text);
        label.setText(text);
    }

    private void setBannerIcon(ViewHolder holder, int imageResource) {
        final ImageView icon = holder.itemView.findViewById(R.id.banner_icon);
        icon.setVisibility(View.VISIBLE);
        icon.setImageDrawable(holder.itemView.getContext().getDrawable(imageResource));
    }

    private void setBannerBackground(ViewHolder holder, int background) {
        final ConstraintLayout layout = holder.itemView.findViewById(R.id.bannerParent);
        layout.setBackground(holder.itemView.getContext().getDrawable(background));
    }

    /**
     * A label resource of -1 means none, and the tile's title is shown instead. Any other value is
     * looked up as a string resource.
     */
    private void populateIntentHeaderTile(ViewHolder holder, IntentHeaderTile tile) {
        int labelResource = tile.getLabelResource();
        setBannerText(holder, labelResource != -1 ? holder.itemView.getContext().getResources().getString(labelResource) : tile.getTitle());
    }

    private void setBannerDismissIcon(ViewHolder holder, int imageResource) {
        final ImageView dismiss = holder.itemView.findViewById(R.id.banner_dismiss_icon);
        dismiss.setVisibility(View.VISIBLE);
        dismiss.setImageDrawable(holder.itemView.getContext().getDrawable(imageResource));
    }

    /**
     * The dismiss and arrow icons are kept exclusive: one visible, the other GONE.
     */
    private void setBannerIconClose(ViewHolder holder) {
        holder.itemView.findViewById(R.id.banner_dismiss_icon).setVisibility(View.VISIBLE);
        holder.itemView.findViewById(R.id.banner_arrow_icon).setVisibility(View.GONE);
    }

    private void setBannerIconArrow(ViewHolder holder) {
        holder.itemView.findViewById(R.id.banner_dismiss_icon).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.banner_arrow_icon).setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if the view already has the target height; before first layout the height is
     * usually 0. For example, with a size of 300, a collapsed tile gets full width and height 300.
     * A square-type tile gets only height 300, and any other tile keeps its params, which are
     * still set again.
     */
    private void setSquareSizeIfNeeded(View parent, Tile tile) {
        int size = DashboardHelper.getTileSize(parent.getContext());

        if (parent.getHeight() != size) {
            ViewGroup.LayoutParams params = parent.getLayoutParams();

            if (tile.isCollapsedState()) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = size;
            } else if (tile.getTileType().isSquareSize()) {
                params.height = size;
            }

            parent.setLayoutParams(params);
        }
    }

    /**
     * Hooks for every action that leaves the adapter: banner and info-alarm dismissals, opening an
     * info alarm, opening settings, banner actions, tile removal and entering or leaving edit
     * mode.
     */
    public interface Callback {
        void onDismissHeaderBanner(Tile tile);

        void onDismissInfoAlarm(Alarm infoAlarm);

        void openInfoAlarm(InfoAlarmTile tile);

        void goToLocationSetting();

        void onUnconfirmedEmailAction(Tile tile);

        void onBackgroundLocationAction(Tile tile);

        void onIgnoreBatteryOptimisationAction(Tile tile);

        void onRemoveFavourite(Tile tile);

        void onRemoveClTile();

        void enterEditMode();

        void exitEditMode();
    }

    /**
     * Partial-bind payload sent by setEditMode to switch only the edit overlay state.
     */
    public enum Payload {
        EDIT_MODE_ON,
        EDIT_MODE_OFF
    }

    /**
     * Non-static inner class, so its listeners can reach the adapter's callback and
     * onTileSizeChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View editOverlay;
        private ImageView expandIcon;
        private ImageView removeIcon;
        private RelativeLayout editOverlayWrapper;

        public ViewHolder(View itemView) {
            super(itemView);

            // Only item views that are ViewGroups get the edit overlay, since it has to be added
            // as a child.
            if (itemView instanceof ViewGroup) {
                createWidgetEditOverlay(itemView);
            }
        }

        /**
         * Removes any child with the overlay root id already in the item, then inflates a new
         * overlay and appends it. Because it is added last, it is drawn above the tile's other
         * children. Tapping the overlay asks the callback to leave edit mode.
         */
        private void createWidgetEditOverlay(View view) {
            View overlay = view.findViewById(R.id.idTileOverlayRoot);
            if (overlay != null) {
                ((ViewGroup) view).removeView(overlay);
            }

            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            editOverlay = inflater.inflate(R.layout.edit_mode_overlay, (ViewGroup) view, false);
            editOverlay.setOnClickListener(c -> getCallback(DashboardAdapter.this).exitEditMode());
            ((ViewGroup) view).addView(editOverlay);

            removeIcon = editOverlay.findViewById(R.id.idRemoveImage);
            expandIcon = editOverlay.findViewById(R.id.idExpandImage);
            editOverlayWrapper = editOverlay.findViewById(R.id.editOverlayWrapper);
        }

        /**
         * Applies edit mode to one item. TileWidgets get the edit and resize state, the edit pen
         * hides while editing, and only editable tiles show the overlay controls.
         */
        public void updateViewEditState(Tile tile, boolean isEditMode) {

            if (itemView instanceof TileWidget) {
                TileWidget tileWidget = (TileWidget) itemView;
                tileWidget.setEditMode(isEditMode);
                tileWidget.setResizeMode();
            }

            if (tile instanceof EditPenTile) {
                if (isEditMode) {
                    itemView.findViewById(R.id.dashboardEditPen).setVisibility(View.GONE);
                } else {
                    itemView.findViewById(R.id.dashboardEditPen).setVisibility(View.VISIBLE);
                }

            }

            if (tile.isEditable()) {
                if (isEditMode) {
                    editOverlayWrapper.setVisibility(View.VISIBLE);

                    setEditModeState(tile);
                    setExpandableModeState(tile);

                } else {
                    editOverlayWrapper.setVisibility(View.GONE);
                    // setOnClickListener made the overlay clickable. Turning that off when editing
                    // ends stops the now-hidden overlay from catching taps meant for the tile.
                    editOverlay.setClickable(false);
                }

            } else {
                editOverlayWrapper.setVisibility(View.GONE);
                editOverlay.setClickable(false);
            }
        }

        /**
         * Makes the overlay catch taps again and wires the remove icon. The current-location tile
         * goes to onRemoveClTile, and every other tile to onRemoveFavourite.
         */
        private void setEditModeState(Tile tile) {
            editOverlay.setClickable(true);

            removeIcon.setOnClickListener(click -> {
                if (tile.getTileType() != Tile.Type.CURRENT_LOCATION) {
                    getCallback(DashboardAdapter.this).onRemoveFavourite(tile);
                } else {
                    getCallback(DashboardAdapter.this).onRemoveClTile();
                }
            });
        }

        /**
         * Only resizable tiles other than current location get the expand icon. A tap flips
         * COLLAPSED to EXPANDED, and any other size to COLLAPSED. It then calls onTileSizeChanged,
         * which rebinds every item, so this icon is redrawn by setExpandIcon.
         */
        private void setExpandableModeState(Tile tile) {
            if (tile.isResizable() && tile.getTileType() != Tile.Type.CURRENT_LOCATION) {
                setExpandIcon(tile);
                expandIcon.setVisibility(View.VISIBLE);

                expandIcon.setOnClickListener(click -> {
                    if (tile.getTileSize() == TileSize.COLLAPSED.getValue()) {
                        tile.updateTileSize(TileSize.EXPANDED.getValue());
                    } else {
                        tile.updateTileSize(TileSize.COLLAPSED.getValue());
                    }

                    onTileSizeChanged(tile);
                });

            } else expandIcon.setVisibility(View.GONE);
        }

        /**
         * A collapsed tile shows the expand image, and any other size shows the collapse image.
         */
        private void setExpandIcon(Tile tile) {
            expandIcon.setImageDrawable(
                    tile.getTileSize() == TileSize.COLLAPSED.getValue() ?
                            itemView.getContext().getDrawable(R.drawable.ic_expand_tile) :
                            itemView.getContext().getDrawable(R.drawable.ic_collapse_tile)
            );
        }
    }
}
