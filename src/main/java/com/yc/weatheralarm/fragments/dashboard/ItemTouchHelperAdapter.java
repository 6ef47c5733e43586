package com.yc.weatheralarm.fragments.dashboard;

import android.content.Context;

/**
 * Contract the drag helper uses to ask about and apply moves; only onItemDismiss and onItemMove
 * must be written.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when an item is dismissed at a given position.
     * NOTE: Dismissing is for swiping items. It has nothing to do with drag and drop.
     * @param position int position of the item, which is dismissed.
     */
    void onItemDismiss(int position);

    /**
     * Called when an item is dragged and should be moved from one position to another.
     * @param fromPosition int position of the item
     * @param toPosition int position where the item is dropped to
     * @param context context of the RecyclerView
     * @return  whether the item could be moved or not
     */
    boolean onItemMove(int fromPosition, int toPosition, Context context);

    /**
     * @param position of the item where it gets dragged
     * @return true, if the item at the given position is able to and should be dragged around
     */
    default boolean isItemDragAndDropSupported(int position) {
        // assume that it is draggable in general
        return true;
    }

    /**
     * executed on drag and drop
     */
    default void onDragAndDrop() {
    }
}
