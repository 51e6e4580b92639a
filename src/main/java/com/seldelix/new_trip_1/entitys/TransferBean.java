/*
 * Plain Serializable holder, not a Room entity itself, for one intermediate stop: the place
 * reached, arrival time, means of transport and time taken. All four are strings, so no time
 * format or unit is checked here.
 */
package com.seldelix.new_trip_1.entitys;

import java.io.Serializable;

/**
 * A stop between a day's start and end.
 */
public class TransferBean implements Serializable {
    private String endWhere;
    private String endTime;
    private String goType;
    private String lostTime;

    public String getEndWhere() { return endWhere; }
    public void setEndWhere(String endWhere) { this.endWhere = endWhere; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getGoType() { return goType; }
    public void setGoType(String goType) { this.goType = goType; }
    public String getLostTime() { return lostTime; }
    public void setLostTime(String lostTime) { this.lostTime = lostTime; }
}
