/*
 * Maps one row of the Menu table through xUtils database annotations, binding each public field to
 * a column of the same name.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Menu")
public class Menu implements Serializable{
    @Column(name = "id")
    public int id;
    @Column(name = "name")
    public String name;
    @Column(name = "template")
    public int template;
    @Column(name = "type")
    public String type;
    @Column(name = "value")
    public String value;
    @Column(name = "url")
    public String url;
    @Column(name = "sctionpath")
    public String sctionpath;
    /**
     * isId marks index, not id, as the table's id column.
     */
    @Column(isId = true, name = "index")
    public int index;
    @Column(name = "selected")
    public int selected;
}
