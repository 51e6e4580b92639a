/*
 * Room data access for TripTwoEntity, with the same calls as the TripEntity DAO plus a substring
 * search on title. An empty search text matches every row, and a % or _ in the text acts as a
 * wildcard.
 */
package com.seldelix.new_trip_1.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.seldelix.new_trip_1.entitys.TripTwoEntity;

import java.util.List;

@Dao
public interface TripTwoDao {
    @Query("SELECT COUNT(*) FROM TripTwoEntity")
    int getCount();

    @Insert
    void insert(List<TripTwoEntity> list);

    @Query("SELECT * FROM TripTwoEntity")
    List<TripTwoEntity> getAll();

    @Update
    void update(TripTwoEntity entity);

    @Query("SELECT * FROM TripTwoEntity WHERE issellect = 1")
    List<TripTwoEntity> querySelected();

    /**
     * Runs the same query as getAll.
     */
    @Query("SELECT * FROM TripTwoEntity")
    List<TripTwoEntity> queryAll();

    /**
     * Titles containing the text: the search box and the popular tags both use it.
     */
    @Query("SELECT * FROM TripTwoEntity WHERE title LIKE '%' || :title || '%'")
    List<TripTwoEntity> queryByTitle(String title);
}
