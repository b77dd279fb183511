/*
 * Holds seven String values, each with a getter and setter; setters store the value as given, with
 * no parsing or check, and unset fields read as null.
 */
package com.velvoto.titan.bean.guess;

public class AsiaOddsDetail {
    private String o1;
    private String o2_s;
    private String o2;
    private String o3;
    private String o1_s;
    private String cn;

    public String getO1() {
        return o1;
    }

    public void setO1(String o1) {
        this.o1 = o1;
    }

    public String getO2() {
        return o2;
    }

    public void setO2(String o2) {
        this.o2 = o2;
    }

    /**
     * The getter keeps the underscore, so JavaBeans naming derives the property o2_s from getO2_s.
     */
    public String getO2_s() {
        return o2_s;
    }

    public void setO2_s(String o2_s) {
        this.o2_s = o2_s;
    }

    public String getO3() {
        return o3;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public String getO1_s() {
        return o1_s;
    }

    public void setO1_s(String o1_s) {
        this.o1_s = o1_s;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    /**
     * Declared after the accessors above; a Java field is visible throughout its class regardless
     * of where it is declared.
     */
    private String o3_s;

    public String getO3_s() {
        return o3_s;
    }

    public void setO3_s(String o3_s) {
        this.o3_s = o3_s;
    }
}
