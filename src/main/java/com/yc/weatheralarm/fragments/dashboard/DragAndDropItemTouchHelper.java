package com.yc.weatheralarm.fragments.dashboard;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.weatheralarm.view.TileCurrentLocationWidget;

/**
 * A {@link ItemTouchHelper.Callback} that provides drag and drop functionality for items in a {@link RecyclerView}.
 * It uses an {@link ItemTouchHelperAdapter} to communicate with the adapter.
 */
public class DragAndDropItemTouchHelper extends ItemTouchHelper.Callback {

    /** The adapter to communicate with the {@link RecyclerView}. */
    private final ItemTouchHelperAdapter mAdapter;

    /**
     * Creates an instance of {@link DragAndDropItemTouchHelper}.
     *
     * @param adapter The adapter to communicate with the {@link RecyclerView}.
     */
    public DragAndDropItemTouchHelper(ItemTouchHelperAdapter adapter) {
        super();
        this.mAdapter = adapter;
    }

    /**
     * Movement flags are asked for when a drag may start; a return of 0 means the holder cannot be
     * dragged or swiped at all.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // onDragAndDrop fires for every supported position, even for the current-location tile,
        // which is then still refused a drag below.
        if (mAdapter.isItemDragAndDropSupported(viewHolder.getAdapterPosition())) {
            mAdapter.onDragAndDrop();
            // The current-location tile never moves; all other supported tiles may be dragged in
            // all four directions, and the swipe flags are always 0.
            if (!(viewHolder.itemView instanceof TileCurrentLocationWidget)) {
                final int dragFlags =
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            }
        }
        return 0;
    }

    /**
     * We do not want to have items swipeable so we
     * override isItemViewSwipeEnabled() and return false.
     *
     * @return false, because we do not want to have items swipeable.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Returning true tells the helper the adapter has moved the item, so the held view follows;
     * false leaves the item where it is.
     */
    @Override
    public boolean onMove(
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

        // Nothing may be dropped onto the current-location tile, which keeps its slot fixed
        // whatever the adapter reports.
        if (target.itemView instanceof TileCurrentLocationWidget) {
            return false;
        }
        if (mAdapter.isItemDragAndDropSupported(target.getAdapterPosition())) {
            return mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition(), recyclerView.getContext());
        }
        return false;
    }

    /**
     * Runs on both drag start and release; on release the holder may be null, hence the null check
     * before touching its view.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || viewHolder == null) {
            return;
        }

        // Dimmed to show the tile being dragged; clearView restores full alpha when the gesture
        // ends.
        viewHolder.itemView.setAlpha(0.8f);
    }

    /**
     * Only reached if swiping were turned on; with swipe flags 0 and isItemViewSwipeEnabled false,
     * this is not called.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        viewHolder.itemView.setAlpha(1f);
    }
}
