/*
 * Holds one section-read reply as a three-level object graph: the outer reply, a content wrapper
 * with the paid flag and up to three sections, and the section itself. The current, next and
 * previous sections share one SectionBean type, so code that renders or moves between them treats
 * them alike and tells them apart only by which getter returned them. Each nested class implements
 * Serializable too, because Java serialization of the outer object needs every non-transient
 * field's class to be serializable.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * book_section reply: {"type","content":{"paid","section":{...},"nextSection":{...},"preSection":{...}}}; no next or previous section leaves that key null.
 */
public class BookContent implements Serializable {
    private String type;
    /**
     * Kept apart from content; neither setter touches the other field.
     */
    private String errMsg;
    private ContentBean content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * A primitive, so a reply that never sets it reads as false rather than null.
         */
        private boolean paid;
        private SectionBean section;
        /**
         * Callers must null-check this and preSection before reading their ids or titles.
         */
        private SectionBean nextSection;
        private SectionBean preSection;

        public boolean isPaid() {
            return paid;
        }

        public void setPaid(boolean paid) {
            this.paid = paid;
        }

        public SectionBean getSection() {
            return section;
        }

        public void setSection(SectionBean section) {
            this.section = section;
        }

        public SectionBean getNextSection() {
            return nextSection;
        }

        public void setNextSection(SectionBean nextSection) {
            this.nextSection = nextSection;
        }

        public SectionBean getPreSection() {
            return preSection;
        }

        public void setPreSection(SectionBean preSection) {
            this.preSection = preSection;
        }

        public static class SectionBean implements Serializable {
            /**
             * The three ids are ints, so an id that is never set reads as 0, not null.
             */
            private int book_id;
            private int chapter_id;
            private int section_id;
            private String title;
            /**
             * The section text itself, not the outer reply's content wrapper, despite the shared
             * name.
             */
            private String content;

            public int getBook_id() {
                return book_id;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
