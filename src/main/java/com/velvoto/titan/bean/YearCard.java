/*
 * Holds the year-card list reply as an outer type string plus a list of card entries, with plain
 * get/set access and no checks. Both levels implement Serializable, so a YearCard can be written
 * whole with Java serialization, for example through SoftAndDiskLruCache.saveObject. That also
 * needs the List object placed in content to be serializable.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * yearcard_list reply: {"type","content":[{"id","name","year_info","year_price","end_date","is_subscribe"}]}.
 */
public class YearCard implements Serializable {
    private String type;
    private List<ContentBean> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static and Serializable: a non-static inner class would carry a hidden reference to its
     * YearCard, and a non-serializable element would make writing the outer object fail with
     * NotSerializableException.
     */
    public static class ContentBean implements Serializable {
        private int id;
        private String name;
        private String year_info;
        /**
         * An int, so a price with a fractional part cannot be held here.
         */
        private int year_price;
        private long end_date;
        /**
         * Held as an int rather than a boolean; the meaning of each value is decided by the code
         * that reads it.
         */
        private int is_subscribe;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getYear_info() {
            return year_info;
        }

        public void setYear_info(String year_info) {
            this.year_info = year_info;
        }

        public int getYear_price() {
            return year_price;
        }

        public void setYear_price(int year_price) {
            this.year_price = year_price;
        }

        public long getEnd_date() {
            return end_date;
        }

        public void setEnd_date(long end_date) {
            this.end_date = end_date;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public void setIs_subscribe(int is_subscribe) {
            this.is_subscribe = is_subscribe;
        }
    }
}
