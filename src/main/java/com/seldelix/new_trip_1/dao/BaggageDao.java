/*
 * Room data access for LuggageItem rows: count them, insert in bulk, read all and delete one.
 */
package com.seldelix.new_trip_1.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.seldelix.new_trip_1.entitys.LuggageItem;

import java.util.List;

@Dao
public interface BaggageDao {
    @Query("SELECT COUNT(*) FROM LuggageItem")
    int count();

    @Insert
    void insert(List<LuggageItem> items);

    @Query("SELECT * FROM LuggageItem")
    List<LuggageItem> getAll();

    /**
     * Room finds the row to delete by the item's primary key, not by its other fields.
     */
    @Delete
    void delete(LuggageItem item);
}
