package com.yc.weatheralarm.db.masterdata;

import java.util.List;

/**
 * Generic Dao for adding, updating and deleting items.
 *
 * @param <AddUpdateType> The type of the object to add or update, e.g. a Entity
 * @param <DeleteType>    The type of the object to delete, e.g. only a ID
 */
public interface GenericDao<AddUpdateType, DeleteType> {

    /**
     * Each call takes the whole batch as one list, so implementations can write it in a single
     * operation.
     */
    void addItems(List<AddUpdateType> items);

    void deleteItems(List<DeleteType> items);

    void updateItems(List<AddUpdateType> items);

}
