/*
 * A data holder for a book list reply, nested the same way as the JSON: BookBean holds type and
 * content, content holds list, and each ListBean is one book. Field names match the JSON keys.
 * Every class is Serializable, so the whole tree, books included, can go into a Bundle or Intent.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * book_list reply: {"type","content":{"list":[{"id","book_name","author_name","image","intro_text","amount","paid","free_try"}]}}.
 */
public class BookBean implements Serializable {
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

    /**
     * Static nested so it can be created without an outer BookBean. It must stay Serializable, or
     * writing a BookBean fails with NotSerializableException.
     */
    public static class ContentBean implements Serializable {
        /**
         * Null until set, so a missing list is not the same as an empty one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String book_name;
            private String author_name;
            private String image;
            private String intro_text;
            /**
             * amount and paid are plain ints and free_try a boolean; when never set, they read 0
             * and false.
             */
            private int amount;
            private int paid;
            private boolean free_try;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBook_name() {
                return book_name;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getIntro_text() {
                return intro_text;
            }

            public void setIntro_text(String intro_text) {
                this.intro_text = intro_text;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getPaid() {
                return paid;
            }

            public void setPaid(int paid) {
                this.paid = paid;
            }

            public boolean isFree_try() {
                return free_try;
            }

            public void setFree_try(boolean free_try) {
                this.free_try = free_try;
            }
        }
    }
}
