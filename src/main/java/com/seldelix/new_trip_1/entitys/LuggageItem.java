package com.seldelix.new_trip_1.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One luggage item; id 0 means a row not stored yet.
 */
@Entity
public class LuggageItem implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private boolean selected;

    /**
     * This is the only constructor, so Room uses it to rebuild rows; pass id 0 for a new item.
     */
    public LuggageItem(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
