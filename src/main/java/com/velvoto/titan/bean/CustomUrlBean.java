/*
 * Pairs a path with its parameter map and hands both back unchanged, so every caller sharing one
 * instance sees the same map.
 */
package com.velvoto.titan.bean;

import java.util.Map;

/**
 * A list screen's request: the path posted to and its form parameters. The map is kept, not
 * copied, so callers add paging keys such as "lastid" to it before the next load.
 */
public class CustomUrlBean {
    private String url;
    /**
     * A null map is accepted as given and returned as null.
     */
    private Map<String, String> params;

    public CustomUrlBean(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
