/*
 * Holds the followed-match reply: a type string and a content object with a count and a list of
 * match ids. count is stored on its own, and nothing keeps it equal to list.size().
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * match_follow_list reply: {"type","content":{"count","list":[matchId,...]}}.
 */
public class MatchWatchListResponse implements Serializable {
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
        private int count;
        /**
         * The ids are boxed Integers, so compare them with equals, not ==. list.remove(5) removes
         * index 5, while remove(Integer.valueOf(5)) removes the id 5.
         */
        private List<Integer> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Integer> getList() {
            return list;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }
    }
}
