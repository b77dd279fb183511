/*
 * Describes one membership plan: prices, discount settings, platform visibility flags,
 * subscription flags, timestamps and an orders value, each behind a getter and a setter. Apart
 * from isCheck and android_show, the fields line up with the keys in the sample payload. Booleans
 * use is-prefixed getters, and every field keeps its Java default until a setter runs.
 */
package com.velvoto.titan.bean.member;

/**
 * @ClassName: MemberSetmealDetail
 * @Description: 会员套餐的详细信息类
 */
public class MemberSetmealDetail {

    /**
     * discount_max : -128
     * expire : 12
     * already_count : 55555
     * discount_limit : false
     * discount : false
     * price_discount_android : 1.2
     * code : 52
     * price_android : 100
     * ios_show : true
     * price_ios : 100
     * name : 套餐3
     * orders : 3
     * id : 3
     * create_date : 1562136801
     * modify_date : 1561143253
     * auto_subscibe : true
     * is_new_vip : true
     */

    private int discount_max;
    private int expire;
    private int already_count;
    /**
     * Nothing in this class ties discount_limit or discount to price_discount_android or
     * discount_max; each value is stored independently of the others.
     */
    private boolean discount_limit;
    private boolean discount;
    private double price_discount_android;
    /**
     * Not among the sample keys; it starts false and changes only through setCheck, so every new
     * instance begins unchecked.
     */
    private boolean isCheck = false;
    private String code;
    private double price_android;
    private boolean ios_show;
    /**
     * An int, unlike the two Android prices, which are doubles; in the sample, price_android and
     * price_ios are both 100.
     */
    private int price_ios;
    private String name;
    /**
     * Absent from the sample, so it stays false unless setAndroid_show is called.
     */
    private boolean android_show;
    private int orders;
    private int id;
    private long create_date;
    private long modify_date;
    private boolean auto_subscibe;
    /**
     * Its getter is isIs_new_vip, because the is-prefix is added to a name that already starts
     * with is.
     */
    private boolean is_new_vip;

    public void setDiscount_max(int discount_max) {
        this.discount_max = discount_max;
    }

    public void setAlready_count(int already_count) {
        this.already_count = already_count;
    }

    public void setDiscount_limit(boolean discount_limit) {
        this.discount_limit = discount_limit;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public void setPrice_discount_android(double price_discount_android) {
        this.price_discount_android = price_discount_android;
    }

    public int getDiscount_max() {
        return discount_max;
    }

    public int getAlready_count() {
        return already_count;
    }

    public boolean isDiscount_limit() {
        return discount_limit;
    }

    public boolean isDiscount() {
        return discount;
    }

    public double getPrice_discount_android() {
        return price_discount_android;
    }

    /**
     * Returns false until setCheck(true) has been called on this instance.
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The parameter is named check, so it does not shadow the field and the assignment needs no
     * this.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPrice_android() {
        return price_android;
    }

    public void setPrice_android(double price_android) {
        this.price_android = price_android;
    }

    public boolean isIos_show() {
        return ios_show;
    }

    public void setIos_show(boolean ios_show) {
        this.ios_show = ios_show;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getPrice_ios() {
        return price_ios;
    }

    public void setPrice_ios(int price_ios) {
        this.price_ios = price_ios;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAndroid_show() {
        return android_show;
    }

    public void setAndroid_show(boolean android_show) {
        this.android_show = android_show;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public long getModify_date() {
        return modify_date;
    }

    public void setModify_date(long modify_date) {
        this.modify_date = modify_date;
    }

    /**
     * The accessors keep the field's spelling auto_subscibe, so any code that looks this value up
     * by name has to use that spelling too.
     */
    public boolean isAuto_subscibe() {
        return auto_subscibe;
    }

    public void setAuto_subscibe(boolean auto_subscibe) {
        this.auto_subscibe = auto_subscibe;
    }

    public boolean isIs_new_vip() {
        return is_new_vip;
    }

    public void setIs_new_vip(boolean is_new_vip) {
        this.is_new_vip = is_new_vip;
    }
}
