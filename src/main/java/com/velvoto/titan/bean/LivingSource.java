/*
 * Wraps the list of live sources for a match, where each DataBean pairs a name with its url. data
 * stays null until setData is called, and getData returns the stored list itself, so changes made
 * through it alter this object.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Live sources of a match: {"data":[{"sourceName","sourceUrl"}]}.
 */
public class LivingSource implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String sourceName;
        private String sourceUrl;

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }
    }
}
