/*
 * Holds a red packet's status as public fields plus a list of per-user claim records; all amounts
 * are ints.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RedPacketStatus implements Serializable {
    public String msg;
    public String icon;
    public String nick_name;
    public String info;
    public String status;
    public int got;
    public int amount;//单份金额
    public int maxUser;//共几份
    public int gotUser;//已领到几份
    public int allGotAmount;//领取的总金额
    public int gotAmount;//领取了多少
    /**
     * Null until assigned; each entry is a RedPacketRecord that carries one user's claim.
     */
    public ArrayList<RedPacketRecord> redPacketRecords;

    public static class RedPacketRecord implements Serializable {
        public int user_id;
        public String icon;
        public int amount;
        public String nick_name;
        public boolean isEmpty;
        public long time;
        public int best;//  是否是手气最佳
    }
}
