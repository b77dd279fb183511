/*
 * Wraps one held coupon under content.one. Its OneBean differs from the row class of the user's
 * coupon list: it has intro and nickname, lacks coupon_id, start, end, expire and create_date, and
 * keeps the end only as endTime text. The classes share no base, so data moves between them only
 * by copying fields.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * coupon_one reply: {"type","content":{"one":{...}}}, a coupon the user holds.
 */
public class CouponDetail implements Serializable {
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
         * Null until set; read it only after a null check.
         */
        public OneBean one;

        public OneBean getOne() {
            return one;
        }

        public void setOne(OneBean one) {
            this.one = one;
        }

        public static class OneBean implements Serializable {
            public int id;
            /**
             * Text, compared with equals; this class never parses it.
             */
            public String code;
            public String name;
            /**
             * price and min are ints, so fractional amounts cannot be held.
             */
            public int price;
            public int min;
            /**
             * Only the text form of the end is held here; there is no numeric end to compare
             * against.
             */
            public String endTime;
            /**
             * Spelled nickname, unlike nick_name in Coupon's row class, so mapping between the two
             * needs the name changed.
             */
            public String nickname;
            public String intro;
            /**
             * An int whose values this class leaves open; it is 0 when never set.
             */
            public int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
