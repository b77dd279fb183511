/*
 * Wraps a single book's detail reply and reuses BookBean's list-row class for the book, so any
 * field added there appears here too.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * app.book_one: {"type","content":{"book":{id,book_name,author_name,image,intro_text,amount,paid,free_try}}}.
 * Read by BookDetailActivity and, through its bookInfo field, by BookTitleListAdapter.
 */
public class BookInfo implements Serializable {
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
         * The type belongs to BookBean, so changing that class changes what this reply can carry.
         */
        private BookBean.ContentBean.ListBean book;

        public BookBean.ContentBean.ListBean getBook() {
            return book;
        }

        public void setBook(BookBean.ContentBean.ListBean book) {
            this.book = book;
        }
    }
}
