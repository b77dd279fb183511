package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * 新闻分类实体类
 */
public class MenuItemNews implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable when the class changes
     * compatibly.
     */
    private static final long serialVersionUID = -937095318805116123L;
    /**
     * Fields are public and set without checks; the no-arg constructor leaves the strings null.
     */
    public int id;
    public int selected;
    public int template;
    public String name;
    public String value;
    public String sctionpath;
    /**
     * Paging state of the old list screens, not from the menu JSON: the record (page) ids read and
     * still to read, and which list (1 to 5) the pages fill.
     */
    public int recordId;
    public int initRecordId;
    public int latestRecordId;
    public int tagCount;
    public int categoryTag;

    public MenuItemNews() {

    }

    public MenuItemNews(int id, int selected, int template, String name, String value) {
        this.id = id;
        this.selected = selected;
        this.template = template;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return "id = "+id+", name = "+name+", template = "+template+", selected = "+selected
                +", value = "+value;
    }
}
