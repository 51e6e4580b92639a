/*
 * Room data access for GoTripEntity rows, looked up by title.
 */
package com.seldelix.new_trip_1.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.seldelix.new_trip_1.entitys.GoTripEntity;

import java.util.List;

@Dao
public interface GoTripDao {
    // A trip saved under a stored title replaces it.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GoTripEntity entity);

    @Update
    void update(GoTripEntity entity);

    /**
     * Returns null when no row has that title. getByTitle and queryByTitle run the same query and
     * return the same row.
     */
    @Query("SELECT * FROM GoTripEntity WHERE title = :title")
    GoTripEntity getByTitle(String title);

    @Query("SELECT * FROM GoTripEntity WHERE title = :title")
    GoTripEntity queryByTitle(String title);

    @Query("SELECT * FROM GoTripEntity")
    List<GoTripEntity> getAll();
}
