/*
 * Models one PDF detail record: a string type plus a nested ContentBean that carries the item's
 * fields, each behind a plain getter and setter pair with no validation or conversion. Values go
 * in through setters and come out unchanged through getters, so nothing ties related fields
 * together, such as pdfurl with size or updatetime with modifytime. Unset fields keep Java
 * defaults: null for String and List, 0 for numbers and false for booleans.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization version id is computed from the class's
 * structure; adding, removing or retyping a field makes instances serialized before the change
 * unreadable.
 */
public class PdfInForDetail implements Serializable{

    /**
     * This is separate from ContentBean's type, which is an int; the two are stored apart and
     * never compared here.
     */
    private String type;
    /**
     * This stays null until setContent is called, so callers must null-check getContent before
     * reading any field.
     */
    private ContentBean content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Detail of one PDF item. It implements Serializable, so a PdfInForDetail whose content is
     * non-null can be serialized as well.
     */
    public static class ContentBean implements Serializable {

        /**
         * Numeric fields start at 0, so an unset id or totalnum reads as 0 rather than failing.
         */
        private String newspapertype;
        private String share;
        /**
         * Field names are kept as written and the accessor names come from them in JavaBeans
         * style, which is why the boolean is_subscribe is read through isIs_subscribe; renaming a
         * field means renaming its getter and setter to match.
         */
        private boolean is_subscribe;
        private int id;
        private String title;
        private String thumbnail;
        private int totalnum;
        /**
         * size and enpdfsize are plain ints held apart from pdfurl and enpdfurl; nothing here
         * checks that a size belongs to its URL or is positive.
         */
        private int size;
        private String pdfurl;
        /**
         * updatetime is kept as text while modifytime is a long; they are independent values and
         * neither is derived from the other.
         */
        private String updatetime;
        private String info;
        private int type;
        /**
         * pay, pay_show and pay_discount_show are ints while year_pay is a String, so any
         * arithmetic across them needs a conversion done by the caller.
         */
        private int pay_show;
        private int typeId;
        private boolean is_year_member;
        private boolean is_new_member;
        private String newspaper_describe;
        private String imgurl;
        private int enpdfsize;
        /**
         * is_new is an int, not a boolean like the other is_ fields, so its getter is getIs_new
         * and it can hold any integer, not only 0 or 1.
         */
        private int is_new;
        private String year_pay;
        private long modifytime;
        private boolean is_member;
        private int pay_discount_show;
        private String desc;
        private int pay;
        private String enpdfurl;
        private String user_pass;
        private String newMemberExpire;
        private boolean is_tb_subscribe;
        private boolean text_mode;
        private String summary;
        /**
         * The element type is unchecked; for ContentBean to serialize, the list set here and every
         * element in it must also be Serializable, or writing the object throws
         * NotSerializableException.
         */
        private List<?> dir;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getEnpdfsize() {
            return enpdfsize;
        }

        public void setEnpdfsize(int enpdfsize) {
            this.enpdfsize = enpdfsize;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        /**
         * A long that defaults to 0, so an unset modifytime cannot be told apart from a real zero
         * value.
         */
        public long getModifytime() {
            return modifytime;
        }

        public void setModifytime(long modifytime) {
            this.modifytime = modifytime;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPdfurl() {
            return pdfurl;
        }

        public void setPdfurl(String pdfurl) {
            this.pdfurl = pdfurl;
        }

        public String getEnpdfurl() {
            return enpdfurl;
        }

        public void setEnpdfurl(String enpdfurl) {
            this.enpdfurl = enpdfurl;
        }

        public String getNewspapertype() {
            return newspapertype;
        }

        public void setNewspapertype(String newspapertype) {
            this.newspapertype = newspapertype;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public boolean isIs_subscribe() {
            return is_subscribe;
        }

        public void setIs_subscribe(boolean is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public boolean isIs_member() {
            return is_member;
        }

        public void setIs_member(boolean is_member) {
            this.is_member = is_member;
        }

        public boolean isIs_tb_subscribe() {
            return is_tb_subscribe;
        }

        public void setIs_tb_subscribe(boolean is_tb_subscribe) {
            this.is_tb_subscribe = is_tb_subscribe;
        }

        public boolean isIs_new_member() {
            return is_new_member;
        }

        public void setIs_new_member(boolean is_new_member) {
            this.is_new_member = is_new_member;
        }

        public boolean isIs_year_member() {
            return is_year_member;
        }

        public void setIs_year_member(boolean is_year_member) {
            this.is_year_member = is_year_member;
        }

        public String getNewspaper_describe() {
            return newspaper_describe;
        }

        public void setNewspaper_describe(String newspaper_describe) {
            this.newspaper_describe = newspaper_describe;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public int getPay_show() {
            return pay_show;
        }

        public void setPay_show(int pay_show) {
            this.pay_show = pay_show;
        }

        public int getPay_discount_show() {
            return pay_discount_show;
        }

        public void setPay_discount_show(int pay_discount_show) {
            this.pay_discount_show = pay_discount_show;
        }

        public String getYear_pay() {
            return year_pay;
        }

        public void setYear_pay(String year_pay) {
            this.year_pay = year_pay;
        }

        public String getUser_pass() {
            return user_pass;
        }

        public void setUser_pass(String user_pass) {
            this.user_pass = user_pass;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getNewMemberExpire() {
            return newMemberExpire;
        }

        public void setNewMemberExpire(String newMemberExpire) {
            this.newMemberExpire = newMemberExpire;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean.
         */
        public List<?> getDir() {
            return dir;
        }

        public void setDir(List<?> dir) {
            this.dir = dir;
        }

        public boolean isText_mode() {
            return text_mode;
        }

        public void setText_mode(boolean text_mode) {
            this.text_mode = text_mode;
        }
    }
}
