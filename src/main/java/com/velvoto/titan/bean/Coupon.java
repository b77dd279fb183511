/*
 * Models the user's coupon list: a content block with a gold value, a count and the coupon rows.
 * Every field is public and also has an accessor, so both routes reach the same value. ListBean is
 * separate from CouponBuy's row class and from CouponDetail.OneBean and shares no base with them,
 * so moving data between them means copying field by field.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * coupon_my_list reply: {"type","content":{"gold","count","list":[...]}}.
 */
public class Coupon implements Serializable {
    public String type;
    public ContentBean content;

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
         * gold and count are primitive ints, so a reply that omits them reads as 0.
         */
        public int gold;
        /**
         * Nothing ties count to list.size(); each is set on its own.
         */
        public int count;
        public List<ListBean> list;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * id and coupon_id are separate fields; nothing here relates one to the other.
             */
            public int id;
            public int coupon_id;
            public String code;
            public String name;
            /**
             * price and min are ints, so they cannot hold fractional amounts.
             */
            public int price;
            public int min;
            /**
             * start, end and create_date are longs whose unit this class leaves open; endTime is a
             * separate string, and nothing here keeps it in step with end.
             */
            public long start;
            public long end;
            public String endTime;
            /**
             * expire and status are plain ints; this class gives no meaning to particular values.
             */
            public int expire;
            public int status;
            /**
             * Spelled nick_name here but nickname in CouponDetail.OneBean, so code copying between
             * the two must map the name by hand.
             */
            public String nick_name;
            public long create_date;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public long getStart() {
                return start;
            }

            public void setStart(long start) {
                this.start = start;
            }

            public long getEnd() {
                return end;
            }

            public void setEnd(long end) {
                this.end = end;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getExpire() {
                return expire;
            }

            public void setExpire(int expire) {
                this.expire = expire;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public long getCreate_date() {
                return create_date;
            }

            public void setCreate_date(long create_date) {
                this.create_date = create_date;
            }
        }
    }
}
