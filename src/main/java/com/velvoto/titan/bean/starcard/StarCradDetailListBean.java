/*
 * Describes one card entry of CradDetailBean.details, adding status and total to the star card
 * fields found in StarBigDetailBean. It is Serializable, and every field is an int or a String, so
 * an instance can pass through Java object serialization as a whole. Each field has a plain getter
 * and setter, with no checks or derived values.
 */
package com.velvoto.titan.bean.starcard;

import java.io.Serializable;

public class StarCradDetailListBean implements Serializable {

    /**
     * An int with no named values defined here; it reads 0 when never set.
     */
    private int status;
    /**
     * Also 0 when never set; nothing in this class ties it to price or status.
     */
    private int total;
    private String image_two;
    private int price;
    private String name;
    private String image_two_320;
    private String image_two_640;
    private String image_one_320;
    private String image_one_640;
    private int card_id;
    private String way;
    private String image_one;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Image strings are stored exactly as given; a null image shows as 'null' inside quotes in
     * toString.
     */
    public String getImage_two() {
        return image_two;
    }

    public void setImage_two(String image_two) {
        this.image_two = image_two;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_two_320() {
        return image_two_320;
    }

    public void setImage_two_320(String image_two_320) {
        this.image_two_320 = image_two_320;
    }

    public String getImage_two_640() {
        return image_two_640;
    }

    public void setImage_two_640(String image_two_640) {
        this.image_two_640 = image_two_640;
    }

    public String getImage_one_320() {
        return image_one_320;
    }

    public void setImage_one_320(String image_one_320) {
        this.image_one_320 = image_one_320;
    }

    public String getImage_one_640() {
        return image_one_640;
    }

    public void setImage_one_640(String image_one_640) {
        this.image_one_640 = image_one_640;
    }

    /**
     * card_id is the only id-like field, but equals and hashCode are not overridden, so two
     * entries with the same card_id are still distinct in lists and sets.
     */
    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getImage_one() {
        return image_one;
    }

    public void setImage_one(String image_one) {
        this.image_one = image_one;
    }

    /**
     * Starts with total and leaves out status, so two entries that differ only in status print the
     * same string.
     */
    @Override
    public String toString() {
        return "StarCradDetailListBean{" +
                "total=" + total +
                ", image_two='" + image_two + '\'' +
                ", price=" + price +
                ", name='" + name + '\'' +
                ", image_two_320='" + image_two_320 + '\'' +
                ", image_two_640='" + image_two_640 + '\'' +
                ", image_one_320='" + image_one_320 + '\'' +
                ", image_one_640='" + image_one_640 + '\'' +
                ", card_id=" + card_id +
                ", way='" + way + '\'' +
                ", image_one='" + image_one + '\'' +
                '}';
    }
}
