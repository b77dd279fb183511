/*
 * Holds the hot-search reply as a tree: an outer code and type, a ContentBean, and a list of
 * ListBean entries that each carry four strings. Each getter returns its field directly, so the
 * list a caller receives is the bean's own.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * hot_search_list reply: {"code","type","content":{"list":[{"title","rule","words","tagImg"}]}}.
 */
public class SearchHotBean implements Serializable {
    /**
     * code is an int that reads 0 until set, so an unset bean can't be told apart from one whose
     * code is really 0.
     */
    private int code;
    private String type;
    private ContentBean content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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
         * Null until set; an empty list and a null list are distinct states, and readers should
         * cover both.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * All four fields are plain Strings with no parsing. words is kept as one string and is
         * not split here, and tagImg stays null when not set.
         */
        public static class ListBean implements Serializable {
            private String title;
            private String rule;
            private String words;
            private String tagImg;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }

            public String getTagImg() {
                return tagImg;
            }

            public void setTagImg(String tagImg) {
                this.tagImg = tagImg;
            }
        }
    }
}
