/*
 * Holds one newspaper-list reply as a three-level Serializable tree. The outer PdfInFor carries
 * the reply type and a ContentBean, whose newsdatas list holds one NewsdatasBean per issue. Unlike
 * the page-row beans, every field is private and reached only through a getter and setter that
 * read or write exactly that field. The only state not filled from the reply is local, which other
 * code sets after checking the device. Callers walk content, then newsdatas, then each entry, and
 * must null-check the first two levels.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Newspaper list reply: {"type","content":{"newsdatas":[...]}} (pdf_all, pdf_sub, pdf_recent...).
 */
public class PdfInFor implements Serializable {
    /**
     * Free text; nothing here checks it against the list kinds named above.
     */
    private String type;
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

    public static class ContentBean implements Serializable {
        /**
         * getNewsdatas hands back this very list, so sorting or filtering it in place changes what
         * the bean holds for every other reader.
         */
        private List<NewsdatasBean> newsdatas;

        public List<NewsdatasBean> getNewsdatas() {
            return newsdatas;
        }

        public void setNewsdatas(List<NewsdatasBean> newsdatas) {
            this.newsdatas = newsdatas;
        }

        public static class NewsdatasBean implements Serializable {
            /**
             * id is an int and reads 0 until set.
             */
            private int id;
            private String title;
            private String imgurl;
            private String thumbnail;
            /**
             * totalnum is an int; 0 is both its default and a possible real count.
             */
            private int totalnum;
            /**
             * size and enpdfsize are longs that default to 0. The shared name with pdfurl and
             * enpdfurl is the only link between each size and its URL.
             */
            private long size;
            private long enpdfsize;
            /**
             * Each entry carries two time values of different types: updatetime as text and
             * modifytime as a long. Nothing here keeps them consistent.
             */
            private String updatetime;
            private long modifytime;
            private String summary;
            private String desc;
            private String pdfurl;
            private String enpdfurl;
            private String newspapertype;
            private String share;
            private String newspaper_describe;
            private String info;
            /**
             * dir is a raw List, so its element type is unchecked and the reader must cast each
             * element. getDir returns the field itself.
             */
            private List dir;
            /**
             * type, typeId, pay, pay_show, pay_discount_show and is_new are ints that start at 0,
             * and only their setters change them.
             */
            private int type;
            private int typeId;
            private int pay;
            private int pay_show;
            private int pay_discount_show;
            private int is_new;
            /**
             * Every boolean flag here starts false and reads false until its setter is called.
             */
            private boolean is_subscribe;
            private boolean is_tb_subscribe;
            private boolean is_member;
            private boolean is_new_member;
            private boolean is_year_member;
            private boolean text_mode;
            /**
             * user_pass is a plain String carried with the entry and serialized along with every
             * other field.
             */
            private String user_pass;
            // Not from the server: -1 not yet checked, 0 not on the device, 1 downloaded.
            private int local = -1;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public long getSize() {
                return size;
            }

            public void setSize(long size) {
                this.size = size;
            }

            public long getEnpdfsize() {
                return enpdfsize;
            }

            public void setEnpdfsize(long enpdfsize) {
                this.enpdfsize = enpdfsize;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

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

            public String getNewspaper_describe() {
                return newspaper_describe;
            }

            public void setNewspaper_describe(String newspaper_describe) {
                this.newspaper_describe = newspaper_describe;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public List getDir() {
                return dir;
            }

            public void setDir(List dir) {
                this.dir = dir;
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

            public int getIs_new() {
                return is_new;
            }

            public void setIs_new(int is_new) {
                this.is_new = is_new;
            }

            public boolean isIs_subscribe() {
                return is_subscribe;
            }

            public void setIs_subscribe(boolean is_subscribe) {
                this.is_subscribe = is_subscribe;
            }

            public boolean isIs_tb_subscribe() {
                return is_tb_subscribe;
            }

            public void setIs_tb_subscribe(boolean is_tb_subscribe) {
                this.is_tb_subscribe = is_tb_subscribe;
            }

            public boolean isIs_member() {
                return is_member;
            }

            public void setIs_member(boolean is_member) {
                this.is_member = is_member;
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

            public boolean isText_mode() {
                return text_mode;
            }

            public void setText_mode(boolean text_mode) {
                this.text_mode = text_mode;
            }

            public String getUser_pass() {
                return user_pass;
            }

            public void setUser_pass(String user_pass) {
                this.user_pass = user_pass;
            }

            /**
             * Returns an int, not a boolean, so callers must compare it with a value. A new entry
             * gives -1, since the field starts there.
             */
            public int isLocal() {
                return local;
            }

            /**
             * No range check: any int is stored, so values other than -1, 0 and 1 pass through
             * unchanged.
             */
            public void setLocal(int local) {
                this.local = local;
            }
        }
    }
}
