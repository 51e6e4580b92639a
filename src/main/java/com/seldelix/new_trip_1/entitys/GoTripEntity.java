/*
 * Room entity for one planned trip: destination, departure time, trip type, a luggage list and a
 * list of days. Being Serializable, a whole trip can be put in an Intent or Bundle. Its two List
 * fields need type converters to sit in one row, since Room stores no List column by itself.
 */
package com.seldelix.new_trip_1.entitys;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * A planned trip. The title is its key: saving under a stored title replaces that trip.
 */
@Entity
public class GoTripEntity implements Serializable {
    @PrimaryKey
    @NonNull
    private String title = "";
    private String whereGo;
    private String goTime;
    private String tripType;
    private List<LuggageItem> tripDai;
    private List<DayBean> roadMap;

    @NonNull
    public String getTitle() { return title; }
    public void setTitle(@NonNull String title) { this.title = title; }
    public String getWhereGo() { return whereGo; }
    public void setWhereGo(String whereGo) { this.whereGo = whereGo; }
    public String getGoTime() { return goTime; }
    public void setGoTime(String goTime) { this.goTime = goTime; }
    public String getTripType() { return tripType; }
    public void setTripType(String tripType) { this.tripType = tripType; }
    public List<LuggageItem> getTripDai() { return tripDai; }
    public void setTripDai(List<LuggageItem> tripDai) { this.tripDai = tripDai; }
    public List<DayBean> getRoadMap() { return roadMap; }
    public void setRoadMap(List<DayBean> roadMap) { this.roadMap = roadMap; }
}
