/*
 * Room data access for WhereBuyEntity rows, looked up by exact whereName.
 */
package com.seldelix.new_trip_1.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.seldelix.new_trip_1.entitys.WhereBuyEntity;

import java.util.List;

@Dao
public interface WhereBuyDao {
    @Query("SELECT * FROM WhereBuyEntity")
    List<WhereBuyEntity> queryAll();

    /**
     * Exact, case-sensitive match that can return several rows or an empty list. findByWhereName
     * runs the same query.
     */
    @Query("SELECT * FROM WhereBuyEntity WHERE whereName = :name")
    List<WhereBuyEntity> queryByName(String name);

    @Query("SELECT * FROM WhereBuyEntity WHERE whereName = :name")
    List<WhereBuyEntity> findByWhereName(String name);

    @Insert
    void insert(WhereBuyEntity entity);

    @Update
    void update(WhereBuyEntity entity);
}
