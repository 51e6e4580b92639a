/*
 * Plain Serializable bean for one day of a trip. Lists of it are turned into JSON text and back by
 * Converters.fromDays and toDays.
 */
package com.seldelix.new_trip_1.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * One day of a trip: its route, the stops in between and the diary (bj*).
 */
public class DayBean implements Serializable {
    /**
     * Every value, including the day number and the times, is held as text, so nothing here checks
     * its format or range.
     */
    private String dayNum;
    private String startWhere;
    private String startTime;
    private String endWhere;
    private String endTime;
    private String goType;
    private String lostTime;
    /**
     * Java serialization of this bean succeeds only if each TransferBean in transferList is
     * Serializable too; otherwise writing it throws NotSerializableException.
     */
    private List<TransferBean> transferList;
    private String bjTitle;
    private String bjContent;
    /**
     * Both lists start as null, and the getters return the stored list itself. Callers must check
     * for null, and any change they make to a returned list alters this bean.
     */
    private List<String> bjImg;

    public String getDayNum() { return dayNum; }
    public void setDayNum(String dayNum) { this.dayNum = dayNum; }
    public String getStartWhere() { return startWhere; }
    public void setStartWhere(String startWhere) { this.startWhere = startWhere; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndWhere() { return endWhere; }
    public void setEndWhere(String endWhere) { this.endWhere = endWhere; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getGoType() { return goType; }
    public void setGoType(String goType) { this.goType = goType; }
    public String getLostTime() { return lostTime; }
    public void setLostTime(String lostTime) { this.lostTime = lostTime; }
    public List<TransferBean> getTransferList() { return transferList; }
    public void setTransferList(List<TransferBean> transferList) { this.transferList = transferList; }
    public String getBjTitle() { return bjTitle; }
    public void setBjTitle(String bjTitle) { this.bjTitle = bjTitle; }
    public String getBjContent() { return bjContent; }
    public void setBjContent(String bjContent) { this.bjContent = bjContent; }
    public List<String> getBjImg() { return bjImg; }
    public void setBjImg(List<String> bjImg) { this.bjImg = bjImg; }
}
