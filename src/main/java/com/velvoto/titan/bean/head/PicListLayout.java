/*
 * Holds three int layout values that PicslistTwoBean reads as one group.
 */
package com.velvoto.titan.bean.head;

/**
 * @ClassName: PicListLayout
 * @Description: 图片图表额外布局数据类
 */
public class PicListLayout {

    /**
     * line_count : 0
     * scale : 122
     * row_count : 0
     */
    private int line_count;
    /**
     * Ints that are never set stay 0, the value line_count and row_count both carry in the sample,
     * while scale is 122 there.
     */
    private int row_count;
    private int scale;

    public int getLine_count() {
        return line_count;
    }

    public void setLine_count(int line_count) {
        this.line_count = line_count;
    }

    public int getRow_count() {
        return row_count;
    }

    public void setRow_count(int row_count) {
        this.row_count = row_count;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
