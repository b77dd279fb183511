/*
 * Models a table of contents as one flat list, not a tree: chapter headings and sections sit side
 * by side in the same list and share one row class. Each row carries both a chapter id and a
 * section id, plus two separate lock flags, one for the chapter and one for the section.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A book's table of contents: {"type","content":{"list":[chapters and sections]}}.
 */
public class BookList implements Serializable {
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
         * Rows stay in the order the reply gives; nothing here sorts or groups them by chapter.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private int chapter_id;
            private int section_id;
            /**
             * chapter_name and title are separate fields, and nothing here enforces which one a
             * given row fills.
             */
            private String chapter_name;
            private String title;
            /**
             * The only marker telling chapter rows from section rows; its accessor is isIs_chapter
             * because the "is" prefix is added to the field name as it stands.
             */
            private boolean is_chapter;
            /**
             * Both lock flags are primitives, so a row with neither one set reads false for both.
             */
            private boolean chapter_lock;
            private boolean section_lock;

            public int getChapter_id() {
                return chapter_id;
            }

            public void setChapter_id(int chapter_id) {
                this.chapter_id = chapter_id;
            }

            public int getSection_id() {
                return section_id;
            }

            public void setSection_id(int section_id) {
                this.section_id = section_id;
            }

            public String getChapter_name() {
                return chapter_name;
            }

            public void setChapter_name(String chapter_name) {
                this.chapter_name = chapter_name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isIs_chapter() {
                return is_chapter;
            }

            public void setIs_chapter(boolean is_chapter) {
                this.is_chapter = is_chapter;
            }

            public boolean isChapter_lock() {
                return chapter_lock;
            }

            public void setChapter_lock(boolean chapter_lock) {
                this.chapter_lock = chapter_lock;
            }

            public boolean isSection_lock() {
                return section_lock;
            }

            public void setSection_lock(boolean section_lock) {
                this.section_lock = section_lock;
            }
        }
    }
}
