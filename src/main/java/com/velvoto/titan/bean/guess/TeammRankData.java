/*
 * Plain holder for eighteen String values, nine with an _h suffix and nine with _a, each reached
 * only through its own getter and setter with no checks or conversion. Every field stays null
 * until set, and values are kept exactly as given, so callers that need numbers must parse them
 * and handle null or non-numeric text themselves. Accessor names keep the underscored field names,
 * such as getTable_a and setTable_a.
 */
package com.velvoto.titan.bean.guess;

public class TeammRankData {
  /**
   * Fields come in matching pairs: table, tpoint, twin, tdraw and tlose exist for both suffixes,
   * while the rest take the suffix's own letter as a prefix, such as hwin_h beside awin_a.
   */
  private   String table_a;
  private   String apoint_a;
  private String twin_h;
  private String alose_a;
  private String tlose_h;
  private String tpoint_h;
  private String hlose_h;
  private String table_h;
  private String hpoint_h;
  private String tdraw_h;
  private String hwin_h;
  private String tdraw_a;
  private String adraw_a;
  private String hdraw_h;
  private String tpoint_a;
  private String awin_a;
  private String twin_a;
  private String tlose_a;

  /**
   * Accessors only read or replace the field, so a setter call with null clears the value.
   */
  public String getTable_a() {
    return table_a;
  }

  public void setTable_a(String table_a) {
    this.table_a = table_a;
  }

  public String getApoint_a() {
    return apoint_a;
  }

  public void setApoint_a(String apoint_a) {
    this.apoint_a = apoint_a;
  }

  public String getTwin_h() {
    return twin_h;
  }

  public void setTwin_h(String twin_h) {
    this.twin_h = twin_h;
  }

  public String getAlose_a() {
    return alose_a;
  }

  public void setAlose_a(String alose_a) {
    this.alose_a = alose_a;
  }

  public String getTlose_h() {
    return tlose_h;
  }

  public void setTlose_h(String tlose_h) {
    this.tlose_h = tlose_h;
  }

  public String getTpoint_h() {
    return tpoint_h;
  }

  public void setTpoint_h(String tpoint_h) {
    this.tpoint_h = tpoint_h;
  }

  public String getHlose_h() {
    return hlose_h;
  }

  public void setHlose_h(String hlose_h) {
    this.hlose_h = hlose_h;
  }

  public String getTable_h() {
    return table_h;
  }

  public void setTable_h(String table_h) {
    this.table_h = table_h;
  }

  public String getHpoint_h() {
    return hpoint_h;
  }

  public void setHpoint_h(String hpoint_h) {
    this.hpoint_h = hpoint_h;
  }

  public String getTdraw_h() {
    return tdraw_h;
  }

  public void setTdraw_h(String tdraw_h) {
    this.tdraw_h = tdraw_h;
  }

  public String getHwin_h() {
    return hwin_h;
  }

  public void setHwin_h(String hwin_h) {
    this.hwin_h = hwin_h;
  }

  public String getTdraw_a() {
    return tdraw_a;
  }

  public void setTdraw_a(String tdraw_a) {
    this.tdraw_a = tdraw_a;
  }

  public String getAdraw_a() {
    return adraw_a;
  }

  public void setAdraw_a(String adraw_a) {
    this.adraw_a = adraw_a;
  }

  public String getHdraw_h() {
    return hdraw_h;
  }

  public void setHdraw_h(String hdraw_h) {
    this.hdraw_h = hdraw_h;
  }

  public String getTpoint_a() {
    return tpoint_a;
  }

  public void setTpoint_a(String tpoint_a) {
    this.tpoint_a = tpoint_a;
  }

  public String getAwin_a() {
    return awin_a;
  }

  public void setAwin_a(String awin_a) {
    this.awin_a = awin_a;
  }

  public String getTwin_a() {
    return twin_a;
  }

  public void setTwin_a(String twin_a) {
    this.twin_a = twin_a;
  }

  public String getTlose_a() {
    return tlose_a;
  }

  public void setTlose_a(String tlose_a) {
    this.tlose_a = tlose_a;
  }
}
