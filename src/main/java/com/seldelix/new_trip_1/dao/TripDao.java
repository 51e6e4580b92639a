/*
 * Room data access for TripEntity: count, bulk insert, read all, update by primary key and read
 * the selected rows.
 */
package com.seldelix.new_trip_1.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.seldelix.new_trip_1.entitys.TripEntity;

import java.util.List;

@Dao
public interface TripDao {
    @Query("SELECT COUNT(*) FROM TripEntity")
    int getCount();

    @Insert
    void insert(List<TripEntity> list);

    @Query("SELECT * FROM TripEntity")
    List<TripEntity> getAll();

    @Update
    void update(TripEntity entity);

    /**
     * Returns only rows whose issellect column holds 1.
     */
    @Query("SELECT * FROM TripEntity WHERE issellect = 1")
    List<TripEntity> querySelected();
}
