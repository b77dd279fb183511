/*
 * Wraps the list under data; the list is null until set, and each element is a ComFeatureData.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

/**
 * A team's recent results for the guess analysis: {"data":[...]}.
 */
public class ComFeatureListBean {
    private List<ComFeatureData> data;

    public List<ComFeatureData> getData() {
        return data;
    }

    public void setData(List<ComFeatureData> data) {
        this.data = data;
    }
}
