package com.yc.weatheralarm.fragments.dashboard;

import com.yc.weatheralarm.google.analytics.enums.EventLabels;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;

/**
 * The {@link DashboardFragmentListener} interface receives the interactions triggered from the dashboard.
 */
public interface DashboardFragmentListener {

    /**
     * {@link EditMode} defines the available modes for editing dashboard tiles,
     * indicating the user action that initiates the mode change.
     */
    enum EditMode {
        /** Triggered by a long press. */
        LONG_PRESS(EventLabels.LongTapDelete),
        /** Triggered from the menu. */
        MENU(EventLabels.MenuDelete);

        /**
         * Analytics label recorded for this mode, fixed per constant so delete events can be told
         * apart by how edit mode was entered.
         */
        public final EventLabels eventLabel;

        /**
         * Each constant must pass a label; enum constructors are implicitly private, so no other
         * modes can be made at runtime.
         */
        EditMode(EventLabels eventLabel) {
            this.eventLabel = eventLabel;
        }
    }

    /**
     * @param canShowTutorial boolean which determines whether the tutorial can be shown
     */
    void addFavoriteCalled(boolean canShowTutorial);

    /**
     * adds the current location as a favourite.
     */
    void addCurrentLocationAsFavourite();

    /**
     * adds the given location as a favourite.
     *
     * @param item WOFavoriteItem which gets added.
     */
    void addLocationAsFavourite(WOFavoriteItem item);

    /**
     * called when a tile is removed.
     * @param tile the tile to be removed.
     */
    void onRemoveFavourite(Tile tile);

    /**
     * called when edit mode is enabled.
     *
     * @param isEditModeEnabled true, if edit mode has been enabled; false otherwise.
     */
    void onEditModeEnabled(boolean isEditModeEnabled);

    /**
     * opens search on long click.
     */
    void openSearchOnLongClick();

    /**
     * notifies the listener of an edit mode change.
     *
     * @param editMode The new {@link EditMode}.
     */
    void setEditMode(EditMode editMode);

    /**
     * called when the CL tile is removed.
     */
    void onRemoveClTile();
}
