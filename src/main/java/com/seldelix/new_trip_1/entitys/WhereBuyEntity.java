/*
 * Room entity for one place in the expense book, storing its expenses inside the same row as a
 * list of BuyEntity values. WhereBuyAdapter shows the list size, and PieChartActivity groups
 * amounts by each expense's type string.
 */
package com.seldelix.new_trip_1.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * A place of the expense book with its expenses.
 */
@Entity
public class WhereBuyEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String whereName;
    /**
     * Read with size() when listed, so a stored place should hold an empty list rather than null.
     */
    private List<BuyEntity> listBuy;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getWhereName() { return whereName; }
    public void setWhereName(String whereName) { this.whereName = whereName; }
    public List<BuyEntity> getListBuy() { return listBuy; }
    public void setListBuy(List<BuyEntity> listBuy) { this.listBuy = listBuy; }

    public static class BuyEntity implements Serializable {
        /**
         * Amount as a float; PieChartActivity sums these and prints them to two decimals.
         */
        private float buyNum;
        private String buyName;
        private String buyTime;
        private String buyType;

        public float getBuyNum() { return buyNum; }
        public void setBuyNum(float buyNum) { this.buyNum = buyNum; }
        public String getBuyName() { return buyName; }
        public void setBuyName(String buyName) { this.buyName = buyName; }
        public String getBuyTime() { return buyTime; }
        public void setBuyTime(String buyTime) { this.buyTime = buyTime; }
        public String getBuyType() { return buyType; }
        public void setBuyType(String buyType) { this.buyType = buyType; }
    }
}
