/*
 * Gson-based Room type converters that turn each list type held by the entities into JSON text and
 * back. Room picks a pair by matching the Java type of a field.
 */
package com.seldelix.new_trip_1.dao;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldelix.new_trip_1.entitys.DayBean;
import com.seldelix.new_trip_1.entitys.LuggageItem;
import com.seldelix.new_trip_1.entitys.TripEntity;
import com.seldelix.new_trip_1.entitys.TripTwoEntity;
import com.seldelix.new_trip_1.entitys.WhereBuyEntity;

import java.util.List;

/**
 * Stores each list field as a JSON text column.
 */
public class Converters {
    /**
     * One shared Gson instance with default settings, so JSON keys are the Java field names.
     * Renaming a bean field means values stored under the old name are no longer read into it.
     */
    private static final Gson GSON = new Gson();

    /**
     * The TypeToken subclass carries the full generic type, so Gson builds beans of the element
     * class rather than generic maps.
     */
    private static <T> T read(String json, TypeToken<T> type) {
        return GSON.fromJson(json, type.getType());
    }

    @TypeConverter
    public static String fromContent(List<TripEntity.ContentBean> list) { return GSON.toJson(list); }

    @TypeConverter
    public static List<TripEntity.ContentBean> toContent(String json) { return read(json, new TypeToken<List<TripEntity.ContentBean>>() {}); }

    /**
     * TripTwoEntity.ContentBean is a different type from TripEntity.ContentBean, so it needs its
     * own pair of converters.
     */
    @TypeConverter
    public static String fromContentTwo(List<TripTwoEntity.ContentBean> list) { return GSON.toJson(list); }

    @TypeConverter
    public static List<TripTwoEntity.ContentBean> toContentTwo(String json) { return read(json, new TypeToken<List<TripTwoEntity.ContentBean>>() {}); }

    @TypeConverter
    public static String fromBuy(List<WhereBuyEntity.BuyEntity> list) { return GSON.toJson(list); }

    @TypeConverter
    public static List<WhereBuyEntity.BuyEntity> toBuy(String json) { return read(json, new TypeToken<List<WhereBuyEntity.BuyEntity>>() {}); }

    @TypeConverter
    public static String fromLuggage(List<LuggageItem> list) { return GSON.toJson(list); }

    @TypeConverter
    public static List<LuggageItem> toLuggage(String json) { return read(json, new TypeToken<List<LuggageItem>>() {}); }

    @TypeConverter
    public static String fromDays(List<DayBean> list) { return GSON.toJson(list); }

    @TypeConverter
    public static List<DayBean> toDays(String json) { return read(json, new TypeToken<List<DayBean>>() {}); }
}
