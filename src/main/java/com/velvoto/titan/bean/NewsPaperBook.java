/*
 * Outer class only groups the nested serializable item type, which declares no fields.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class NewsPaperBook {
    public static class LoopImageItemBean implements Serializable {
    }
}
