/*
 * A Room row and a Serializable value for one route: a title, an ordered list of content parts and
 * a collected flag, each read and written only through plain getters and setters.
 */
package com.seldelix.new_trip_1.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * A route as the resource server sends it; issellect marks a collected one.
 */
@Entity
public class TripEntity implements Serializable {
    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new one on insert, so a
     * freshly built entity keeps 0 until stored.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private List<ContentBean> content;
    private boolean issellect;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<ContentBean> getContent() { return content; }
    public void setContent(List<ContentBean> content) { this.content = content; }
    public boolean isIssellect() { return issellect; }
    public void setIssellect(boolean issellect) { this.issellect = issellect; }

    /**
     * type "0" is a paragraph of text, "1" an image URL.
     */
    public static class ContentBean implements Serializable {
        /**
         * ContentBean must itself stay Serializable, because serializing a TripEntity walks its
         * content list and any non-serializable element throws NotSerializableException.
         */
        private String type;
        private String content;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
