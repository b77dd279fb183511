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
