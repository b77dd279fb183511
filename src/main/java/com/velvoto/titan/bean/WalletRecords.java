/*
 * A gold balance plus a list of WalletRecord entries, written together by Java serialization
 * because both types implement Serializable.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WalletRecords implements Serializable {
    public int gold;
    public ArrayList<WalletRecord> list;

    public static class WalletRecord implements Serializable{
        public String icon;
        /**
         * A double, while gold is an int; nothing here sums records into gold.
         */
        public double amount;
        public String remark;
        public int type;
        public String otherIcon;
        public int id;
        public int userId;
        public int sourceType;
        public int sourceId;
        public long createTime;
        public boolean isShow;
    }
}
