/*
 * Room database that holds the five entity tables in the file trip.db. It is reached through one
 * lazily built, process-wide instance that hands out the DAOs.
 */
package com.seldelix.new_trip_1.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.entitys.LuggageItem;
import com.seldelix.new_trip_1.entitys.TripEntity;
import com.seldelix.new_trip_1.entitys.TripTwoEntity;
import com.seldelix.new_trip_1.entitys.WhereBuyEntity;

/**
 * The app's one database. Queries may run on the main thread, since the pages query there.
 */
@Database(entities = {LuggageItem.class, WhereBuyEntity.class, TripEntity.class, TripTwoEntity.class, GoTripEntity.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class DatabaseManager extends RoomDatabase {
    private static DatabaseManager instance;

    // Synchronized so that two threads calling at the same first moment cannot build two
    // databases. The application context is kept so the instance does not hold on to an Activity.
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // No migrations are registered, so changing an entity also needs a new version and a
            // migration, or Room fails when it opens the file.
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "trip.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract BaggageDao getBaggageDao();

    public abstract WhereBuyDao getWhereBuyDao();

    public abstract TripDao getTripDao();

    public abstract TripTwoDao getTripTwoDao();

    public abstract GoTripDao getGoTripDao();
}
