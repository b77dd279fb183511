/*
 * Holds a list of id and name pairs as response content, exposed as public fields with no
 * accessors.
 */
package com.velvoto.titan.bean.active;

import com.velvoto.titan.bean.CommonBean;

import java.util.List;

public class BookTypeResponse extends CommonBean {
    public List<Content> content;

    public static class Content {
        public int id;
        public String name;
    }
}
